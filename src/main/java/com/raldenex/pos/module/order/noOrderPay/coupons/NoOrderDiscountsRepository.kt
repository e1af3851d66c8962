/*
 * Holds, as a singleton, the coupons chosen for a no-order payment and turns them into discount
 * entries published through a StateFlow. setCoupons replaces the coupon list and its derived
 * discounts together, and clear empties both, so the two stay in step.
 */
package com.raldenex.pos.module.order.noOrderPay.coupons

import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.model.DiscountDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class NoOrderDiscountsRepository @Inject constructor(
) : BaseRepository() {
    var selectedCoupons: List<CouponDto> = mutableListOf()

    private val _discounts = MutableStateFlow<List<DiscountDto>>(mutableListOf())
    val discounts: StateFlow<List<DiscountDto>> = _discounts

    fun setCoupons(selectedCoupons: List<CouponDto>) {
        // Stores a new list, so later changes to the caller's list are not seen here.
        this.selectedCoupons = selectedCoupons.toMutableList()
        // Each coupon becomes one discount entry with count 1, so two coupons give two entries.
        _discounts.value = selectedCoupons.map {
            DiscountDto(
                type = DiscountTypeEnum.COUPON.value,
                discountId = "${it.couponId}",
                name = it.name,
                amount = it.couponValue,
                count = 1,
                couponType = it.couponType
            )
        }
    }

    fun clear(){
        selectedCoupons = mutableListOf()
        _discounts.value = mutableListOf()
    }
}
