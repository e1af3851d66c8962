/*
 * Builds a MemberInfo from a MemberDto and keeps its id as is.
 */
package com.raldenex.pos.data.mapper

import com.raldenex.pos.module.order.member.model.MemberDto
import com.raldenex.pos.module.order.member.model.MemberInfo
import javax.inject.Inject

class MemberInfoMapper @Inject constructor() : Mapper<MemberDto, MemberInfo> {

    override fun map(input: MemberDto): MemberInfo {
        // A null nickname or phone becomes an empty string, so callers never receive null for
        // these fields.
        return MemberInfo(
            memberId = input.id,
            nickName = input.nickName ?: "",
            phone = input.phone ?: ""
        )
    }
}
