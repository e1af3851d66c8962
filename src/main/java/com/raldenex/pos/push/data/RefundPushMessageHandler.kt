/*
 * Handles refund pushes for four delivery platforms by playing a platform-specific sound and then
 * prompting staff. TikTok refunds go to the order search page through PushUtil. The other
 * platforms get a refund-detail dialog on the current activity. Confirming that dialog calls
 * agreeRefund on orderViewModel, and cancelling it opens a reject dialog that dismisses the detail
 * dialog once the rejection is confirmed. musicHelper is field-injected, so handleMessage must not
 * run before injection.
 */
package com.raldenex.pos.push.data

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.baselib.utils.dot
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.order.orderViewModel
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.RefundDescUtil
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.TakeOutRefundRejectDF
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.TakeRefundDetailDF
import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.PushUtil
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import com.raldenex.pos.utils.OrderPlatformUtil
import com.raldenex.pos.utils.SpanStringUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RefundPushMessageHandler @Inject constructor() : BasePushMessageHandler() {

    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    override var msgType: PushMessageType = PushMessageType.REFOUND

    override fun handleMessage(message: BasePushMessage) {
        // The unchecked cast throws if a non-refund message reaches this handler, so dispatch must
        // route only REFOUND messages here.
        message as RefundPushMessage
        val platFormEnum = OrderPlatformUtil.getPlatform(message.platform)
        // Any platform outside these four returns here, before any sound or dialog.
        when (platFormEnum) {
            PlatFormEnum.MeiTuanCenter, PlatFormEnum.Elm, PlatFormEnum.TikTok, PlatFormEnum.JDms -> {
            }
            else -> return
        }
        musicHelper.play(
            when (platFormEnum) {
                PlatFormEnum.Elm -> R.raw.ele_refound
                PlatFormEnum.TikTok -> R.raw.tiktok_refound
                PlatFormEnum.JDms -> R.raw.jd_refound
                else -> R.raw.mt_refound
            }
        )
        if (platFormEnum == PlatFormEnum.TikTok) {
            showTiktokDialog(message)
        } else {
            showNewDialog(message, platFormEnum)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showNewDialog(msg: RefundPushMessage, platFormEnum: PlatFormEnum) {
        // With no current activity, the method returns without a dialog, although the sound has
        // already played.
        val topActivity = BaseApplication.getInstance().currentActivity?.get() ?: return
        val title = "${platFormEnum.title}退款申请"
        val daySn = "#${msg.daySn}"
        // Types 1 and 3 get the same label, and any other value, including 0, falls back to the
        // generic label.
        val refundType = when (msg.refundType) {
            1 -> "整单退款"
            2 -> "部分退款"
            3 -> "整单退款"
            else -> "退款"
        }
        val string = "${platFormEnum.title}${daySn}号单，顾客申请${refundType}，"
        // daySn and refundType are both substrings of string, and they are passed to getRedString
        // alongside it.
        val content: CharSequence = SpanStringUtil.getRedString(string, daySn, refundType)
        // 申请理由
        val reasonResult = "申请理由 : ${msg.refundApplyExtDTO.reason}"
        // 退款金额
        val refundTotalAmount: String =
            msg.refundApplyExtDTO.refundTotalAmount?.dot(2, true) ?: ""
        // 商品
        val goods = msg.refundApplyExtDTO.details ?: emptyList()
        // 图片
        val refundCredentialPicture = msg.refundApplyExtDTO.refundCredentialPicture ?: emptyList()
        val newContent = SpannableStringBuilder()
        newContent.append(content)
        // The reason, amount and credential pictures are appended after the order line, so the
        // dialog shows one combined text.
        newContent.append(
            RefundDescUtil.getRefundDesc(
                reasonResult, refundTotalAmount, "0", "0", refundCredentialPicture
            )
        )
        val goodsText = RefundDescUtil.getGoodsText(goods)
        TakeRefundDetailDF.getInstance(
            title,
            newContent,
            goodsText,
            true,
            cancelListener = { toRejectPage(it, msg, platFormEnum, topActivity.supportFragmentManager) },
            confirmListener = {
                orderViewModel?.agreeRefund(msg.orderId, platFormEnum, "")
                it.dismissAllowingStateLoss()
            }).apply {
            // Both buttons start unclickable with a two-second countdown on confirm. Two
            // main-looper posts at 1000 and 2000 ms update the label, and the second restores
            // clickability and the normal background.
            onInitView = {
                it.tvCancel.isClickable = false
                it.tvConfirm.isClickable = false
                it.tvConfirm.setBackgroundResource(R.drawable.bg_simple_edittext_confirm_unavailable)
                it.tvConfirm.text = "同意 (2s)"
                Handler(Looper.getMainLooper()).postDelayed({
                    it.tvConfirm.text = "同意 (1s)"
                }, 1000)
                Handler(Looper.getMainLooper()).postDelayed({
                    it.tvConfirm.text = "同意"
                    it.tvCancel.isClickable = true
                    it.tvConfirm.isClickable = true
                    it.tvConfirm.setBackgroundResource(R.drawable.bg_simple_edittext_confirm)
                }, 2000)
            }
        }.show(topActivity.supportFragmentManager)
    }

    private fun toRejectPage(
        refundDialog: AppCompatDialogFragment, msg: RefundPushMessage,
        platFormEnum: PlatFormEnum, fm: FragmentManager
    ) {
        // The reject dialog gets the order id, the platform and an empty refund number. Its
        // confirm listener closes the refund dialog, so both dialogs end together.
        TakeOutRefundRejectDF().withArg("ARG_ORDER_ID", msg.orderId).withArg(
            "ARG_PLATFORM", platFormEnum
        ).withArg("ARG_REFUND_NUMBER", "")
            .apply { onConfirmListener = { refundDialog.dismissAllowingStateLoss() } }.show(fm)
    }

    private fun showTiktokDialog(msg: RefundPushMessage) {
        // Only daySn and orderId come from the message. The rest of the refund details are not
        // shown on this path.
        PushUtil.toOrderSearchPage(
            "配送异常",
            "外卖${msg.daySn}号单配送异常，请及时处理",
            msg.orderId
        )
    }
}
