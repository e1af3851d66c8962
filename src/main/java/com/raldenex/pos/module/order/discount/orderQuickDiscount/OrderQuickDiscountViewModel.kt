/*
 * Backs the order quick-discount screen: it reads the pre-order's paid amount once, loads the shop
 * config flag and the quick-discount list into state flows, and turns a user's pick into a shop
 * discount in the discounts repository. Both pick handlers write the discount and then emit on
 * toBack so the screen can leave. If anything throws, it goes to the base exceptionHandler, and
 * then no discount is written and no toBack is emitted. initData and getQuickDiscount post LOADING
 * before their call and SUCCESS after it.
 */
package com.raldenex.pos.module.order.discount.orderQuickDiscount

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.data.enums.DiscountReductionEnum
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.QuickDiscountRepository
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.data.response.OrderQuickDiscountDto
import com.raldenex.pos.data.usecase.discount.CalReductionUseCase
import com.raldenex.pos.data.usecase.discount.CheckOrderDiscountAmountUseCase
import com.raldenex.pos.module.order.discount.OrderDiscountType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OrderQuickDiscountViewModel @Inject constructor(
    private val preOrderRepo: PreOrderRepository,
    private val repo: QuickDiscountRepository,
    private val shopConfigRepo: ShopConfigRepository,
    private val discountsRepo: DiscountsRepository,
    private val calReduction: CalReductionUseCase,
    private val checkDiscountAmountValid: CheckOrderDiscountAmountUseCase,
) : BaseViewModel() {
    /**
     * Read once when the ViewModel is created, so later changes to the pre-order are not seen
     * here; a missing pre-order or amount gives zero.
     */
    val totalPrice: BigDecimal = preOrderRepo.preOrder.value?.userPaidAmount ?: BigDecimal.ZERO
    val quickDiscounts: StateFlow<List<OrderQuickDiscountDto>> = repo.orderQuickDiscounts
    /**
     * Stays false until initData has read the shop config.
     */
    val isReduceFiveDimeAvailable = MutableStateFlow(false)

    /**
     * Without replay, an emission made while nothing collects is dropped.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    fun initData() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        isReduceFiveDimeAvailable.value = shopConfigRepo.queryShopConfig().discountConfig.isReduceFiveDimeAvailable
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun getQuickDiscount() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        repo.getOrderQuickDiscounts()
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun handleReductionEnum(reductionEnum: DiscountReductionEnum) = viewModelScope.launch(exceptionHandler) {
        // A null result from calReduction ends the coroutine with no discount set and no toBack
        // event.
        val discountAmount = calReduction(totalPrice, reductionEnum) ?: return@launch
        discountsRepo.setShopDiscount(OrderDiscountType.REDUCTION, discountAmount)
        _toBack.emit(true)
    }

    fun handleQuickDiscount(discount: OrderQuickDiscountDto) = viewModelScope.launch(exceptionHandler) {
        val conditionDTO = discount.bigExt.quickDiscountConditionDTO
        val discountAmount = conditionDTO.price
        // Any other price type string throws, the exceptionHandler catches it, and no discount is
        // applied.
        val priceType = when (conditionDTO.priceType) {
            "SPECIAL_PRICE" -> OrderDiscountType.FIXED_PRICE
            "DISCOUNT" -> OrderDiscountType.DISCOUNT
            "VERTICAL_REDUCTION" -> OrderDiscountType.REDUCTION
            else -> throw Exception("handleQuickDiscount: wrong priceType")
        }
        // 判断是否立减
        val resPrice =
            if (priceType == OrderDiscountType.REDUCTION) {
                // The reduction is capped at the order total, e.g. a total of 30 with a reduction
                // of 50 gives 30.
                totalPrice.coerceAtMost(discountAmount)
            } else {
                // Fixed price and discount values pass through uncapped.
                discountAmount
            }
        discountsRepo.setShopDiscount(priceType, resPrice)
        _toBack.emit(true)
    }
}
