/*
 * Reacts to a print-failure push by playing an alert sound and, when an AppCompatActivity is in
 * front, showing a confirm/cancel dialog. Confirming marks the pushed messages as read, then opens
 * either the message-center page or an order search, depending on the notice config. The handler
 * is a singleton, so the injected player and repository are shared across messages.
 */
package com.raldenex.pos.push.data

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.baselib.utils.show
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

@Singleton
class PrintErrorPushMessageHandler @Inject constructor() : BasePushMessageHandler() {

    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    @Inject
    lateinit var noticeRepo: NoticeRepository

    override var msgType: PushMessageType = PushMessageType.PRINT_FAIL

    /**
     * Errors thrown in the confirm coroutine, such as failed read requests or routing, go to
     * ExceptionHandler instead of crashing the app.
     */
    internal val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        ExceptionHandler.handleException(throwable)
    }

    override fun handleMessage(message: BasePushMessage) {
        // Unchecked cast, so any other BasePushMessage subtype throws ClassCastException here.
        val pushMsg = message as PrintErrorPushMessage
        musicHelper.play(R.raw.printer_error)
        // The sound has already played, so with no foreground AppCompatActivity the push is only
        // heard and no dialog appears.
        val currentActivity = BaseApplication.getInstance().currentActivity?.get() as? AppCompatActivity
            ?: return

        // The dialog text is chosen in order: the unread count when jump is set, a generic text
        // when msg is null or empty, otherwise the first entry's text.
        val dialogDF = ConfirmCancelDF.getInstance(
            title = "打印失败",
            confirmTitle = "现在处理",
            cancelTitle = "稍后再说",
            content = if (pushMsg.jump) "您已有${pushMsg.unreadCount}条打印失败消息未查看，请到消息中心处理" else if (pushMsg.msg.isNullOrEmpty()) "您有订单打印失败，请及时处理"
                else pushMsg.msg.first().msg,
        ) { fragment ->
            currentActivity.lifecycleScope.launch(exceptionHandler) {
                // Each id is marked read in turn before routing, so one failure stops both the
                // remaining reads and the navigation.
                pushMsg.msg?.map { it.id }?.forEach {
                    // 消息已读
                    noticeRepo.readMessage(it)
                }

                // A missing config or code counts as 0, so code 2 opens the message center, while
                // 1 or no config opens the order search.
                if ((noticeRepo.noticeConfig?.printFailAlert?.code ?: 0) > 1) {
                    val router = QuickEntryRouter()
                    val page = MenuPageEnum.Message
                    router.toH5Page(router.getH5Url(page), page.title, page)
                } else {
                    // With no messages the search gets an empty order id.
                    QuickEntryRouter().toOrderSearch(pushMsg.msg?.firstOrNull()?.orderId ?: "")
                }
            }
            // Dismissal does not wait for the coroutine, which stays tied to the activity's
            // lifecycle.
            fragment.dismissAllowingStateLoss()
        }
        dialogDF.show(currentActivity.supportFragmentManager)
    }
}
