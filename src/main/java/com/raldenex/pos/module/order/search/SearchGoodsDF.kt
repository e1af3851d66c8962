/*
 * Shows a dialog with a search box over a four-column product grid and passes a tapped product to
 * the hosting OrderActivity. Each edit of the search box calls the view model's searchGoods. The
 * observed searchedGoods list is wrapped in ProductWrapper objects and replaces the adapter's
 * data. initData starts with an empty query.
 */
package com.raldenex.pos.module.order.search

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCommonEmptyView
import com.raldenex.pos.databinding.DfSearchGoodsBinding
import com.raldenex.pos.module.order.model.ProductWrapper
import com.raldenex.pos.module.order.ui.adapter.ProductAdapter
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchGoodsDF : BaseDialogFragment<DfSearchGoodsBinding>(DfSearchGoodsBinding::inflate, true) {
    private val vm: SearchGoodsViewModel by viewModels()

    private val mAdapter: ProductAdapter =
        ProductAdapter()

    override fun initView() {
        initRv()
    }

    override fun initData() {
        // Blank text makes searchGoods publish an empty list when products are loaded, so the grid
        // starts empty until the user types.
        vm.searchGoods("")
    }

    override fun initEvent() {
        mBinding.tvBack.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This runs after every edit, so each keystroke starts a new search.
                s?.let { vm.searchGoods(it.toString()) }
            }

        })
    }

    override fun initObservers() {
        vm.searchedGoods.observe(viewLifecycleOwner) {
            mAdapter.setNewInstance(it.map { goods ->
                ProductWrapper(goods)
            }.toMutableList())
        }
    }

    private fun initRv() {
        mBinding.rvGoods.layoutManager = GridLayoutManager(activity, 4)
        mBinding.rvGoods.adapter = mAdapter
        // This assumes the host activity is OrderActivity, and any other host makes the cast
        // throw.
        mAdapter.setOnItemClickListener { _, _, position ->
            (activity as OrderActivity).clickProduct(
                mAdapter.getItem(position).productDto, null, 2, 1
            )
        }
        // The empty view covers both an empty query and a query with no matches.
        mAdapter.setCommonEmptyView("未找到相关商品哦~")
    }
}
