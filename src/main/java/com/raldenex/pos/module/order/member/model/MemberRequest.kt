/*
 * Mutable pair of member and brand IDs; unlike MemberInfo, neither field has a default.
 */
package com.raldenex.pos.module.order.member.model

data class MemberRequest(
    var memberId: Long,   // 会员ID
    var brandId: Long    // 品牌ID
)
