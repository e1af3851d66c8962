package com.raldenex.pos.utils

/**
 * 配送
 */
object OrderDeliveryUtil {

    /**
     * 外卖平台订单改由商家自配送（平台不提供配送）
     * @param platform 订单平台
     * @param platformSelfDelivery 是否由平台提供配送
     */
    fun isPlatformToSelfDelivery(platform: Int, platformSelfDelivery: Boolean?): Boolean {
        return !OrderPlatformUtil.selfPlatForms.contains(platform) && platformSelfDelivery == false
    }
}
