/*
 * Shows a dialog listing shops in a three-column grid, filtered by the search box, and opens the
 * order screen once a shop is picked. The first load, each search edit and pull-to-refresh all
 * call vm.refresh with the current search text, while load-more calls vm.loadMore. The fragment
 * observes the view model's flows to fill the adapter, toggle the empty view and finish or limit
 * the refresh layout. Picking a shop reports it to the view model first, then routes to the order
 * activity.
 */
package com.raldenex.pos.module.login.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.data.response.LoginDto
import com.raldenex.pos.databinding.DfChooseShopBinding
import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.login.ui.adapter.ChooseShopAdapter
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class ChooseShopDF : BaseDialogFragment<DfChooseShopBinding>(DfChooseShopBinding::inflate, false) {
    val shopAdapter = ChooseShopAdapter()
    /**
     * Read once when the fragment is constructed; a null value makes initView return early.
     */
    private val brandInfo: LoginDto.BrandDto? = appViewModel.mBrandDto.value
    private val vm: ChooseShopViewModel by viewModels()

    override fun initData() {
        super.initData()
        vm.refresh(getSearchStr())
    }

    override fun initView() {
        super.initView()
        // With no brand, the empty text, grid and refresh listeners are never set up, though
        // observers still feed the adapter.
        brandInfo ?: return
        mBinding.layoutEmpty.tvMsg.text = "暂无结果"
        initRv()
        // Turns off the default loading display, so the popup appears only when showLoading emits.
        loadingHelper.isOpenDefaultLoading = false
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each text change starts a new first-page load with the full current text.
                    vm.refresh(getSearchStr())
                }
            }
        )
        mBinding.titleView.setBack { dismissAllowingStateLoss() }
        shopAdapter.setOnItemClickListener { _, _, position ->
            val dto = shopAdapter.getItem(position)
            vm.onShopChanged(dto)
            // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to this dialog.
            ARouter.getInstance()
                .build("/main/order_activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }
    }

    override fun initObservers() {
        vm.run {
            shops.collectIn {
                logcat { "AAA:shop size:${it.size}" }
                shopAdapter.setList(it)
                // Checked after setList, so an empty result shows the empty layout.
                mBinding.layoutEmpty.clRoot.isVisible = shopAdapter.data.isEmpty()
            }
            toLoadPageDone.collectIn {
                mBinding.layoutRefresh.finishRefresh()
                mBinding.layoutRefresh.finishLoadMore()
            }
            hasMore.collectIn {
                logcat { "AAA:hasMore:$it" }
                // When hasMore is false, load-more is marked as having no more data.
                mBinding.layoutRefresh.setNoMoreData(!it)
            }
            showLoading.collectIn {
                // The emitted value is ignored; every emission shows the popup.
                loadingHelper.showLoadingPop()
            }
        }
    }

    private fun initRv() {
        mBinding.layoutRefresh.apply {
            setOnRefreshListener {
                vm.refresh(getSearchStr())
            }
            setOnLoadMoreListener {
                vm.loadMore(getSearchStr())
            }
            // Only plays the refresh animation; the real first load comes from initData.
            autoRefreshAnimationOnly()
        }
        mBinding.rvShop.addSpan(dp2px(10))
        mBinding.rvShop.layoutManager = GridLayoutManager(mBinding.rvShop.context, 3)
        mBinding.rvShop.adapter = shopAdapter
    }

    private fun getSearchStr() = mBinding.etSearch.text.toString()
}
