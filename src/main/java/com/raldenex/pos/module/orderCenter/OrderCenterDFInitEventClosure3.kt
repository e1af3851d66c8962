/*
 * When invoked, it ignores the view and opens the Message page's H5 URL, titled by the page,
 * through a new QuickEntryRouter.
 */
package com.raldenex.pos.module.orderCenter

import android.view.View
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter

internal object OrderCenterDFInitEventClosure3 : (View) -> Unit by {
    val router = QuickEntryRouter()
    val page = MenuPageEnum.Message
    router.toH5Page(router.getH5Url(page), page.title, page)
}
