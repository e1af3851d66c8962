/*
 * Base fragment that obtains a ViewModel and observes its loadState. Each state is mapped to the
 * loading popup, a toast or the LoadSir layouts held in mLoadService. initView shows the success
 * layout first, so content stays visible until a state arrives. Error and empty states also fall
 * back to that success layout, so this class itself never switches to the error or empty layouts.
 */
package com.raldenex.baselib.mvvm

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.kingja.loadsir.callback.SuccessCallback
import com.raldenex.baselib.R
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.base.LoadingHelper
import com.raldenex.baselib.loadSir.EmptyCallback
import com.raldenex.baselib.loadSir.ErrorCallback
import com.raldenex.baselib.loadSir.LoadingCallback
import com.raldenex.baselib.utils.ClassUtil
import com.raldenex.baselib.utils.showToast

abstract class BaseVMFragment<VM : BaseViewModel, B : ViewBinding>(
    bindingFactory: (LayoutInflater) -> B
) : BaseFragment<B>(bindingFactory) {

    lateinit var mViewModel: VM
    private val mObserver = Observer<State> { state ->
        initSateObserver(state)
    }

    private val loadingHelper: LoadingHelper by lazy { LoadingHelper(requireContext()) }

    override fun initView(view: View) {
        super.initView(view)
        loadingHelper.initLoadingPop(mBinding.root)
        mViewModel = ViewModelProvider(this).get(ClassUtil.getClass(this))
        mViewModel.loadState.observe(this, mObserver)
        initDataObserver()
        showSuccessCallback()
    }

    open fun initDataObserver() {
    }

    private fun initSateObserver(state: State) {
        when (state.code) {
            StateType.LOADING -> {
                //延迟10毫秒后显示loading
                view?.postDelayed({
                    // The delayed check skips the popup when the load has already finished within
                    // the delay.
                    if (loadingHelper.isOpenDefaultLoading && mViewModel.loadState.value?.code == StateType.LOADING) {
                        loadingHelper.showLoadingPop()
                    }
                }, 10)

            }
            StateType.SUCCESS -> {
                loadingHelper.closeLoadingPop()
                showSuccessCallback()
            }
            // EMPTY shows the content layout, not EmptyCallback; a subclass that wants the empty
            // page calls showEmptyCallback itself.
            StateType.EMPTY -> {
                loadingHelper.closeLoadingPop()
                showSuccessCallback()
            }
            StateType.ERROR -> {
                loadingHelper.closeLoadingPop()
                showErrorMsg(state.msg)
            }
            StateType.RE_LOGIN -> {
                loadingHelper.closeLoadingPop()
                // Unlike BaseVMActivity, re-login here only shows the message and posts no event.
                showToast(state.msg)
            }
            StateType.EXCEPTION_CAUGHT -> {
                loadingHelper.closeLoadingPop()
                onExceptionCaught(state)
            }
            else -> {

            }
        }
    }

    open fun showLoadingCallback() {
        mLoadService.showCallback(LoadingCallback::class.java)
    }

    open fun showSuccessCallback() {
        mLoadService.showCallback(SuccessCallback::class.java)

    }

    fun showErrorCallback(msg: String?) {
        mLoadService.showCallback(ErrorCallback::class.java)
        // The message view is looked up inside the layout that LoadSir has just switched to; a
        // null or empty msg keeps the layout's own text.
        val textView: TextView = mLoadService.loadLayout.rootView.findViewById(R.id.tvMsg)
        if (msg.isNullOrEmpty().not()) {
            textView.text = msg
        }

    }


    /**
     * 处理空界面
     * 恢复数据也可以做到 但 数据空也需要处理
     */
    open fun showEmptyCallback(msg: String? = null) {
        mLoadService.showCallback(EmptyCallback::class.java)
        val textView: TextView = mLoadService.loadLayout.rootView.findViewById(R.id.tvMsg)
        if (msg.isNullOrEmpty().not()) {
            textView.text = msg
        }

    }

    override fun reLoad() {
        super.reLoad()
    }

    /**
     * By default an error keeps the content layout visible and only toasts the message.
     */
    open fun showErrorMsg(msg: String) {
        showToast(msg)
        showSuccessCallback()
    }

    open fun onExceptionCaught(state: State) {
        showToast(state.msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.removeCallbacks(loadingHelper.mDismissPopAction)
        // Besides dropping the pending dismiss action, the fragment also releases the helper
        // itself.
        loadingHelper.destroy()
    }

}
