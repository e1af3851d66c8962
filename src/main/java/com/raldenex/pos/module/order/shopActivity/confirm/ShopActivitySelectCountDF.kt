/*
 * Shows a full-screen dialog where the user confirms a group-buy ticket and picks how many to use.
 * Its own view model builds the ticket name, type and maximum count from the fragment arguments,
 * and this dialog shows them and caps the count picker at that maximum. On confirm it passes the
 * ticket, its code and the picked count to ShopActivityViewModel, which is shared with the host
 * activity.
 */
package com.raldenex.pos.module.order.shopActivity.confirm

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfShopActivityConfirmBinding
import com.raldenex.pos.module.order.shopActivity.ShopActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopActivitySelectCountDF :
    BaseDialogFragment<DfShopActivityConfirmBinding>(DfShopActivityConfirmBinding::inflate, true) {
    /**
     * These keys name the arguments that ShopActivitySelectCountViewModel reads through
     * SavedStateHandle, so the ticket must be put under ARGUMENT_USE_TICKET.
     */
    companion object {
        // 使用的团购券
        const val ARGUMENT_USE_TICKET = "ARGUMENT_USE_TICKET"

        // 使用的券码
        const val ARGUMENT_USE_CODE = "ARGUMENT_USE_CODE"
    }


    private val vm by viewModels<ShopActivitySelectCountViewModel>()
    /**
     * Scoped to the activity so the confirm result reaches the screen that opened this dialog.
     */
    private val shopActivityVm by activityViewModels<ShopActivityViewModel>()

    override val themeId = R.style.TransparentDialogFullScreen

    override fun initView() {
        mBinding.includeTop.tvTitle.text = "团购券确认"
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)

        vm.ticketName.collectIn {
            mBinding.tvName.text = it
        }
        vm.ticketType.collectIn {
            mBinding.tvType.text = it
        }
        // maxCount is computed once when the view model is built, so the picker's upper bound is
        // set from that single value.
        vm.maxCount.collectIn {
            mBinding.tvMaxCount.text = "最多可选择${it}张"
            mBinding.viewSelectCount.setMaxVal( it   )
        }
    }

    override fun initEvent() {

        mBinding.includeTop.ivClose.setCheckedClickListener {
            childFragmentManager.popBackStack()
        }

        mBinding.btnReset.setOnClickListener {
            mBinding.viewSelectCount.reset()
        }

        mBinding.includeTop.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }

        // curVal is read at click time, so it reflects any earlier reset.
        mBinding.btnConfirm.setCheckedClickListener {
            shopActivityVm.confirm(
                vm.tickInfo, vm.code, mBinding.viewSelectCount.curVal
            )
        }

    }
}
