/*
 * Lists delivery strategies with the integer codes 1, 2 and 5.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

enum class DeliveryStrategyEnum(val code: Int) {
    FromFeeLeast(1),
    CallMultPlatform(2),
    Manual(5)
}
