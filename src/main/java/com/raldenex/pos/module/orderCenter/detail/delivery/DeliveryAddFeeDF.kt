/*
 * Shows a fixed-size centered dialog listing the fee values 1 to 10 through AddFeeAdapter. Cancel
 * just dismisses it. Confirm passes the adapter's selected value to confirmFun and then dismisses.
 * The caller sets confirmFun before the user confirms, because the default does nothing.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

import android.view.Gravity
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfDeliveryAddFeeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeliveryAddFeeDF: BaseDialogFragment<DfDeliveryAddFeeBinding>(DfDeliveryAddFeeBinding::inflate, true) {

    var confirmFun: (Int) -> Unit = {}

    private val feeAdapter = AddFeeAdapter()

    override fun setWindowParams() {
        // The changed attributes are assigned back to the window so that the 360 x 500 dp centered
        // size takes effect.
        dialog?.window?.attributes?.also {
            it.width = dp2px(360)
            it.height = dp2px(500)
            it.gravity = Gravity.CENTER
        }.also {
            dialog?.window?.attributes = it
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_white_r4)
    }

    override fun initView() {
        initRv()
    }

    override fun initEvent() {
        mBinding.includeBottom.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.includeBottom.tvConfirm.setCheckedClickListener {
            // Confirm needs a selection, because the !! throws if the adapter reports none.
            confirmFun.invoke(feeAdapter.getSelectedItem()!!)
            dismissAllowingStateLoss()
        }
    }

    private fun initRv(){
        mBinding.rvFee.addItemDecoration(LinearLayoutDecoration(dp2px(10), 1))
        mBinding.rvFee.adapter = feeAdapter
        (1..10).toList().also {
            feeAdapter.setList(it)
        }

    }
}
