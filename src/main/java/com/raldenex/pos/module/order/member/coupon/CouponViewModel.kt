/*
 * Backs the coupon picker screen by choosing, once at construction, between the regular and the
 * no-order-pay repositories for both pre-order state and coupon selection, then exposing their
 * flows to the UI. The chosen coupon repository is loaded in init, receives selections and
 * confirmations from the view, and has its restore step called when the view model is cleared.
 * Count labels come from small wrapper flows over the enabled, disabled and temporarily selected
 * lists.
 */
package com.raldenex.pos.module.order.member.coupon

import androidx.lifecycle.SavedStateHandle
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.repos.CouponsRepoInterface
import com.raldenex.pos.data.repos.CouponsRepository
import com.raldenex.pos.data.repos.MemberRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayPreOrderRepo
import com.raldenex.pos.module.order.noOrderPay.coupons.NoOrderCouponsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class CouponViewModel @Inject constructor(
    normalCouponsRepo: CouponsRepository,
    noOrderPayCouponsRepo: NoOrderCouponsRepository,
    memberRepo: MemberRepository,
    preOrderRepo: PreOrderRepository,
    private val noOrderPayPreOrderRepo: NoOrderPayPreOrderRepo,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Read once when the view model is built, and every source chosen below follows this value, so
     * a later change in the app-level flag does not switch them.
     */
    private val isNoOrderPay = appViewModel.isNoOrderPay

    val preOrder: StateFlow<PreviewOrderResp?> = if (isNoOrderPay) noOrderPayPreOrderRepo.preOrder else preOrderRepo.preOrder
    val isPreOrdering: MutableStateFlow<Boolean> = if (isNoOrderPay) noOrderPayPreOrderRepo.isPreOrdering else preOrderRepo.isPreOrdering

    val hasPreOrder: Boolean
        get() = preOrder.value != null


    /**
     * In no-order-pay mode a manual pick also turns off the pre-order repo's auto-choose flag,
     * while the regular path only forwards the list.
     */
    fun selectCoupons(coupons: List<CouponDto>) {
        couponsRepo.selectCoupons(coupons)
        if (isNoOrderPay) {
            noOrderPayPreOrderRepo.isAutoChoose = false
        }
    }

    /**
     * Must stay above the flows and init block that read it, because property initializers run in
     * textual order and moving it lower would leave it unset when they run.
     */
    private val couponsRepo: CouponsRepoInterface = if (isNoOrderPay) {
        noOrderPayCouponsRepo
    } else {
        normalCouponsRepo
    }

    fun confirmCoupons() {
        couponsRepo.confirm()
    }

    val unusedCoupons: StateFlow<List<CouponDto>> = memberRepo.unUsedCoupons
    val enabledCoupons: Flow<List<CouponDto>> = couponsRepo.enabledCoupons
    val disabledCoupons: Flow<List<CouponDto>> = couponsRepo.disabledCoupons
    val selectValueText: StateFlow<String> = couponsRepo.selectValueText
    val tempSelectedCoupons: StateFlow<List<CouponDto>> = couponsRepo.tempSelectedCoupons

    val enableText: Flow<String> = EnabledCountText(enabledCoupons)
    val disableText: Flow<String> = DisabledCountText(disabledCoupons)
    val selectCountText: Flow<String> = SelectedCountText(couponsRepo.tempSelectedCoupons)

    val curIndex = MutableStateFlow(0)

    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    init {
        couponsRepo.initData()
    }

    /**
     * A cold flow: each collection re-collects the upstream and emits one label per list, so a
     * list of 3 coupons gives the count 3 in parentheses.
     */
    private class EnabledCountText(private val upstream: Flow<List<CouponDto>>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect { collector.emit("可用(${it.size})") }
        }
    }

    private class DisabledCountText(private val upstream: Flow<List<CouponDto>>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect { collector.emit("不可用(${it.size})") }
        }
    }

    private class SelectedCountText(private val upstream: Flow<List<CouponDto>>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect { collector.emit("已选${it.size}张") }
        }
    }


    /**
     * Base cleanup runs first, then the repository's restore step is called.
     */
    override fun onCleared() {
        super.onCleared()
        couponsRepo.restoreConfirmedCoupons()
    }
}
