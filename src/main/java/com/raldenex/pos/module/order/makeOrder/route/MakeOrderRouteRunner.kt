/*
 * Turns route events from the make-order view model into dialogs shown in the order fragment's
 * child fragment manager. initObservers collects four flows from the trigger and launches each
 * emission in the view lifecycle scope, and the suspend methods then show the matching dialog. The
 * waiting and mini-program dialogs are kept in fields so that later result screens can dismiss
 * them. In payment steps the next dialog is shown first, then after 16 ms the earlier one is
 * closed.
 */
package com.raldenex.pos.module.order.makeOrder.route

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.collectIn
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import com.raldenex.pos.module.order.makeOrder.dialogs.CancelOrderFailDF
import com.raldenex.pos.module.order.makeOrder.orderType.OrderTypeDF
import com.raldenex.pos.module.order.pay.PayMethodDF
import com.raldenex.pos.module.order.pay.balance.PayBalanceDF
import com.raldenex.pos.module.order.pay.balance.VerifyPasswordDF
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import com.raldenex.pos.module.order.pay.custom.PayCustomChannelsDF
import com.raldenex.pos.module.order.pay.giftcard.PayGiftCardDF
import com.raldenex.pos.module.order.pay.result.PayErrorDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import com.raldenex.pos.module.order.pay.result.PayWaitingDF
import com.raldenex.pos.module.order.pay.wxmini.PayWxMiniDF
import com.raldenex.pos.utils.ScanCodeUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat

class MakeOrderRouteRunner(
    private val df: MakeOrderDF,
    val vm: MakeOrderViewModel,
) : MakeOrderRoute {

    /**
     * Read once at construction, so the runner must be built while df is attached;
     * childFragmentManager throws before that.
     */
    private val fm = df.childFragmentManager

    private var payErrorDF: PayErrorDF? = null
    private var paySuccessDF: PaySuccessDF? = null
    private var payWaitingDF: PayWaitingDF? = null
    private var payWxMiniDF: PayWxMiniDF? = null

    /**
     * Must run after df's view exists, because viewLifecycleOwner throws when there is no view;
     * the collectors stop with that view's lifecycle.
     */
    override fun initObservers() {
        (vm.route as MakeOrderRouteTrigger).run {

            this@MakeOrderRouteRunner.logcat(LogPriority.DEBUG) { "MakeOrderRouteRunner initObservers" }
            toPage.collectIn(df.viewLifecycleOwner) {
                this@MakeOrderRouteRunner.logcat(LogPriority.DEBUG) { "toPage:${it.first},${it.second}" }
                // Each emission gets its own coroutine, so a handler suspended in delay does not
                // hold back the next event on the same flow.
                df.viewLifecycleOwner.lifecycleScope.launch(
                    block = MakeOrderRouteRunnerInitObserversClosure2x2(it, this@MakeOrderRouteRunner)
                )
            }
            toPayMethod.collectIn(df.viewLifecycleOwner) {
                this@MakeOrderRouteRunner.logcat(LogPriority.DEBUG) { "toPayMethod.collectIn:$it" }
                df.viewLifecycleOwner.lifecycleScope.launch(
                    block = MakeOrderRouteRunnerInitObserversClosure3x2(it, this@MakeOrderRouteRunner)
                )
            }
            toPayResult.collectIn(df.viewLifecycleOwner) {
                df.viewLifecycleOwner.lifecycleScope.launch(
                    block = MakeOrderRouteRunnerInitObserversClosure4x1(it, this@MakeOrderRouteRunner)
                )
            }
            toTakeMeal.collectIn(df.viewLifecycleOwner) {
                df.viewLifecycleOwner.lifecycleScope.launch(
                    block = MakeOrderRouteRunnerInitObserversClosure5x1(this@MakeOrderRouteRunner, it)
                )
            }
        }
    }

    override suspend fun toPayWaiting() {
        // The pay-method dialogs are closed only after the waiting dialog has been shown and 16 ms
        // have passed.
        PayWaitingDF().apply { payWaitingDF = this }.show(fm)
        delay(16L)
        closePayMethods()
    }

    override suspend fun toPaySuccess() {
        // The meal type is reset to its default before the success dialog appears.
        vm.orderConfigRepo.setDefaultMealType()
        PaySuccessDF().apply { paySuccessDF = this }.show(fm)
        delay(16L)
        // Nulling each field after dismissing it makes a second call skip that dialog; the
        // state-loss variant still works after the fragment's state is saved.
        payWaitingDF?.dismissAllowingStateLoss()
        payWaitingDF = null
        payWxMiniDF?.dismissAllowingStateLoss()
        payWxMiniDF = null

    }

    override suspend fun toPayError(errorMsg: String) {
        val errorDialogFragment = PayErrorDF()
        errorDialogFragment.arguments = Bundle().apply {
            putString("ARGUMENT_ERROR_MESSAGE", errorMsg)
        }
        // Confirm starts a repay only while vm.isPaying is true, and the dialog closes in either
        // case.
        errorDialogFragment.onConfirmListener = {
            if (vm.isPaying.value) {
                vm.handleClickRepay()
            }
            errorDialogFragment.dismissAllowingStateLoss()
        }
        errorDialogFragment
            .apply { payErrorDF = this }
            .show(fm)
        delay(16L)
        // Only the waiting dialog is closed here; the mini-program dialog stays open, unlike on
        // success.
        payWaitingDF?.dismissAllowingStateLoss()
        payWaitingDF = null
    }

    override suspend fun toBack() {
        df.toBack()
    }

    override suspend fun toPayMethods() {
        PayMethodDF().show(fm)
    }

    override suspend fun closePayMethods() {
        // Closing is a broadcast on this key with an empty payload, so it does not need references
        // to the pay-method dialogs.
        LiveEventBus
            .get<String>("EVENT_CLOSE_PAY_METHOD")
            .post("")
    }

    override suspend fun toFreeCheck() {
        // Confirming starts the zero-cash payment before the dialog is dismissed.
        val listener = { dialog: AppCompatDialogFragment ->
            vm.handleZeroCashPay()
            dialog.dismissAllowingStateLoss()
        }
        ConfirmCancelDF.getInstance(
            "提示",
            "确定",
            "取消",
            "确认该订单免支付？",
            confirmListener = listener
        )
            .show(fm)
    }

    override suspend fun toLimitPayMethodPage() {
        // The cancel button calls cancelNoActivity and the confirm button calls confirmNoActivity;
        // both dismiss the dialog first.
        val listener: (AppCompatDialogFragment) -> Unit = {
            it.dismissAllowingStateLoss()
            vm.cancelNoActivity()
        }
        val listener2: (AppCompatDialogFragment) -> Unit = {
            it.dismissAllowingStateLoss()
            vm.confirmNoActivity()
        }
        ConfirmCancelDF
            .getInstance(
                "商品优惠不可用",
                "确定",
                "重新选择",
                vm.getLimitPayMethodDialogDesc(),
                cancelListener = listener,
                confirmListener = listener2
            )
            .show(fm)
    }

    override suspend fun toPasswordNotSet() {
        ConfirmCancelDF
            .getInstance(
                "用户未设置支付密码",
                "我知道了",
                "取消",
                "请引导用户在小程序端-我的->【余额支付设置】中设置",
                confirmListener = MakeOrderRouteRunnerToPasswordNotSetClosure2
            )
            .show(fm)
    }

    override suspend fun toTakeMeal(onConfirmFun: (() -> Unit)?) {
        // The dialog opens on the meal type that is currently selected; onConfirmFun may be null
        // and is passed through unchanged.
        OrderTypeDF.newInstance(vm.selectedMealType.value).apply {
            onConfirmListener = MakeOrderRouteRunnerToTakeMealClosure2x1(onConfirmFun)
        }.show(fm)
    }

    override suspend fun toVerifyPassword() {
        VerifyPasswordDF().show(fm)
    }


    override suspend fun toCancelOrderFail() {
        CancelOrderFailDF().show(fm)
    }

    override suspend fun toPayScan() {
        // The with block brings ScanCodeUtil's extension into scope; the scanned string goes
        // straight to vm.handleScanCode.
        with(ScanCodeUtil) {
            df.toScanCodeThenDismiss {
                vm.handleScanCode(it)
            }
        }
    }

    override suspend fun toPayCash() {
        logcat(LogPriority.DEBUG) { "toPayCash" }
        PayCashDF()
            .also {
                // Enter type 0 and the unpaid amount are read when the dialog is created, so later
                // changes to vm.unPaidAmount do not reach this dialog.
                it.withArg("ARGUMENT_ENTER_TYPE", 0)
                it.withArg("ARGUMENT_NEED_PAY_AMOUNT", vm.unPaidAmount)
                it.onConfirmListener = MakeOrderRouteRunnerToPayCashClosure3x1(it, this)
            }
            .show(fm)
    }

    override suspend fun toPayMiniProgram() {
        // The field is kept so that toPaySuccess can dismiss this dialog.
        PayWxMiniDF().apply { payWxMiniDF = this }.show(fm)
    }

    override suspend fun toPayBalance() {
        PayBalanceDF().show(fm)
    }

    override suspend fun toPayGiftCard() {
        PayGiftCardDF().show(fm)
    }

    override suspend fun toPayCustom() {
        PayCustomChannelsDF().show(fm)
    }
}
