/*
 * Pairs an optional timeline entry with the row kind that tells the adapter how to draw it.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

import com.raldenex.pos.data.model.OrderDetailModel

data class DeliveryTimeLineWrapper(
    val timeLine: OrderDetailModel.DeliveryTimeLineDTO? = null,
    val type: TimeLineStatus
)
