/*
 * Pairs an optional refund timeline entry with the TimeLineStatus it is shown with.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.module.orderCenter.detail.delivery.TimeLineStatus

data class TakeOutRefundTimeLineWrapper(
    val timeLineModel: OrderDetailModel.TakeOutRefundTimeLineModel? = null,
    val type: TimeLineStatus
)
