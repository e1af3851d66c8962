/*
 * Lists delivery channels, each tagged with an integer code.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

enum class DeliveryChannel(val code: Int) {
    Manuel(999),
    DD(200),
    SF(201),
    MT(204),
    UU(207),
    DF(208),
    WD(210)

}
