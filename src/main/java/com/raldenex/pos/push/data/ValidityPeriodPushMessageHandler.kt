/*
 * Handles validity-period push messages by decoding their JSON extension, optionally playing a
 * sound and optionally showing a confirm dialog over the current foreground activity.
 * handleMessage parses the message, checks the speech switch, then calls showDialog, which builds
 * its highlighted text through getDialogContent. Confirming the dialog marks the message read
 * through readMsg on the activity's lifecycle scope, then opens the materials H5 page for the
 * item.
 */
package com.raldenex.pos.push.data

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.base.ProcessLifecycleObserver
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.pos.R
import com.raldenex.pos.data.repos.setting.NoticeRepository
import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat

@Singleton
class ValidityPeriodPushMessageHandler @Inject constructor(
    private val mediaHelper: MediaPlayerHelper,
    private val gson: Gson,
    private val noticeRepo: NoticeRepository
) :
    BasePushMessageHandler() {
    override var msgType = PushMessageType.ValidityPeriod

    /**
     * Sends failures from readMsg's coroutine to the app-wide handler instead of the default
     * uncaught-exception path.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        ExceptionHandler.handleException(throwable)
    }

    override fun handleMessage(message: BasePushMessage) {
        // Unchecked cast: any other message type routed here throws ClassCastException; on success
        // message is smart-cast so extInfo is reachable.
        message as ValidityPeriodPushMessage
        val ext = gson.fromJson(message.extInfo, ValidityPeriodPushMessage.ExtInfo::class.java)
        logcat(LogPriority.DEBUG) { "AAA:ext:$ext" }
        // Speech and dialog switches are independent, so both equal to 1 plays the sound and shows
        // the dialog.
        if (ext.materialValiditySpeech == 1) {
            mediaHelper.play(R.raw.validity_period)
        }
        //使用1 关闭0
        if (ext.materialValidityNotify == 1) {
            showDialog(ext)
        }
    }

    /**
     * 展示弹窗
     */
    private fun showDialog(ext: ValidityPeriodPushMessage.ExtInfo) {
        // Each guard returns silently, so with no current activity, a destroyed fragment manager
        // or the app in background no dialog appears, though the sound may already have played.
        val curActivity: AppCompatActivity =
            BaseApplication.getInstance().currentActivity?.get() ?: return
        if (curActivity.supportFragmentManager.isDestroyed) return
        if (!ProcessLifecycleObserver.isFront()) {
            return
        }
        // The fixed tag keeps at most one such dialog, so a newer push replaces the older one
        // instead of stacking.
        val oldFragment =
            curActivity.supportFragmentManager.findFragmentByTag("ValidityPeriod_NewConfirmCancelDF")
        if (oldFragment is ConfirmCancelDF) {
            oldFragment.dismissAllowingStateLoss()
        }
        val dialogContent = getDialogContent(ext)
        val dialog = ConfirmCancelDF.getInstance(
            title = "半成品过期提示",
            confirmTitle = "现在处理",
            cancelTitle = "稍后再说",
            content = dialogContent,
        ) {
            // The read request only starts here and runs asynchronously; navigation does not wait
            // for it.
            readMsg(curActivity, ext.msgId.toString())

            QuickEntryRouter().let { router ->
                router.toH5Page(
                    h5Link = router.getH5Url(MenuPageEnum.Materiel) + "?id=${ext.id}&tab=1&name=${ext.materialSpuName}",
                    title = MenuPageEnum.Materiel.title,
                    pageEnum = MenuPageEnum.Materiel
                )
            }
            it.dismissAllowingStateLoss()
        }
        dialog.show(curActivity.supportFragmentManager, "ValidityPeriod_NewConfirmCancelDF")
    }

    /** 设置为已读消息 */
    private fun readMsg(curActivity: AppCompatActivity, msgId: String) {
        // Tied to the activity's lifecycle, so the request is cancelled if that activity is
        // destroyed.
        curActivity.lifecycleScope.launch(exceptionHandler) {
            noticeRepo.readMessage(msgId)
        }
    }

    /*
    (商品名称)将于N天(小时/分钟)后过期
     */
    private fun getDialogContent(ext: ValidityPeriodPushMessage.ExtInfo): SpannableString {
        val confirmRule = "${ext.expireRule.value}"
        // Unknown units map to an empty label, leaving only the number in red.
        val confirmLabel = when (ext.expireRule.time) {
            "day" -> "天"
            "hour" -> "小时"
            "minutes" -> "分钟"
            else -> ""
        }
        val prepareName = if (ext.prepareName != null) "(${ext.prepareName})" else ""
        // 拼接原始文本
        val text = "${ext.materialSpuName}${prepareName}将于"
        val fullText = "${text}${confirmRule}${confirmLabel}后过期"
        // Worked case: name 鸡肉, prepareName 腌制, value 3, time hour give 鸡肉(腌制)将于3小时后过期; the prefix
        // is 8 characters, so the red span covers indexes 8 to 11, exactly 3小时.
        var startIndex = text.length
        val spannableString = SpannableString(fullText)
        val color = ForegroundColorSpan(Color.parseColor("#DC1E37"))
        spannableString.setSpan(
            color,
            startIndex,
            startIndex + confirmRule.length + confirmLabel.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
