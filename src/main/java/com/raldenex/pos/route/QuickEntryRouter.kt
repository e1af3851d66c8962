/*
 * Opens menu pages and order search on top of the current activity. getH5Url maps a MenuPageEnum
 * to a route appended to a fixed H5 base URL. Both toH5Page overloads show a MenuPageDF with URL
 * and title arguments, plus the page enum when there is one. toOrderSearch shows OrderCenterDF and
 * posts the order ID on LiveEventBus. Fragments are shown only when a current activity reference
 * is present.
 */
package com.raldenex.pos.route

import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.h5.MenuPageDF
import com.raldenex.pos.module.orderCenter.OrderCenterDF
import com.raldenex.pos.utils.DeviceInfoUtil

class QuickEntryRouter {

    fun getH5Url(menuPage: MenuPageEnum): String {
        val h5RouteUrl = when (menuPage) {
            // Carries this device's ID and deviceType=1 as query parameters.
            MenuPageEnum.Message -> {
                "message/posV2?deviceId=${DeviceInfoUtil.getDeviceId(BaseApplication.appContext)}&deviceType=1"
            }

            MenuPageEnum.Ingredients -> {
                "shopMaterial/shop"
            }

            MenuPageEnum.Foods -> {
                "commodity/shop"
            }

            MenuPageEnum.Practices -> {
                "shopPractice/shop"
            }

            // appViewModel.memberInfo must hold a value when Member or GiftCard is routed, because
            // the value is force-unwrapped.
            MenuPageEnum.Member, MenuPageEnum.GiftCard -> {
                "memberInfo/pos?memberId=${appViewModel.memberInfo.value!!.memberId}"
            }

            MenuPageEnum.Materiel -> {
                "validityPeriod/pos"
            }
            else -> {
                ""
            }
        }

        // Pages with no route fall back to an empty string; for example, CartScreen or Setting
        // give the bare base URL ending in #/h5/.
        return "https://h5.vendor.example/#/h5/" + h5RouteUrl
    }

    /**
     * @param h5Link: 合并后的跳转链接
     * @param pageEnum 非空时作为页面参数传入
     * @param title 菜单名称
     */
    fun toH5Page(h5Link: String, title: String, pageEnum: MenuPageEnum?) {
        // Returns without showing anything when there is no current activity or its reference has
        // been cleared.
        val currentActivity = BaseApplication.getInstance().currentActivity?.get() ?: return
        val df = MenuPageDF().withArg("ARGUMENT_URL", h5Link)
            .withArg("ARGUMENT_TITLE", title)
        if (pageEnum != null) {
            df.withArg("ARGUMENT_PAGE", pageEnum)
        }
        df.show(currentActivity.supportFragmentManager)
    }

    /**
     * Takes the URL from getH5Url and the title from the enum, and always sets the page argument.
     */
    fun toH5Page(pageEnum: MenuPageEnum) {
        val currentActivity = BaseApplication.getInstance().currentActivity?.get() ?: return
        MenuPageDF()
            .withArg("ARGUMENT_URL", getH5Url(pageEnum))
            .withArg("ARGUMENT_TITLE", pageEnum.title)
            .withArg("ARGUMENT_PAGE", pageEnum)
            .show(currentActivity.supportFragmentManager)
    }

    fun toOrderSearch(orderId: String) {
        BaseApplication.getInstance().currentActivity?.get()
            ?.run {  OrderCenterDF().show(supportFragmentManager) }
        // The order ID is posted even when no activity was found to show OrderCenterDF.
        LiveEventBus.get<String>("EVENT_TO_ORDER_DETAIL").postDelay(orderId, 0)
    }
}
