/*
 * Bottom-anchored dialog that lists delivery channels and, on confirm, asks the view model to call
 * delivery through the chosen one. The list is filled from the view model's options flow. The
 * dialog closes only when toBack emits, not on the click itself. The order id, platform code and
 * list-or-detail flag must be in the arguments under the companion keys, because the view model
 * reads them from its saved state.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.databinding.DfBottomDeliveryChannelBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BottomDeliveryChannelDF : BaseDialogFragment<DfBottomDeliveryChannelBinding>(DfBottomDeliveryChannelBinding::inflate, true) {
    private val vm by viewModels<BottomDeliveryChannelViewModel>()
    private val optionAdapter = BottomDeliveryChannelAdapter()

    override fun setWindowParams() {
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }?.let {
            dialog?.window?.attributes = it
        }
    }

    override fun initView() {
        super.initView()
        initRv()
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)
        vm.deliveryChannelOptions.collectIn {
            optionAdapter.setList(it)
        }
        vm.toBack.collectIn {
            // The allowing-state-loss variant lets the dialog close even if the emission arrives
            // after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun initEvent() {
        mBinding.tvConfirm.setCheckedClickListener {
            // If no row is selected, the tap does nothing.
            optionAdapter.getSelectedItem()?.let { it1 ->
                vm.storeSelfDelivery(it1)
            }
        }
    }

    private fun initRv() {
        mBinding.rvOptions.adapter = optionAdapter
    }

    companion object {
        const val ARG_ORDER_ID = "ARG_ORDER_ID"
        const val ARG_PLATFORM_CODE = "ARG_PLATFORM_CODE"
        const val ARG_IS_FROM_LIST = "ARG_IS_FROM_LIST" // 列表页或详情页
    }
}
