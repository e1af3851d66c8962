/*
 * Shows a balance warning dialog on the current activity when a balance-warn push arrives;
 * confirming opens the payload's action URL as an H5 page and closes the dialog.
 */
package com.raldenex.pos.push.data

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.utils.show
import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import com.raldenex.pos.route.QuickEntryRouter

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BalanceWarnPushMessageHandler @Inject constructor():BasePushMessageHandler(){
    override var msgType: PushMessageType = PushMessageType.BALANCE_WARN

    override fun handleMessage(message: BasePushMessage) {
        val msg = message as BalanceWarnPushMessage
        // Without a live current activity the message is dropped here and nothing is kept for
        // later.
        val activity = BaseApplication.getInstance().currentActivity?.get()?:return
        ConfirmCancelDF.getInstance(
            title = "账户余额提醒",
            confirmTitle = "去充值",
            cancelTitle = "知道了",
            content = "当前余额${msg.balance}元,低于预警阈值${msg.threshold}元\n为保障您的配送服务请及时充值",
            confirmListener = {
                QuickEntryRouter().toH5Page(msg.actionUrl, "", null)
                it.dismissAllowingStateLoss()
            }).show(activity.supportFragmentManager)
    }
}
