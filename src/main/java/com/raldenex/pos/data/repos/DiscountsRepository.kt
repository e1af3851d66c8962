/*
 * Keeps three separate selections as state flows: coupons, group-buy activities and one shop
 * discount. Each mutator replaces the whole value instead of editing it, then calls
 * updateDiscounts, so discounts always lists coupons first, then activities, then the shop
 * discount. cancelDiscount maps a discount returned by the preview order back to the selection
 * that produced it.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.model.ShopActivityModel
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.module.order.discount.OrderDiscountType
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.model.DiscountDto
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 点单优惠仓库：已选优惠券、已核销团购活动、整单减免/折扣/一口价，
 * 汇总为预点单与下单提交的优惠列表 [discounts]。
 */
@Singleton
class DiscountsRepository @Inject constructor() : BaseRepository() {

    // 已选优惠券
    private val _selectedCoupons = MutableStateFlow<List<CouponDto>>(emptyList())
    /**
     * Read-only views of the private flows; only this class changes them.
     */
    val selectedCoupons: StateFlow<List<CouponDto>> = _selectedCoupons

    // 已核销的团购活动
    private val _groupActivities = MutableStateFlow<List<ShopActivityModel>>(emptyList())
    val groupActivities: StateFlow<List<ShopActivityModel>> = _groupActivities

    // 整单减免 / 折扣 / 一口价（收银优惠）
    private val _shopDiscount = MutableStateFlow<DiscountDto?>(null)
    val shopDiscount: StateFlow<DiscountDto?> = _shopDiscount

    // 提交给预点单、下单的优惠列表
    private val _discounts = MutableStateFlow<List<DiscountDto>>(emptyList())
    val discounts: StateFlow<List<DiscountDto>> = _discounts

    // region 优惠券
    fun setCoupons(coupons: List<CouponDto>) {
        // Copied, so later changes to the caller's list do not reach the held value.
        _selectedCoupons.value = coupons.toMutableList()
        updateDiscounts()
    }

    fun clearCoupons() {
        _selectedCoupons.value = emptyList()
        updateDiscounts()
    }
    // endregion

    // region 团购活动
    fun setActivity(activity: ShopActivityModel) {
        // Appended without a duplicate check, so verifying the same code twice lists it twice.
        _groupActivities.value = _groupActivities.value + activity
        updateDiscounts()
    }

    fun removeActivityById(groupActivityId: String) {
        // Removes every activity with that id, not just the first.
        _groupActivities.value = _groupActivities.value.filterNot { it.groupActivityId == groupActivityId }
        updateDiscounts()
    }

    fun clearShopActivities() {
        _groupActivities.value = emptyList()
        updateDiscounts()
    }

    /**
     * 已核销的团购券是否来自其他平台（不支持跨平台的券）
     */
    fun containOtherPlatformActivity(ticket: ShopActivityDto): Boolean =
        _groupActivities.value.any { it.shopActivityDto.platform != ticket.platform }
    // endregion

    // region 整单优惠
    fun setShopDiscount(type: OrderDiscountType, amount: BigDecimal) {
        // Replaces any earlier shop discount, since only one is held; its discountId is the type
        // code as text, so a code of 3 gives "3".
        _shopDiscount.value = DiscountDto(
            type = type.code,
            discountId = "${type.code}",
            name = type.title,
            amount = amount,
            count = 1
        )
        updateDiscounts()
    }

    fun clearShopDiscount() {
        _shopDiscount.value = null
        updateDiscounts()
    }
    // endregion

    /**
     * 取消预点单返回的某项优惠
     */
    fun cancelDiscount(discount: PreviewOrderResp.DiscountResp) {
        when (discount.type) {
            DiscountTypeEnum.COUPON.value -> {
                // One coupon discount may merge several ids: "12, 34" becomes 12 and 34, and both
                // coupons are dropped.
                val ids = discount.discountId.split(",").map { it.trim() }
                // couponId is compared as text against the split ids.
                _selectedCoupons.value = _selectedCoupons.value.filterNot { ids.contains("${it.couponId}") }
                updateDiscounts()
            }

            DiscountTypeEnum.GROUP_BUY.value -> {
                _groupActivities.value = _groupActivities.value.filterNot {
                    // Matches on code when the discount carries one, otherwise on activity id,
                    // which may remove several entries.
                    if (discount.code != null) it.code == discount.code
                    else it.shopActivityDto.activityId == discount.discountId
                }
                updateDiscounts()
            }

            DiscountTypeEnum.REDUCE.value,
            DiscountTypeEnum.DISCOUNT.value,
            DiscountTypeEnum.PRICE.value -> clearShopDiscount()

            else -> {}
        }
    }

    /**
     * Order: each selected coupon with count 1, then each activity with its count and code, then
     * the shop discount if one is set.
     */
    private fun updateDiscounts() {
        val list = mutableListOf<DiscountDto>()
        _selectedCoupons.value.forEach {
            list.add(
                DiscountDto(
                    type = DiscountTypeEnum.COUPON.value,
                    discountId = "${it.couponId}",
                    name = it.name,
                    amount = it.couponValue,
                    count = 1,
                    couponType = it.couponType
                )
            )
        }
        _groupActivities.value.forEach {
            list.add(
                DiscountDto(
                    type = DiscountTypeEnum.GROUP_BUY.value,
                    discountId = it.shopActivityDto.activityId,
                    name = it.shopActivityDto.name,
                    amount = it.shopActivityDto.price,
                    count = it.count,
                    code = it.code
                )
            )
        }
        _shopDiscount.value?.let { list.add(it) }
        // Assigned once as a new list, so collectors see one update per change.
        _discounts.value = list
    }
}
