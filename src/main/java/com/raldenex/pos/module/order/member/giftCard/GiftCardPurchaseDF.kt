/*
 * Shows a dialog where the current member picks a gift card activity and pays for it. The page
 * renders state read from GiftCardPurchaseViewModel: schemes, activities, the current selection
 * and the member details. Tapping start pay opens GiftCardPayMethodDF. Values from vm.toPayMethod
 * then route to either scanning or cash entry. Payment progress uses one waiting dialog, which
 * toPaySuccess or toPayError replaces with a result dialog and then dismisses.
 */
package com.raldenex.pos.module.order.member.giftCard

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.databinding.FragmentGiftCardPurchaseBinding
import com.raldenex.pos.module.order.member.model.buildTemplateContent
import com.raldenex.pos.module.order.member.recharge.ReChargePaySuccessDF
import com.raldenex.pos.module.order.member.recharge.RechargePayErrorDF
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import com.raldenex.pos.module.order.pay.result.PayWaitingDF
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.utils.ScanCodeUtil.toScanCodeThenDismiss
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GiftCardPurchaseDF : BaseDialogFragment<FragmentGiftCardPurchaseBinding>(FragmentGiftCardPurchaseBinding::inflate, false) {
    /**
     * Scoped to the host activity, so the view model outlives this dialog's view; onDestroyView
     * calls vm.clear() so stale selections are not reused next time.
     */
    internal val vm by activityViewModels<GiftCardPurchaseViewModel>()
    private val activityAdapter = GiftCardActivityAdapter()
    /**
     * Held so toPayWaiting reuses a single instance and the result methods can dismiss it; null
     * means no waiting dialog is tracked.
     */
    private var payWaitingDF: PayWaitingDF? = null
    private var paySuccessDF: ReChargePaySuccessDF? = null
    private var payErrorDF: RechargePayErrorDF? = null


    override fun initView() {
        mBinding.viewTop.setTitle("购买礼品卡")
        initActivityRv()
        mBinding.emptyView.tvMsg.text = "没有可销售的礼品卡"
    }

    override fun initData() {
        vm.getSchemes()
        // Preselects position 0 right after requesting schemes, so the detail rows and the adapter
        // highlight start on the first activity.
        vm.selectActivity(position = 0)
    }

    override fun initObservers() {
        // Observed with viewLifecycleOwner, so menu events stop reaching this page once its view
        // is destroyed.
        LiveEventBus.get<MenuPageEnum>("EVENT_TO_MENU_PAGE").observe(viewLifecycleOwner) { mpe ->
            // 切换到设置以外的菜单时，关闭当前页面
            if (mpe != MenuPageEnum.Setting) {
                dismissAllowingStateLoss()
            }
        }
        vm.schemes.collectIn { list ->
            if (list.isEmpty()) {
                mBinding.emptyView.root.visibility = View.VISIBLE
            } else {
                mBinding.emptyView.root.visibility = View.GONE
            }
        }
        vm.activities.collectIn {
            activityAdapter.setList(it)
            // The selection is reapplied after every setList, using the position held at that
            // moment, so the highlight survives a new list.
            activityAdapter.setSelected(vm.selectedActivityPosition.value)
        }
        vm.selectedScheme.collectIn {
            if (it == null) return@collectIn
            mBinding.tvSelectedScheme.text = it.name
        }
        appViewModel.memberInfo.collectIn {
            mBinding.tvNameContent.text = it?.nickName ?: ""
            mBinding.tvPhoneContent.text = it?.phone ?: ""
        }
        vm.selectedActivity.collectIn {
            // With no selection, all four amount rows show "-"; only the amount to pay is
            // formatted with keep2.
            if (it == null) {
                mBinding.tvCardPriceContent.text = "-"
                mBinding.tvFaceValueContent.text = "-"
                mBinding.tvRewardContent.text = "-"
                mBinding.tvNeedPayContent.text = "-"
                return@collectIn
            }
            mBinding.tvCardPriceContent.text = "¥" + it.salePrice
            mBinding.tvFaceValueContent.text = "¥" + it.faceValue
            mBinding.tvRewardContent.text = it.buildTemplateContent()
            mBinding.tvNeedPayContent.text = "¥" + it.amount.keep2()
        }
        vm.toPayMethod.collectIn {
            // Only Scan and Cash start a payment flow; every other method is ignored here.
            when (it) {
                PayMethodModelEnum.Scan -> toPayScan()
                PayMethodModelEnum.Cash -> toPayCash()
                else -> {}
            }
        }
        vm.toPayResultPage.collectIn {
            // Launched in the view's lifecycle scope, so the work is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch(block = GiftCardPurchaseDFInitObserversClosure8x1(it, this@GiftCardPurchaseDF))
        }
    }

    override fun initEvent() {
        mBinding.viewSchemeFilter.setCheckedClickListener {
            GiftCardSchemeFilterDF().show(childFragmentManager)
        }
        mBinding.tvStartPay.setCheckedClickListener {
            // Without a selected activity, the pay method dialog is not opened.
            if (vm.selectedActivity.value == null) return@setCheckedClickListener
            GiftCardPayMethodDF().show(childFragmentManager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view, and resets the selected
        // menu index to 0.
        appViewModel.selectedMenuIndex.value = 0
    }

    private fun initActivityRv() {
        mBinding.rvScheme.adapter = activityAdapter
        activityAdapter.setSingleItemClickListener { pos, item ->
            vm.selectActivity(pos)

        }
    }

    private fun toPayScan() {
        toScanCodeThenDismiss {
            // The scanned code is passed on together with the Scan method to create the gift card
            // order.
            vm.handleMakeOrderGiftCard(PayMethodModelEnum.Scan, it)
        }
    }

    private fun toPayCash() {
        PayCashDF().apply {
            withArg("ARGUMENT_ENTER_TYPE", 2)
            // Falls back to zero if the selection was cleared before cash entry opened.
            withArg("ARGUMENT_NEED_PAY_AMOUNT", vm.selectedActivity.value?.amount ?: BigDecimal.ZERO)
            // Enter type 2 and the amount are set as arguments before show, so PayCashDF can read
            // them when it is created.
            onConfirmListener = GiftCardPurchaseDFToPayCashClosure1x1(this, this@GiftCardPurchaseDF)
        }.show(childFragmentManager)
    }

    internal fun toPayWaiting() {
        if (payWaitingDF == null) {
            payWaitingDF = PayWaitingDF()
        }
        payWaitingDF?.show(childFragmentManager)
    }

    internal suspend fun toPaySuccess() {
        paySuccessDF = ReChargePaySuccessDF().also {
            // Confirming the success dialog closes this whole purchase page.
            it.onConfirmListener = {
                dismissAllowingStateLoss()
            }
            it.show(childFragmentManager)
        }
        // 稍候再关闭等待弹窗
        delay(16)
        payWaitingDF?.dismissAllowingStateLoss()
        payWaitingDF = null
    }

    internal suspend fun toPayError(errorMsg: String) {
        payErrorDF = RechargePayErrorDF().withArg("ARGUMENT_ERROR_MESSAGE", errorMsg).also {
            it.show(childFragmentManager)
        }
        // Same order as in toPaySuccess: the error dialog, carrying errorMsg, is shown first, then
        // the waiting dialog is dismissed and released.
        delay(16)
        payWaitingDF?.dismissAllowingStateLoss()
        payWaitingDF = null
    }

}
