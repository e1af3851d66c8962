/*
 * Holds a response as plain data, mostly untyped Any? values, with only channelList (non-null
 * List<Int>) and strategy (nullable Int) given concrete types.
 */
package com.raldenex.pos.data.response.orderCenter

/**
 * Being a data class, equals, hashCode and copy cover all sixteen constructor properties,
 * including the Any? ones.
 */
data class DeliveryConfigResp(
    val bookAutoPre: Any?,
    val callSequence: Any?,
    val callTime: Any?,
    val channelList: List<Int>,
    val dispatchTime: Any?,
    val id: Any?,
    val openAllChannelList: List<Any?>,
    val platform: Any?,
    val platformCancelRecall: Any?,
    val recallLimitTime: Any?,
    val secondFlag: Any?,
    val secondRecallMin: Any?,
    val shopId: Any?,
    val strategy: Int?,
    val timeOutFlag: Any?,
    val transferMin: Any?
)
