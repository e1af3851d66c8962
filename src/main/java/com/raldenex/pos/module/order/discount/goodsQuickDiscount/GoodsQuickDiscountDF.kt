package com.raldenex.pos.module.order.discount.goodsQuickDiscount

import android.view.View
import androidx.fragment.app.DialogFragment
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.databinding.DfGoodsQuickDiscountBinding
import com.raldenex.pos.module.order.discount.both.QuickDiscountAdapter
import com.raldenex.pos.module.order.discount.sendGoods.SendGoodsAmountDF
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

/**
 * 商品快捷折扣
 */
@AndroidEntryPoint
class GoodsQuickDiscountDF : BaseFragment<DfGoodsQuickDiscountBinding, GoodsQuickDiscountViewModel>(DfGoodsQuickDiscountBinding::inflate) {

    private val discountAdapter = QuickDiscountAdapter()

    override fun initData() {
        mViewModel.getQuickDiscount()
    }

    override fun initView(view: View) {
        super.initView(view)
        initRv()
    }

    override fun initDataObserver() {
        with(mViewModel){
            toBack.collectIn {
                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
            mBinding.viewSelectCount.bindCountFlow(selectedCount)
            selectedCount.collectIn { count ->
                logcat { "selectedCount:$count" }
            }
            selectGoods.collectIn { selectGoods ->
                mBinding.tvGoodsName.text = selectGoods?.productInfo?.name
            }
            quickDiscounts.collectIn { list ->
                discountAdapter.setList(list)
            }

            maxCount.collectIn {max ->
                mBinding.viewSelectCount.setMaxVal(max)
            }
        }
    }

    override fun initEvent() {
        discountAdapter.setOnItemClickListener { _, _, position ->
            discountAdapter.getItem(position).let { item ->
                mViewModel.handleQuickDiscount(item)
            }
        }
        mBinding.viewSelectCount.textView.setCheckedClickListener {
            logcat { "AAA:maxcount:${mViewModel.maxCount.value}" }
            toSelectCount(mViewModel.maxCount.value)
        }
    }

    private fun initRv() = with(mBinding.rvQuickDiscount) {
        addItemDecoration(
            GridLayoutDecoration(
                3,
                dp2px(20),
                dp2px(30)
            )
        )
        adapter = discountAdapter

    }

    private fun toSelectCount(maxCount: Int) {
        SendGoodsAmountDF()
            .withArg("ARG_INIT_AMOUNT", mBinding.viewSelectCount.curVal)
            .withArg("ARG_MAX_AMOUNT", maxCount)
            .withArg("ARG_TITLE", "折扣")
            .apply {
                conformFun = {
                    mBinding.viewSelectCount.curVal = it
                }
            }.show(childFragmentManager)
    }


}
