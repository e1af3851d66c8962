/*
 * Shows a centered, fixed-size dialog of discount actions that the user can leave only through the
 * title bar's close button. initData asks the view model to load permissions, initObservers shows
 * each entry only while its permission flow is true, and initEvent forwards taps to the order view
 * model, which carries out the discount or gift action.
 */
package com.raldenex.pos.module.order.discount

import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfDiscountListBinding
import com.raldenex.pos.module.order.getOrderViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint //如果在dialogFragment中使用viewModels()或者hiltNavGraphViewModel()，要使用这个注解。
class DiscountListDF : BaseDialogFragment<DfDiscountListBinding>(DfDiscountListBinding::inflate, false) {
    private val vm: DiscountListViewModel by viewModels()
    private val orderVm = getOrderViewModel()
    override fun setWindowParams() {
        dialog?.let {
            it.window?.let { window ->
                val layoutParams = window.attributes
                layoutParams.width = dp2px(360)
                layoutParams.height = dp2px(371)
                layoutParams.gravity = Gravity.CENTER
                window.attributes = layoutParams
                window.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
                // Turns off back-press and outside-touch dismissal, so the close listener in
                // initEvent is the only way to leave the dialog.
                isCancelable = false
            }
        }
    }

    override fun initData() {
        vm.initData()
    }

    override fun initObservers() {
        // Each entry stays hidden until the permission check sets its flow to true, because every
        // flow starts at false.
        vm.isOrderDiscountVisible.collectIn {
            mBinding.tvOrderDiscount.isVisible = it
        }
        vm.isGoodsDiscountVisible.collectIn {
            mBinding.tvGoodsDiscount.isVisible = it
        }
        vm.isSendGoodsVisible.collectIn {
            mBinding.tvSendProduct.isVisible = it
        }
    }

    override fun initEvent() {
        with(mBinding) {
            // dismissAllowingStateLoss still closes the dialog after the fragment's state has been
            // saved.
            viewTitle.onClickCloseListener = { dismissAllowingStateLoss() }
            tvOrderDiscount.setCheckedClickListener { orderVm?.setOrderDiscount() }//点击订单折扣
            tvGoodsDiscount.setCheckedClickListener { orderVm?.setGoodsDiscount() }//点击商品折扣
            tvSendProduct.setCheckedClickListener { orderVm?.sendProduct() }//点击赠品
        }
    }

}
