/*
 * Exposes the pre-order's usable and unusable coupons and a coupon-deduction label as flows, and
 * runs a select, confirm or cancel cycle for coupons. initData snapshots the discounts
 * repository's selection as confirmed; selectCoupons pushes each tentative choice to both places
 * at once; restoreConfirmedCoupons writes the snapshot back.
 */
package com.raldenex.pos.data.repos

import com.google.gson.Gson
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.dot
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.module.order.member.model.CouponDto
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CouponsRepository @Inject constructor(
    private val preOrderRepo: PreOrderRepository,
    private val discountsRepo: DiscountsRepository
) : BaseRepository(), CouponsRepoInterface {
    private val ioScope = CoroutineScopeFactory.createScope()

    //可用优惠券
    override val enabledCoupons = preOrderRepo.preOrder.map {
        // A missing pre-order or coupon block yields an empty list, not null.
        it?.memberCoupons?.canUseCoupon ?: emptyList()
    }

    //不可用优惠券
    override val disabledCoupons = preOrderRepo.preOrder.map {
        it?.memberCoupons?.unavailableCoupon ?: emptyList()
    }

    //已选信息
    private val _selectValueText = preOrderRepo.preOrder.map {
        // Only COUPON-type amounts are summed, with null counting as zero, so discounts without
        // coupons still give a zero-amount label. For example, coupons of 5 and 3.5 sum to 8.5
        // before formatting.
        if (it?.discounts.isNullOrEmpty())
            ""
        else
            "，共抵扣¥${
                it?.discounts?.filter {
                    it.type == DiscountTypeEnum.COUPON.value
                }?.sumOf {
                    it.amount ?: BigDecimal.ZERO
                }?.dot(2, true)
            }"
    }

    //已选信息
    override val selectValueText = _selectValueText.stateIn(
        scope = ioScope,
        started = SharingStarted.Lazily,
        initialValue = ""
    )


    //临时选择数据，点击使用，但是还未确认
    override val tempSelectedCoupons = MutableStateFlow<List<CouponDto>>(emptyList())

    //已确认的优惠券数据
    private var confirmedCoupons = emptyList<CouponDto>()

    override fun initData() {
        //注意要深拷贝
        confirmedCoupons = discountsRepo.selectedCoupons.value.map {
            // The Gson round-trip builds new objects, so later edits to the repository's items
            // leave this snapshot unchanged.
            Gson().fromJson(Gson().toJson(it), CouponDto::class.java)
        }
        tempSelectedCoupons.value = confirmedCoupons
    }

    override fun selectCoupons(coupons: List<CouponDto>) {
        tempSelectedCoupons.value = coupons
        discountsRepo.setCoupons(coupons)
    }

    override fun confirm() {
        // Keeps the temporary list itself, not a copy.
        confirmedCoupons = tempSelectedCoupons.value
        discountsRepo.setCoupons(confirmedCoupons)
    }

    /**
     * Before any initData call, the snapshot is empty and this clears all coupons.
     */
    override fun restoreConfirmedCoupons() {
        tempSelectedCoupons.value = confirmedCoupons
        discountsRepo.setCoupons(confirmedCoupons)
    }
}
