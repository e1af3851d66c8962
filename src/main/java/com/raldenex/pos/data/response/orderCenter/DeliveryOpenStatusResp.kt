/*
 * Models a response whose main content is a list of per-channel entries, each a nested
 * ChannelOpenStatus with typed channel and status values plus optional Any? shop and contact
 * fields.
 */
package com.raldenex.pos.data.response.orderCenter

/**
 * channelOpenStatusList is the only non-nullable property here; the other four are Any?.
 */
data class DeliveryOpenStatusResp(
    val business: Any?,
    val businessDesc: Any?,
    val channelOpenStatusList: List<ChannelOpenStatus>,
    val cityName: Any?,
    val phone: Any?
) {
    /**
     * Nested, so outside code refers to it as DeliveryOpenStatusResp.ChannelOpenStatus;
     * deliveryChannel, deliveryChannelDesc, deliveryType and status are its only non-nullable
     * fields.
     */
    data class ChannelOpenStatus(
        val channelShopId: Any?,
        val deliveryChannel: Int,
        val deliveryChannelDesc: String,
        val deliveryType: String,
        val merchantNo: Any?,
        val platformLinkMan: Any?,
        val platformLinkPhone: Any?,
        val platformShopAddress: Any?,
        val platformShopLatitude: Any?,
        val platformShopLongitude: Any?,
        val platformShopName: Any?,
        val serviceCode: Any?,
        /**
         * 开启状态
         */
        val status: String
    )
}
