/*
 * Groups orders into lists by state (waiting out, waiting fetch, shown, and an optional search
 * list), with counts per state, per source, overall and for timed-out orders.
 */
package com.raldenex.pos.module.prepareBoard.data

data class OutMealBoardResponse(
    val waitOutOrder: List<OrderInfoModel>,
    val waitFetchOrder: List<OrderInfoModel>,
    val searchOrder: List<OrderInfoModel>?,
    val showOrder: List<OrderInfoModel>,
    val waitOutOrderNum: Int,
    val waitFetchOrderNum: Int,
    val allCount: Int,
    val miniCount: Int,
    val posCount: Int,
    val eleCount: Int,
    val meituanCount: Int,
    val qiMaiCount: Int,
    val timeoutOrderCount: Int,
    val jdmsCount: Int
)
