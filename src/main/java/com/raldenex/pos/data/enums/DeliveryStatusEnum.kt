package com.raldenex.pos.data.enums

/**
 * Declaration order follows ascending value, so ordinal order matches code order.
 */
enum class DeliveryStatusEnum(val value: Int) {
    Initial(-200), /*初始化*/
    WaitOrder(4), /*待发单*/
    Ordered(7), /*已发单*/
    InShop(11), /*已到店*/
    Delivering(15), /*配送中*/
    SelfDelivering(80), /*自送中*/
    Canceled(99), /*已取消*/
    Finished(100), /*已送达*/
}
