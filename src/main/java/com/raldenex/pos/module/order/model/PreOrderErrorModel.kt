/*
 * Pairs an error description with the preview order lines reported invalid.
 */
package com.raldenex.pos.module.order.model

import com.raldenex.pos.data.response.PreviewOrderResp

data class PreOrderErrorModel(
    var desc: String,
    var invalidItems: List<PreviewOrderResp.OrderDetail>
)
