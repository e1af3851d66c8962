/*
 * Shows a dialog page for setting a custom discount on one selected goods item, wiring the view to
 * GoodsCustomDiscountViewModel. The numeric keypad turns each edit into the view model's
 * inputAmount. The type list writes the tapped position to discountTypeIndex. The count selector
 * opens SendGoodsAmountDF, whose result goes back into viewSelectCount. The view model's flows
 * drive the labels, the input limits, closing the enclosing dialog and a warning when the discount
 * is too high.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount

import android.view.View
import androidx.fragment.app.DialogFragment
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.utils.removeZero
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.toBigDecimalOrZero
import com.raldenex.baselib.utils.withArg
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.databinding.DfGoodsCustomDiscountBinding
import com.raldenex.pos.module.order.discount.GoodsDiscountType
import com.raldenex.pos.module.order.discount.OrderDiscountType
import com.raldenex.pos.module.order.discount.both.CommonTypeAdapter
import com.raldenex.pos.module.order.discount.sendGoods.SendGoodsAmountDF
import dagger.hilt.android.AndroidEntryPoint
import logcat.LogPriority
import logcat.logcat

@AndroidEntryPoint
class GoodsCustomDiscountDF :
    BaseVMFragment<GoodsCustomDiscountViewModel, DfGoodsCustomDiscountBinding>({
        DfGoodsCustomDiscountBinding.inflate(it)
    }) {

    override fun initView(view: View) {
        super.initView(view)
        initInputView()
        initRv()
    }

    override fun initEvent() {
        super.initEvent()
        // maxCount.value is read when the tap happens, so the dialog gets the limit current at
        // that moment rather than at setup.
        mBinding.viewSelectCount.getTextView().setCheckedClickListener {
            toSelectCount(mViewModel.maxCount.value)
        }
    }

    override fun initObservers() {
        // Closes the enclosing DialogFragment that hosts this page. If the parent is not a
        // DialogFragment, the safe cast gives null and nothing is closed.
        collectIn(mViewModel.toBack) {
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }
        mBinding.viewSelectCount.bindCountFlow(mViewModel.selectedCount)
        collectIn(mViewModel.selectedCount) { mBinding.logcat(LogPriority.DEBUG) { "selectedCount:${it}" } }
        collectIn(mViewModel.selectGoods) {
            mBinding.tvGoodsName.text = it?.productInfo?.name
        }
        collectIn(mViewModel.singleGoodsPrice) {
            mBinding.tvMaxDiscountDesc.text = "商品最高可优惠${it.removeZero()}元"
        }
        collectIn(mViewModel.fullDesc) {
            mBinding.tvDesc.text = it
        }
        collectIn(mViewModel.maxCount) {
            mBinding.viewSelectCount.setMaxVal(it)
        }
        // Each type change sets its own unit label and hint, then clears the keypad so an amount
        // typed for one type is not carried over to another. Types not listed leave the labels
        // unchanged but still clear the input.
        collectIn(mViewModel.discountType) { type ->
            when (type) {
                GoodsDiscountType.REDUCTION -> {
                    mBinding.tvUnit.text = "元"
                    mBinding.edtAmount.hint = "请输入需减免的订单金额"
                }

                GoodsDiscountType.DISCOUNT -> {
                    mBinding.tvUnit.text = "折"
                    mBinding.edtAmount.hint = "请输入折扣，如7.5折"
                }

                GoodsDiscountType.FIXED_PRICE -> {
                    mBinding.tvUnit.text = "元"
                    mBinding.edtAmount.hint = "请输入商品折后价"
                }

                else -> {}
            }
            mBinding.numberInputView.setContent("")
        }
        // Caps what the keypad accepts with the view model's current limit for the chosen type.
        collectIn(mViewModel.maxInputValue) {
            mBinding.numberInputView.setMaxValue(it)
        }
        collectIn(mViewModel.toDiscountExceed) {
            SimpleConfirmDF.getInstance(
                "折扣金额有误",
                "所设的商品优惠金额过高",
                "确定"
            ).show(childFragmentManager)
        }
    }


    private fun initRv() {
        mBinding.rvEdtDiscountType.adapter = discountTypeAdapter
        // Titles come from OrderDiscountType in declaration order. Only the tapped position is
        // sent to the view model, which maps it to a type.
        discountTypeAdapter.setList(OrderDiscountType.values().map { it.title })
        discountTypeAdapter.setSingleItemClickListener { i, _ ->
            mViewModel.discountTypeIndex.value = i
        }
    }

    // This is initialised in the constructor, so it already exists when initRv runs during view
    // setup.
    private val discountTypeAdapter = CommonTypeAdapter()

    private fun initInputView() {
        mBinding.numberInputView.bindText(mBinding.edtAmount, "")
        // Confirming the keypad hands validation to the view model. It then emits either toBack or
        // toDiscountExceed.
        mBinding.numberInputView.setOnBoxClickListener({
            mViewModel.confirm()
        })
        mBinding.numberInputView.registerContentUpdateListener(object : NumberInputView.ContentUpdateListener {
            override fun onContentUpdated(content: String) {
                // Every content change is parsed with toBigDecimalOrZero, so inputAmount follows
                // the typed text live.
                mViewModel.inputAmount.value = content.toBigDecimalOrZero()
            }
        })
    }

    private fun toSelectCount(maxCount: Int) {
        // Starts the count dialog at the selector's current value, with maxCount as its upper
        // bound.
        val df = SendGoodsAmountDF()
            .withArg(
                "ARG_INIT_AMOUNT",
                mBinding.viewSelectCount.curVal
            )
            .withArg(
                "ARG_MAX_AMOUNT",
                maxCount
            )
            .withArg("ARG_TITLE", "折扣")
            .apply {
                // The qualified this is needed because inside apply a bare this refers to
                // SendGoodsAmountDF, not this fragment.
                conformFun = {
                    this@GoodsCustomDiscountDF.mBinding.viewSelectCount.setCurVal(it)
                }
            }
        df.show(childFragmentManager)
    }

}
