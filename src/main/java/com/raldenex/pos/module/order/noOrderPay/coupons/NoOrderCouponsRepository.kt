/*
 * Exposes a member's usable and unusable coupons, plus the total-deduction text, all derived from
 * the pre-order flow, and keeps a working selection apart from a confirmed one. initData copies
 * the shared selection from NoOrderDiscountsRepository into both lists. selectCoupons, confirm and
 * restoreConfirmedCoupons each write their list back to that repository, so discounts follow every
 * change. initData should run before editing so that restore has a baseline to return to.
 */
package com.raldenex.pos.module.order.noOrderPay.coupons

import com.google.gson.Gson
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.data.repos.CouponsRepoInterface
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayPreOrderRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class NoOrderCouponsRepository @Inject constructor(
    noOrderPayPreOrderRepo: NoOrderPayPreOrderRepo,
    private val discountsRepo: NoOrderDiscountsRepository
) : BaseRepository(), CouponsRepoInterface {
    private val ioScope = CoroutineScopeFactory.createScope()
    override val enabledCoupons = noOrderPayPreOrderRepo.preOrder.map { it?.memberCoupons?.canUseCoupon.orEmpty() }
    override val disabledCoupons = noOrderPayPreOrderRepo.preOrder.map { it?.memberCoupons?.unavailableCoupon.orEmpty() }
    override val selectValueText = noOrderPayPreOrderRepo.preOrder.map {
        // The text is empty whenever there is no pre-order, no member coupons or no realValue.
        it?.memberCoupons?.realValue?.let { "，共抵扣¥" + it.keep2() }.orEmpty()
    }.stateIn(ioScope, SharingStarted.Lazily, "")

    override val tempSelectedCoupons = MutableStateFlow<List<CouponDto>>(emptyList())
    /**
     * The baseline that restoreConfirmedCoupons returns to. It starts empty until initData or
     * confirm sets it.
     */
    private var confirmedCoupons: List<CouponDto> = emptyList()

    override fun initData() {
        // deep copy through JSON so later edits don't touch the confirmed list
        confirmedCoupons = discountsRepo.selectedCoupons.map {
            val json = Gson().toJson(it)
            Gson().fromJson(json, CouponDto::class.java)
        }
        tempSelectedCoupons.value = confirmedCoupons
    }

    override fun selectCoupons(coupons: List<CouponDto>) {
        tempSelectedCoupons.value = coupons
        // Each pick reaches the shared discounts at once, before confirm is called.
        discountsRepo.setCoupons(coupons)
    }

    override fun confirm() {
        confirmedCoupons = tempSelectedCoupons.value
        discountsRepo.setCoupons(confirmedCoupons)
    }

    override fun restoreConfirmedCoupons() {
        tempSelectedCoupons.value = confirmedCoupons
        discountsRepo.setCoupons(confirmedCoupons)
    }
}
