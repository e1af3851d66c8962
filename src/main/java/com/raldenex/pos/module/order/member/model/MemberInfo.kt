/*
 * Mutable member record whose fields all default, so it can be built without arguments.
 */
package com.raldenex.pos.module.order.member.model

data class MemberInfo(
    var memberId: Long = 0L,          // 会员ID
    var phone: String = "",           // 手机号
    var nickName: String = ""         // 昵称
)
