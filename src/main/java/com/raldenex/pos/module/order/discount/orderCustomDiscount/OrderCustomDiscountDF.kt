/*
 * Lets the user enter a custom order discount: a type list picks one OrderDiscountType, and a
 * number pad bound to the amount field sends the entered text to the view model on confirm. The
 * view model drives the screen back through flows: the chosen type sets the unit label and hint
 * and clears the input, maxInputValue caps the pad, and toBack closes the dialog.
 */
package com.raldenex.pos.module.order.discount.orderCustomDiscount

import android.view.View
import androidx.fragment.app.DialogFragment
import com.raldenex.baselib.data.enums.DiscountReductionEnum
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.pos.databinding.DfOrderCustomDiscountBinding
import com.raldenex.pos.module.order.discount.OrderDiscountType
import com.raldenex.pos.module.order.discount.both.CommonTypeAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderCustomDiscountDF : BaseVMFragment<OrderCustomDiscountViewModel, DfOrderCustomDiscountBinding>(
    DfOrderCustomDiscountBinding::inflate
) {


    private val discountTypeAdapter = CommonTypeAdapter()

    override fun initData() {
        mViewModel.initData()
    }

    override fun initView(view: View) {
        super.initView(view)

        initInputView()
        initRv()

    }


    override fun initObservers() {
        mBinding.apply {
            // The safe cast means nothing is dismissed when the parent is not a DialogFragment;
            // state loss is allowed so dismissal works even after state is saved.
            collectIn(mViewModel.toBack) {
                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
            collectIn(mViewModel.discountType) {
                when (it) {
                    //  减免
                    OrderDiscountType.REDUCTION -> {
                        tvUnit.text = "元"
                        edtAmount.hint = "请输入需减免的订单金额"
                    }
                    //  折扣
                    OrderDiscountType.DISCOUNT -> {
                        tvUnit.text = "折"
                        edtAmount.hint = "请输入折扣，如7.5折"
                    }
                    //  固定价格
                    OrderDiscountType.FIXED_PRICE -> {
                        tvUnit.text = "元"
                        edtAmount.hint = "请输入订单折后价"
                    }
                    else -> {}
                }
                // Runs on every type emission, so an amount typed under one unit is not carried
                // over to the next.
                numberInputView.setContent("")
            }
            collectIn(mViewModel.maxInputValue) {
                numberInputView.setMaxValue(it)
            }

        }
    }


    private fun initRv() {
        mBinding.rvDiscountType.adapter = discountTypeAdapter
        // The titles follow the order of OrderDiscountType.values(), so the index written to
        // discountTypeIndex is a position in that order.
        discountTypeAdapter.setList(OrderDiscountType.values().map { it.title })
        discountTypeAdapter.setSingleItemClickListener { index, _ ->
            mViewModel.discountTypeIndex.value = index
        }
    }


    private fun initInputView() {
        val numberInputView = mBinding.numberInputView
        val edtAmount = mBinding.edtAmount
        // The pad writes its content into edtAmount, starting empty.
        numberInputView.bindText(edtAmount, "")

        numberInputView.setOnBoxClickListener({
            mViewModel.confirm(mBinding.numberInputView.getContent())
        })
        numberInputView.registerClickDiscountListener {
            mViewModel.handleReductionEnum(it)
        }

        // The four reduction buttons are enabled once, at view setup, from the view model's answer
        // for each DiscountReductionEnum value.
        numberInputView.setReduceAvailable(
            mViewModel.isReduceAvailable(DiscountReductionEnum.ReduceYuan),
            mViewModel.isReduceAvailable(DiscountReductionEnum.ReduceFiveDime),
            mViewModel.isReduceAvailable(DiscountReductionEnum.ReduceDime),
            mViewModel.isReduceAvailable(DiscountReductionEnum.ReducePenny)
        )
    }
}
