/*
 * Holds a recharge activity list, a prepay description and style, all nullable.
 */
package com.raldenex.pos.data.response

data class MemberRechargeActivityListResp(
    val list: List<MemberRechargeActivityResp>?,
    val prePayDesc: String?,
    val styleDTO: StyleDTO?
)
