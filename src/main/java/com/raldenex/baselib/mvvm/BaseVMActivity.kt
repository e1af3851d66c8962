/*
 * Base activity that obtains a ViewModel in initView and observes its loadState. It turns each
 * state into a loading popup, a toast or a re-login broadcast. Subclasses attach their own
 * observers in initDataObserver, which runs only after vm is assigned.
 */
package com.raldenex.baselib.mvvm

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseActivity
import com.raldenex.baselib.base.LoadingHelper
import com.raldenex.baselib.utils.ClassUtil
import com.raldenex.baselib.utils.showToast

abstract class BaseVMActivity<VM : BaseViewModel, B : ViewBinding>(
    bindingFactory: (LayoutInflater) -> B
) : BaseActivity<B>(bindingFactory) {

    lateinit var vm: VM

    val loadingHelper: LoadingHelper by lazy { LoadingHelper(applicationContext) }

    private val mStateObserver = Observer<State> { state ->
        when (state.code) {
            StateType.LOADING -> {
                // The popup appears 100 ms later, and only if the state is still LOADING, so fast
                // requests never flash it.
                binding.root.postDelayed({
                    if (loadingHelper.isOpenDefaultLoading && vm.loadState.value?.code == StateType.LOADING) {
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
                showToast(state.msg)
            }
            StateType.RE_LOGIN -> {
                loadingHelper.closeLoadingPop()
                // This only broadcasts the re-login event with an empty payload; whatever
                // subscribes to EVENT_TO_RE_LOGIN does the actual handling.
                LiveEventBus.get<String>("EVENT_TO_RE_LOGIN").post("")

            }
            StateType.EXCEPTION_CAUGHT -> {
                loadingHelper.closeLoadingPop()
                onExceptionCaught(state)
            }
            else -> {

            }
        }

    }

    open fun showEmptyCallback() {}

    open fun onExceptionCaught(state: State) {
        showToast(state.msg)

    }

    override fun initView() {
        super.initView()
        loadingHelper.initLoadingPop(binding.root)
        // vm must be set before loadState is observed, because both the delayed loading check and
        // subclasses' initDataObserver read it.
        vm = ViewModelProvider(this).get(ClassUtil.getClass(this))
        //页面数据绑定
        vm.loadState.observe(this, mStateObserver)
        initDataObserver()
    }

    abstract fun initDataObserver()

    override fun onDestroy() {
        super.onDestroy()
        // Removes the popup dismiss action still pending on the root view, so it does not run
        // after the activity is destroyed.
        binding.root.removeCallbacks(loadingHelper.mDismissPopAction)
    }

}
