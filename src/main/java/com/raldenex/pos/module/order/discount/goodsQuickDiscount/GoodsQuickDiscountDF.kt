/*
 * Shows quick-discount choices for the selected goods in a grid, plus a count selector. initData
 * asks the view model to load discounts, and the observers feed the list, goods name and maximum
 * count into the views. Tapping a discount passes it to the view model. Tapping the count text
 * opens an amount dialog whose confirmed value goes back into the count view.
 */
package com.raldenex.pos.module.order.discount.goodsQuickDiscount

import android.view.View
import androidx.fragment.app.DialogFragment
import com.raldenex.baselib.mvvm.BaseVMFragment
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
class GoodsQuickDiscountDF : BaseVMFragment<GoodsQuickDiscountViewModel, DfGoodsQuickDiscountBinding>(DfGoodsQuickDiscountBinding::inflate) {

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
            // Closes the parent only when it is a DialogFragment; with any other parent the
            // emission does nothing.
            collectIn(toBack) {
                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
            // The count view is driven by selectedCount itself, while the collector below only
            // logs each value.
            mBinding.viewSelectCount.bindCountFlow(selectedCount)
            collectIn(selectedCount) { count ->
                logcat { "selectedCount:$count" }
            }
            collectIn(selectGoods) { selectGoods ->
                mBinding.tvGoodsName.text = selectGoods?.productInfo?.name
            }
            collectIn(quickDiscounts) { list ->
                discountAdapter.setList(list)
            }

            // toSelectCount reads maxCount.value when tapped, so the dialog gets the last max
            // emitted here.
            collectIn(maxCount) {max ->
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
        mBinding.viewSelectCount.getTextView().setCheckedClickListener {
            logcat { "AAA:maxcount:${mViewModel.maxCount.value}" }
            toSelectCount(mViewModel.maxCount.value)
        }
    }

    /**
     * The decoration is given 3 and spacings of 20dp and 30dp converted to pixels.
     */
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
                // Confirming writes the chosen amount back into this fragment's count view, which
                // toSelectCount also used as the dialog's starting value.
                conformFun = {
                    this@GoodsQuickDiscountDF.mBinding.viewSelectCount.setCurVal(it)
                }
            }.show(childFragmentManager)
    }


}
