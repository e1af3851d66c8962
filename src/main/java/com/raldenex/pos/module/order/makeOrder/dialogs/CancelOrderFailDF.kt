/*
 * Shows a fixed-size dialog that tells the cashier the order is already paid and cannot be
 * cancelled. The close icon and the confirm button run the same handler. That handler asks the
 * make-order view model, shared across the nav graph, to go back, and it broadcasts a cancel-fail
 * event.
 */
package com.raldenex.pos.module.order.makeOrder.dialogs

import android.view.Gravity
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPayErrorBinding
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CancelOrderFailDF : BaseDialogFragment<DfPayErrorBinding>(DfPayErrorBinding::inflate, true) {
    private val makeOrderVm: MakeOrderViewModel by hiltNavGraphViewModels(R.id.nav_make_order)

    override fun setWindowParams() {
        dialog?.window?.let {
            val params = it.attributes
            params.width = dp2px(542)
            params.height = dp2px(325)

            params.gravity = Gravity.CENTER

            it.attributes = params
            it.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
            // Back presses and outside taps do not close the dialog, so the two buttons are the
            // only way out.
            isCancelable = false
        }
    }

    override fun initView() {
        mBinding.tvContent.text = "订单已支付，无法取消订单"
        mBinding.tvRepay.text = "确定"
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener { cancelOrderFail() }
        mBinding.tvRepay.setCheckedClickListener { cancelOrderFail() }
    }

    private fun cancelOrderFail() {
        lifecycleScope.launch {
            makeOrderVm.toBack()
        }
        // This event is posted right after toBack is launched, without waiting for it to finish.
        // The payload is empty, so listeners act on the event alone.
        LiveEventBus.get<String>("EVENT_CANCEL_ORDER_FAIL").post("")
    }
}
