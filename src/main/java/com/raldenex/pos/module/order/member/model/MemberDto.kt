/*
 * Minimal member reference: a required id plus an optional nickname and phone.
 */
package com.raldenex.pos.module.order.member.model

data class MemberDto(
    val id : Long,
    val nickName : String?,
    val phone : String?
)
