/*
 * Shows a right-docked dialog for a partial refund or an order adjustment, draws the state held by
 * PartRefundViewModel, and passes user actions back to it. The adjust flag is read from the
 * arguments in several places. In adjust mode, or for platforms in notShowRefundAmountPlatforms,
 * the amount fields are hidden and an empty goods list swaps the content for an empty message.
 * Count taps go to the view model's minus and plus, and Confirm sends the return-goods choice and
 * a non-negative amount. When the view model emits toPassword, a password dialog runs the given
 * callback on success.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toBigDecimalOrZero
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPartRefundBinding
import com.raldenex.pos.module.orderCenter.detail.cancelOrder.CancelOrderFlagAdapter
import com.raldenex.pos.module.orderCenter.detail.password.RefundVerifyPasswordDF
import com.raldenex.pos.utils.OrderPlatformUtil
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal

@AndroidEntryPoint
class PartRefundDF : BaseDialogFragment<DfPartRefundBinding>(
    DfPartRefundBinding::inflate,
    true
) {

    private val vm by viewModels<PartRefundViewModel>()
    private val flagAdapter = CancelOrderFlagAdapter()
    /**
     * Lazy because newInstance sets arguments only after the constructor returns, so a plain field
     * initializer would see null arguments. The == true comparison treats a missing argument as
     * not adjusting.
     */
    private val goodsAdapter by lazy {
        PartRefundGoodsAdapter(isAdjust = arguments?.getBoolean(ARG_IS_ADJUST) == true)
    }

    override fun setWindowParams() {
        // The edited attributes are assigned back to the window so the 700dp width, full height
        // and end gravity take effect.
        dialog?.window?.attributes?.apply {
            width = 700.dp2px()
            height = MATCH_PARENT
            gravity = Gravity.END// 靠右显示
        }?.let {
            dialog?.window?.attributes = it
        }
    }

    override fun initData() {
        vm.initData()
    }

    override fun initView() {
        initRv()

        val isAdjust = arguments?.getBoolean(ARG_IS_ADJUST) == true
        // Reads orderDetail's value only once, at view creation. Unlike the goods observer, this
        // check does not run again when the detail arrives later.
        if (isAdjust || vm.orderDetail.value?.platform?.code in OrderPlatformUtil.notShowRefundAmountPlatforms) {
            mBinding.viewTop.setTitle("订单调整")
            mBinding.tvRefundAmountMaxTitle.isVisible = false
            mBinding.tvRefundAmountMax.isVisible = false
            mBinding.tvRefundAmountTitle.isVisible = false
            mBinding.tvRefundAmountTitlePre.isVisible = false
            mBinding.edtRefundAmount.isVisible = false
        }
    }

    override fun initObservers() {
        val isAdjust = arguments?.getBoolean(ARG_IS_ADJUST) == true
        setUpLoadState(vm.loadState)

        vm.toBack.collectIn {
            dismissAllowingStateLoss()
        }

        vm.refundAmountInfoOld.collectIn {
            mBinding.tvRefundAmountMax.text = "¥${it.keep2()}"
        }

        // Each emission overwrites whatever the user has typed in the amount field.
        vm.refundAmount.collectIn {
            mBinding.edtRefundAmount.setText(it.toString())
        }

        vm.goods.collectIn {
            goodsAdapter.setList(it)

            // In these modes an empty list hides the scroll area and the bottom buttons. Otherwise
            // only the goods group is hidden.
            if (vm.orderDetail.value?.platform?.code in OrderPlatformUtil.notShowRefundAmountPlatforms || isAdjust) {
                setEmptyUI(it.isEmpty())
            } else {
                mBinding.groupGoods.isVisible = it.isNotEmpty()
            }
        }

        // The view model supplies the action to run, and it runs only after the password dialog
        // reports success.
        vm.toPassword.collectIn {runnable ->
            RefundVerifyPasswordDF().apply {
                onSuccessFun = { runnable.invoke() }
            }.show(childFragmentManager)
        }
    }

    override fun initEvent() {
        val isAdjust = arguments?.getBoolean(ARG_IS_ADJUST) == true
        mBinding.viewTop.onClickCloseListener = {
            dismissAllowingStateLoss()
        }

        mBinding.tvReasonContent.setCheckedClickListener {
            SelectRefundReasonDF().apply {
                onSuccessFun = { reasonModel, otherReason ->
                    this@PartRefundDF.mBinding.tvReasonContent.text = if (reasonModel.id == -1L) {
                        otherReason
                    } else {
                        reasonModel.reason
                    }
                    vm.setReason(reasonModel, otherReason)
                }
            }.show(childFragmentManager)
        }

        // The adapter position and the adjust flag go to the view model, which owns the count
        // logic.
        goodsAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_minus -> vm.minusCount(position, isAdjust)
                R.id.tv_plus -> vm.plusCount(position, isAdjust)
            }
        }

        mBinding.includeBottom.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.includeBottom.tvConfirm.setCheckedClickListener {
            // Flag position 0 means return the goods. initRv preselects 1, so by default the goods
            // are not returned.
            val returnGoods = flagAdapter.nowSelectedPosition == 0
            val refundAmountStr = mBinding.edtRefundAmount.text
            // Only empty text is blocked here. A negative value is clamped, so "-5" is sent as
            // "0".
            if (refundAmountStr.isEmpty()) {
                showToast("请输入退款金额")
                return@setCheckedClickListener
            } else {
                val refundAmountValue = refundAmountStr.toString().toBigDecimalOrZero().run {
                    if (this < BigDecimal.ZERO) BigDecimal("0") else this
                }
                vm.confirm(returnGoods, refundAmountValue.toString(), false)
            }
        }
    }

    private fun initRv() {
        // The flag list is laid out horizontally with 33dp gaps.
        mBinding.rvLossReport.addSpan(space =  33.dp2px(), isVertical = false)
        mBinding.rvLossReport.adapter = flagAdapter
        flagAdapter.setList(vm.flags)
        // Preselects index 1, which Confirm reads as not returning the goods.
        flagAdapter.setSelected(1)

        mBinding.rvGoods.addSpan(space =  20.dp2px())
        mBinding.rvGoods.adapter = goodsAdapter
    }

    /**
     * True shows only the empty message and hides both the form and its buttons.
     */
    private fun setEmptyUI(b: Boolean) {
        mBinding.emptyText.isVisible = b
        mBinding.scrollView.isVisible = !b
        mBinding.includeBottom.root.isVisible = !b
    }

    companion object {
        const val ARG_IS_ADJUST = "ARG_IS_ADJUST"

        fun newInstance(isAdjust: Boolean): PartRefundDF {
            return PartRefundDF().apply {
                arguments = Bundle().apply {
                    // Stored as a boxed Boolean, which the getBoolean reads above return.
                    putSerializable(ARG_IS_ADJUST, isAdjust)
                }
            }
        }
    }
}
