package com.raldenex.pos.module.order.member.recharge

import com.raldenex.pos.data.response.MemberRechargeActivityResp

// Picks the activity at the selected index, or null when the index is out of range
internal class RechargeViewModelSelectedActivityClosure :
    suspend (List<MemberRechargeActivityResp>, Int) -> MemberRechargeActivityResp? {

    override suspend fun invoke(list: List<MemberRechargeActivityResp>, index: Int): MemberRechargeActivityResp? {
        // A negative index also yields null instead of throwing.
        return list.getOrNull(index)
    }
}
