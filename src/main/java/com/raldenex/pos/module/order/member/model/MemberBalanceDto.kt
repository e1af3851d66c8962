/*
 * Carries a member's coupon count, points, balance and account detail; every field is nullable and
 * mutable.
 */
package com.raldenex.pos.module.order.member.model

import com.raldenex.pos.module.order.model.AccountDetailDto

data class MemberBalanceDto(
    var couponCnt: Int?,  //卡包优惠券数字
    var point: Long?,  //积分
    var balance: Float?,  //会员余额
    var accountDetailResp: AccountDetailDto?,
)
