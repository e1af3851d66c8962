/*
 * Holds a recharge scheme whose fields are mutable and non-null.
 */
package com.raldenex.pos.data.response

data class MemberRechargeSchemeDto(
    var activityId: Long,
    var defaultFlag: Boolean,
    var name: String
)
