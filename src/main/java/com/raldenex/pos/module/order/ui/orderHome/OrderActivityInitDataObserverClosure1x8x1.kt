/*
 * Suspend block that waits one second, then shows the announcement dialog for the given list on
 * the activity's fragment manager, but only if newInstanceWhenNotShow returns a dialog.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.utils.show
import com.raldenex.pos.data.response.AnnounceDetail
import com.raldenex.pos.module.order.announcement.AnnouncementDF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 显示公告
internal class OrderActivityInitDataObserverClosure1x8x1(
    private val announceList: List<AnnounceDetail>,
    private val activity: OrderActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        AnnouncementDF.newInstanceWhenNotShow(announceList)?.show(activity.supportFragmentManager)
    }

}
