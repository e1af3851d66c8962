/*
 * Base fragment that inflates its binding through the constructor's factory and wraps the binding
 * root in a LoadSir load service. It returns the service's layout, not the raw root, as the
 * fragment view. After the view is created it calls initView, initData, initEvent and
 * initObservers in that order, each empty here for subclasses to override.
 */
package com.raldenex.baselib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Fragment基类：ViewBinding + LoadSir
 */
open class BaseFragment<B : ViewBinding>(val bindingFactory: (LayoutInflater) -> B) : Fragment() {

    lateinit var mBinding: B
    lateinit var mLoadService: LoadService<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = bindingFactory(inflater)
        // mBinding and mLoadService are set only here, so reading either before onCreateView
        // throws; a retry click on a LoadSir page calls reLoad.
        mLoadService = LoadSir.getDefault().register(mBinding.root) { reLoad() }
        return mLoadService.loadLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BaseVMFragment makes its view model in initView, and its subclasses read it in initData
        initView(view)
        initData()
        initEvent()
        initObservers()
    }

    open fun initData() {}
    open fun initView(view: View) {}
    open fun initEvent() {}
    open fun initObservers() {}

    /**
     * 点击LoadSir页面重新加载
     */
    open fun reLoad() {}

    /**
     * 在STARTED状态下收集Flow
     */
    fun <T> collectIn(flow: Flow<T>, block: (T) -> Unit): Job = flow.collectIn(viewLifecycleOwner, block)
}
