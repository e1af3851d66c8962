package com.raldenex.pos.module.order.member.recharge

import com.raldenex.pos.data.response.MemberRechargeSchemeDto

// Picks the scheme at the selected index, or null when the index is out of range
internal class RechargeViewModelSelectedSchemeClosure :
    suspend (List<MemberRechargeSchemeDto>, Int) -> MemberRechargeSchemeDto? {

    override suspend fun invoke(list: List<MemberRechargeSchemeDto>, index: Int): MemberRechargeSchemeDto? {
        // Negative indexes return null too, rather than throwing.
        return list.getOrNull(index)
    }
}
