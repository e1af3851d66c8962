/*
 * Backs a custom order discount screen. The user picks a discount type by index into the enum
 * list, and the input cap follows that type. Typed input or a preset reduction is checked and
 * written to the discounts repository, and then a back signal is emitted. totalPrice is read once
 * from the pre-order when the view model is created, so later pre-order changes are not seen here.
 */
package com.raldenex.pos.module.order.discount.orderCustomDiscount

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.data.enums.DiscountReductionEnum
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.toBigDecimalOrZero
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.data.usecase.discount.CalReductionUseCase
import com.raldenex.pos.data.usecase.discount.CheckOrderDiscountAmountUseCase
import com.raldenex.pos.module.order.discount.OrderDiscountType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class OrderCustomDiscountViewModel @Inject constructor(
    preOrderRepo: PreOrderRepository,
    private val discountsRepo: DiscountsRepository,
    private val shopConfigRepo: ShopConfigRepository,
    private val calReduction: CalReductionUseCase,
    private val checkDiscountAmountValid: CheckOrderDiscountAmountUseCase
) : BaseViewModel() {


    /**
     * Stays false until initData has loaded the shop config.
     */
    var isReduceFiveDimeAvailable = false

    /**
     * 商品总金额
     */
    val totalPrice = (preOrderRepo.preOrder.value)?.userPaidAmount ?: BigDecimal.ZERO

    /**
     * 支持的折扣类型
     */
    private val discountTypes: StateFlow<List<OrderDiscountType>> = MutableStateFlow(OrderDiscountType.values().toList())

    /**
     * 折扣类型索引
     */
    val discountTypeIndex = MutableStateFlow(0)

    /**
     * 折扣类型
     */
    val discountType = discountTypes.combine(discountTypeIndex) { list, index ->
        list[index]
    }.stateIn(viewModelScope, SharingStarted.Eagerly, OrderDiscountType.REDUCTION)

    /**
     * 输入最大值
     */
    val maxInputValue = discountType.map {
        // Reduction and fixed price are capped at the order total, for example 58.00, while a
        // discount rate is capped at 10.
        when (it) {
            OrderDiscountType.REDUCTION,
            OrderDiscountType.FIXED_PRICE -> totalPrice

            OrderDiscountType.DISCOUNT -> BigDecimal(10)
        }
    }

    /**
     * With default settings this flow has no replay and no buffer, so emit waits for active
     * collectors, and the value is dropped if there are none.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    fun initData() = viewModelScope.launch(exceptionHandler) {
        // The LOADING state is posted before the suspend call, so the screen shows loading until
        // SUCCESS is posted.
        loadState.postValue(State(StateType.LOADING))
        val shopConfig = shopConfigRepo.queryShopConfig()
        isReduceFiveDimeAvailable = shopConfig.discountConfig.isReduceFiveDimeAvailable
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun confirm(inputContent: String) = viewModelScope.launch(exceptionHandler) {
        // The eager stateIn keeps this value current, starting from REDUCTION before the combine
        // emits.
        val type = discountType.value
        val discount = inputContent.toBigDecimalOrZero()
        // If the check fails, nothing is stored and no back signal is sent.
        if (checkDiscountAmountValid.invoke(type, discount, totalPrice)) {
            discountsRepo.setShopDiscount(type, discount)
            _toBack.emit(true)
        }
    }

    fun handleReductionEnum(reductionEnum: DiscountReductionEnum) = viewModelScope.launch(exceptionHandler) {
        // A null result from the use case means no discount is set and the screen stays open.
        calReduction.invoke(totalPrice, reductionEnum)?.let {
            discountsRepo.setShopDiscount(OrderDiscountType.REDUCTION, it)
            _toBack.emit(true)
        }
    }

    /**
     * Computes synchronously, and gives false when the reduction is null or zero.
     */
    fun isReduceAvailable(reductionEnum: DiscountReductionEnum) =
        calReduction.invoke(totalPrice, reductionEnum)?.let { !it.isZero() } ?: false
}
