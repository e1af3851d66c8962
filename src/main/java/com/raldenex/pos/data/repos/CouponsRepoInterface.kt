/*
 * Contract shared by the coupon pages: they read the enabled and disabled lists and the summary
 * text, and edit a temporary selection. They call initData on entry, and the session ends with
 * confirm or restoreConfirmedCoupons.
 */
package com.raldenex.pos.data.repos

import com.raldenex.pos.module.order.member.model.CouponDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 优惠券选择页的数据来源：点单（[CouponsRepository]）与无单收银（NoOrderCouponsRepository）各一份
 */
interface CouponsRepoInterface {
    // 可用优惠券
    val enabledCoupons: Flow<List<CouponDto>>

    // 不可用优惠券
    val disabledCoupons: Flow<List<CouponDto>>

    // 已选信息（共抵扣金额）
    val selectValueText: StateFlow<String>

    // 临时选择、还未确认的优惠券
    val tempSelectedCoupons: MutableStateFlow<List<CouponDto>>

    // 进入页面时以已确认的优惠券初始化临时选择
    fun initData()

    fun selectCoupons(coupons: List<CouponDto>)

    fun confirm()

    // 放弃临时选择，恢复已确认的优惠券
    fun restoreConfirmedCoupons()
}
