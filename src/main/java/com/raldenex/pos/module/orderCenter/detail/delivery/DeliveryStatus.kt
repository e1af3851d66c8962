/*
 * Lists delivery states with integer codes that rise from Initial (-200) to Finished (100).
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

/**
 * 配送状态
 */
enum class DeliveryStatus(val code: Int) {
    Initial(-200),
    WaitOrder(4),
    Ordered(7),
    InShop(11),
    Delivering(15),
    SelfDelivering(80),
    Canceled(99),
    Finished(100)
}
