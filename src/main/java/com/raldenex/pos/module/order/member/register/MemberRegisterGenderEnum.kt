/*
 * Gender options for registration, each with its displayed label.
 */
package com.raldenex.pos.module.order.member.register

import java.io.Serializable

enum class MemberRegisterGenderEnum(val title: String) : Serializable {
    Man("男性"),
    Woman("女性")
}
