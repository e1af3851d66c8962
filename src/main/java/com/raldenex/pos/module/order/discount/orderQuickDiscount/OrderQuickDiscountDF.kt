/*
 * Shows the quick discount options for an order inside a parent dialog: rounding reductions in one
 * list and preset discounts in another. Setup asks the view model to initialise and fetch the
 * preset discounts. Observers then fill both adapters. Taps on either list go back to the view
 * model, which closes the dialog by emitting on toBack.
 */
package com.raldenex.pos.module.order.discount.orderQuickDiscount

import android.view.View
import androidx.fragment.app.DialogFragment
import com.raldenex.baselib.data.enums.DiscountReductionEnum
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.data.response.OrderQuickDiscountDto
import com.raldenex.pos.databinding.DfOrderQuickDiscountBinding
import com.raldenex.pos.module.order.discount.both.QuickDiscountAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderQuickDiscountDF :
    BaseVMFragment<OrderQuickDiscountViewModel, DfOrderQuickDiscountBinding>(
        DfOrderQuickDiscountBinding::inflate
    ) {

    private val reductionAdapter = QuickReductionAdapter()
    private val discountAdapter = QuickDiscountAdapter()

    override fun initData() {
        mViewModel.initData()
        mViewModel.getQuickDiscount()
    }

    override fun initView(view: View) {
        super.initView(view)
        initRv()
    }

    override fun initDataObserver() {

        // Closes the hosting dialog, not this fragment. If the parent is not a DialogFragment, the
        // safe cast gives null and nothing happens. dismissAllowingStateLoss avoids a crash when
        // state was already saved.
        collectIn(mViewModel.toBack) { (parentFragment as? DialogFragment)?.dismissAllowingStateLoss() }

        collectIn(mViewModel.quickDiscounts) {
            discountAdapter.setList(it)
        }
        // The five-dime reduction is only offered when the view model allows it
        collectIn(mViewModel.isReduceFiveDimeAvailable) {
            // A true flag gives four options, a false one gives three. The order stays yuan, then
            // five-dime if shown, then dime, then penny.
            val result = if (it) {
                listOf(
                    DiscountReductionEnum.ReduceYuan,
                    DiscountReductionEnum.ReduceFiveDime,
                    DiscountReductionEnum.ReduceDime,
                    DiscountReductionEnum.ReducePenny,
                )
            } else {
                listOf(
                    DiscountReductionEnum.ReduceYuan,
                    DiscountReductionEnum.ReduceDime,
                    DiscountReductionEnum.ReducePenny,
                )
            }
            reductionAdapter.setList(result)
        }
    }

    override fun initEvent() {

        // Passes the enum at the tapped position, so taps always match the list the adapter
        // currently holds.
        reductionAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.handleReductionEnum(reductionAdapter.getItem(position))
        }

        discountAdapter.setOnItemClickListener { _, _, position ->
            mViewModel.handleQuickDiscount(discountAdapter.getItem(position))
        }
    }

    private fun initRv() = mBinding.run {

        rvReduction.let {
            // Puts 20dp spacing between reduction items in a horizontal row.
            it.addSpan(20.dp2px(), isVertical = false)
            it.adapter = reductionAdapter
        }

        rvQuickDiscount.let {
            // Lays out the preset discounts in three columns, with 20dp and 30dp as the
            // decoration's spacing values.
            it.addItemDecoration(
                GridLayoutDecoration(
                    3,
                    20.dp2px(),
                    30.dp2px(),
                )
            )
            it.adapter = discountAdapter
        }
    }
}
