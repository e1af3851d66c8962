/*
 * Shows a push notice as a confirm/cancel dialog on the foreground activity, letting the user open
 * the order search for the given order.
 */
package com.raldenex.pos.push

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.utils.show
import com.raldenex.pos.route.QuickEntryRouter

object PushUtil {

    fun toOrderSearchPage(noticeTitle: String, noticeContent: String, orderId: String) {
        // Does nothing when no current activity is tracked or its reference has been released.
        val currentActivity = BaseApplication.getInstance().currentActivity?.get() ?: return
        val dialogFragment = ConfirmCancelDF.getInstance(
            noticeTitle, "去处理", "知道了", noticeContent, false, false, false, {
                it.dismissAllowingStateLoss()
            }, {
                //跳转到订单搜索
                QuickEntryRouter().toOrderSearch(orderId)
                it.dismissAllowingStateLoss()
            }
        )
        dialogFragment.show(currentActivity.supportFragmentManager)
    }
}
