/*
 * Builds dialog fragments whose content comes from a ViewBinding factory, with an optional
 * right-aligned, three-quarter-width window when half-screen is set. After the view exists, the
 * loading popup is bound to the root and the subclass hooks run in order: initData, initView,
 * initEvent, initObservers. The custom Dialog hides the soft keyboard on touch-down and sends
 * every key event to USB barcode detection. A LiveData of State, supplied through setUpLoadState,
 * drives one shared observer that shows or closes the loading popup, shows toasts, or posts a
 * re-login event.
 */
package com.raldenex.baselib.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.R
import com.raldenex.baselib.manager.KeyboardConfigManager
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.KeyboardUtil
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.UsbDeviceHelper
import com.raldenex.baselib.utils.repeatOnLifecycle
import com.raldenex.baselib.utils.showToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import logcat.logcat

/**
 * 描述：对话框基类,添加键盘配置
 *
 * @param isHalfScreen 是否是半屏，默认右边半屏
 */
open class BaseDialogFragment<B : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> B,
    private val isHalfScreen: Boolean,
) : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws because it is lateinit.
     */
    lateinit var mBinding: B
    open val themeId: Int =
        if (isHalfScreen) R.style.HalfScreenDialog else R.style.DialogFullScreen
    /**
     * When non-null, onCreate creates a KeyboardConfigManager with this value and registers it as
     * a lifecycle observer.
     */
    open val newKeyboardMode: Int? = null

    /**
     * The lazy block calls requireContext, so the first access must happen while the fragment is
     * attached; onViewCreated makes that first access.
     */
    val loadingHelper by lazy {
        LoadingHelper(requireContext())
    }

    private var mStateObserver = Observer<State?> {
        if (it != null) {
            when (it.code) {
                StateType.LOADING -> {
                    // After 100 ms the current value is checked again, so a load that finishes
                    // quickly shows no popup. For example, LOADING at 0 ms and SUCCESS at 50 ms
                    // leaves SUCCESS at 100 ms, and nothing is shown.
                    mBinding.root.postDelayed({
                        logcat { "AAA:loading:${loadingHelper.isOpenDefaultLoading}" }
                        if (loadingHelper.isOpenDefaultLoading && loadState?.value?.code == StateType.LOADING) {
                            loadingHelper.showLoadingPop()
                        }
                    }, 100)
                }
                StateType.SUCCESS -> {
                    loadingHelper.closeLoadingPop()
                }
                StateType.EMPTY -> {
                    loadingHelper.closeLoadingPop()
                }
                StateType.ERROR -> {
                    loadingHelper.closeLoadingPop()
                    //错误提示统一处理
                    it.msg.showToast()
                }
                StateType.RE_LOGIN -> {
                    loadingHelper.closeLoadingPop()
                    LiveEventBus.get<String>("EVENT_TO_RE_LOGIN").post("")
                }
                StateType.EXCEPTION_CAUGHT -> {
                    //异常捕获
                    it.msg.showToast()
                    loadingHelper.closeLoadingPop()
                }
                else -> {}
            }
        }
    }
    private var keyboardConfigManager: KeyboardConfigManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inside run, this is the mode value, and it is passed to the manager; onDestroy removes
        // the same observer.
        newKeyboardMode?.run {
            keyboardConfigManager = KeyboardConfigManager(this)
            lifecycle.addObserver(keyboardConfigManager!!)
        }
        UploadLogUtil.addLogToPush("lifecycle", javaClass.simpleName + ":onCreate")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireActivity(), themeId) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    hideKeyboardWhenTouchOutEditText(ev)
                }
                return super.dispatchTouchEvent(ev)
            }
        }
        // Every key event goes to barcode detection first. The listener returns true only for an
        // Enter key-down, so Enter key-up and other keys fall through to normal handling.
        dialog.setOnKeyListener { _, _, event ->
            //检测USB扫码输入
            UsbDeviceHelper.detectUsbBarCode(event)
            //按下回车键时消费事件
            event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Uses the fragment's own layoutInflater and ignores container, so the root is not
        // attached here.
        mBinding = bindingFactory(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //设置对话框宽高
        setWindowParams()
        //允许对话框获取焦点并弹出软键盘
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.onViewCreated(view, savedInstanceState)
        // The popup is bound before the init hooks, so loading started inside initData can still
        // show it.
        loadingHelper.initLoadingPop(mBinding.root)

        initData()

        initView()

        initEvent()

        initObservers()
    }

    /**
     * Observes with the fragment, not its view, as owner, so the observer stays until the fragment
     * is destroyed. The stored reference is what the delayed LOADING check and onDestroyView use.
     */
    open fun setUpLoadState(loadState: MutableLiveData<State>) {
        this.loadState = loadState
        loadState.observe(this, mStateObserver)
    }

    /**
     * 设置屏幕宽高
     */
    open fun setWindowParams() {
        if (isHalfScreen) {
            val lp = dialog?.window?.attributes
            // For example, a 1080-pixel-wide display gives 810 pixels, pinned to the end edge.
            lp?.width = resources.displayMetrics.widthPixels * 3 / 4
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            lp?.gravity = Gravity.END
            dialog?.window?.attributes = lp
        }
    }

    /**
     * 在STARTED状态下收集Flow
     *
     * @param action 执行的动作
     * @param lifecycleOwner
     *
     *     job.cancel() 取消执行
     */
    fun <T> Flow<T>.collectIn(
        lifecycleOwner: LifecycleOwner = viewLifecycleOwner,
        action: (T) -> Unit,
    ): Job = lifecycleOwner.lifecycleScope.launch {
        // Collection starts each time the owner reaches STARTED and is cancelled when it drops
        // below. The default viewLifecycleOwner requires an existing view, so call this from
        // onViewCreated or later.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@collectIn.collect { action(it) }
        }
    }

    open fun initView() {}
    open fun initEvent() {}
    open fun initData() {}
    open fun initObservers() {}

    protected fun startLoading() {}

    protected fun stopLoading() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // A null value reaches the observer without any effect, and it makes a pending delayed
        // LOADING check fail.
        loadState?.value = null
        loadingHelper.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardConfigManager?.also {
            lifecycle.removeObserver(it)
        }
        UploadLogUtil.addLogToPush("lifecycle", javaClass.simpleName + ":onDestroy")
    }

    protected fun setDefaultLoading(isOpenDefaultLoading: Boolean) {
        // When false, the delayed check never shows the popup, but later states still close it.
        loadingHelper.isOpenDefaultLoading = isOpenDefaultLoading
    }

    open fun hideKeyboardWhenTouchOutEditText(ev: MotionEvent) {
        try {
            dialog?.currentFocus?.also {
                // The keyboard is hidden only when KeyboardUtil.shouldHideKeyboard approves this
                // event for the focused view. Exceptions are printed and swallowed so touch
                // dispatch continues.
                if (KeyboardUtil.shouldHideKeyboard(ev, it)) {
                    KeyboardUtils.hideSoftInput(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stays null unless setUpLoadState is called. In that case the delayed LOADING check never
     * passes, and onDestroyView clears nothing.
     */
    private var loadState: MutableLiveData<State>? = null
}
