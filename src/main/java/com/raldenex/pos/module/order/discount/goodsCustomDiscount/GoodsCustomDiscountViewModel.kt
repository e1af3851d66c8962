/*
 * Backs the screen that sets a custom discount on the selected cart item, in one of three modes:
 * amount off each unit, a discount rate, or a fixed price. The mode index, selected count and
 * typed amount feed combined flows that compute the reduction per unit, the total reduction and a
 * coloured summary text. confirm() reads the current values of these flows, may clear coupons and
 * shop activities when the total reduction is larger than the amount the user pays, passes the
 * discount to the shared order ViewModel and then signals the screen to go back.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.removeZero
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.usecase.discount.CheckGoodsDiscountAmountUseCase
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.orderViewModel
import com.raldenex.pos.module.order.discount.GoodsDiscountType
import com.raldenex.pos.module.order.model.CartItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class GoodsCustomDiscountViewModel @Inject constructor(
    preOrderRepository: PreOrderRepository,
    private val discountRepo: DiscountsRepository,
    private val checkGoodsDiscountAmount: CheckGoodsDiscountAmountUseCase
) : BaseViewModel() {

    /**
     * The shared order ViewModel must already exist when this one is created, or the non-null
     * assertion throws.
     */
    private val orderVm: OrderViewModel = orderViewModel!!

    // 预结算信息
    val preOrder = preOrderRepository.preOrder

    private val discountTypes: StateFlow<List<GoodsDiscountType>> =
        MutableStateFlow(GoodsDiscountType.values().toList())
    /**
     * Position in the enum's values list; it must stay within that list's index range, or the
     * combine lambda below throws.
     */
    val discountTypeIndex = MutableStateFlow(0)
    /**
     * Eager sharing means .value in confirm() reflects the latest index; REDUCTION is only the
     * value before the first combine result.
     */
    val discountType =
        combine(
            discountTypes,
            discountTypeIndex,
            transform = { type, index ->
                type[index]
            }
        ).stateIn(viewModelScope, SharingStarted.Eagerly, GoodsDiscountType.REDUCTION)

    // 已选中商品
    val selectGoods: StateFlow<CartItem?> = orderVm.selectCartItem

    // 单件商品原价
    val singleGoodsPrice: Flow<BigDecimal> = selectGoods.map { it?.getSingleItemPrice() ?: BigDecimal.ZERO }

    // 最大可设置商品的数量(商品总数量)
    val maxCount: StateFlow<Int> =
        selectGoods.map { it?.orderDetailInfo?.skuCount ?: 1 }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 1)

    // 已选择数量
    val selectedCount = MutableStateFlow(1)

    // 输入的数字
    val inputAmount = MutableStateFlow(BigDecimal.ZERO)

    // 单件商品减去金额
    private val reduceAmount: Flow<BigDecimal> =
        combine(singleGoodsPrice, inputAmount, discountType) { singleGoodsPrice, inputAmount, type ->
            getReduceAmount(singleGoodsPrice, inputAmount, type)
        }

    // 全部商品总共减免的金额
    private val totalReduceAmount: StateFlow<BigDecimal> = combine(
        reduceAmount,
        selectedCount
    ) { reduceAmount, selectCount ->
        reduceAmount.times(BigDecimal.valueOf(selectCount.toLong()))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BigDecimal.ZERO)

    // 底部全描述
    val fullDesc: Flow<CharSequence> = combine(discountType, selectedCount, singleGoodsPrice, inputAmount) { type, selectCount, singleGoodsPrice, inputAmount ->
        getFullDesc(
            type,
            selectCount,
            singleGoodsPrice,
            inputAmount
        )
    }

    // 减免上限，减免总额大于这个金额就会清空其他的优惠
    private val maxDiscountAmount = combine(preOrder, totalReduceAmount) { preOrder, totalReduceAmount ->
        (preOrder?.userPaidAmount ?: BigDecimal.ZERO).coerceAtMost(totalReduceAmount)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BigDecimal.ZERO)

    // 输入框能输入的最大数(折扣的时候不能输入很大的数字，要控制一下)
    val maxInputValue: Flow<BigDecimal> = combine(discountType, singleGoodsPrice) { type, singleGoodsPrice ->
        when (type) {
            GoodsDiscountType.REDUCTION -> singleGoodsPrice
            // In DISCOUNT mode the input is a rate out of ten, so 8 means 80% of the price, and
            // the input cannot go above 10.
            GoodsDiscountType.DISCOUNT -> BigDecimal.TEN
            GoodsDiscountType.FIXED_PRICE -> singleGoodsPrice
        }
    }

    /**
     * Emitted only at the end of a successful confirm(); with no replay, the event is lost if
     * nothing is collecting at that moment.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    private val _toDiscountExceed = MutableSharedFlow<Boolean>()
    val toDiscountExceed: SharedFlow<Boolean> = _toDiscountExceed

    fun confirm(): Job = viewModelScope.launch(exceptionHandler) {
        // With no selected item there is nothing to discount, so the job ends without emitting
        // toBack.
        val selectGoodsItem = selectGoods.value ?: return@launch
        val discountAmount = inputAmount.value
        val type = discountType.value
        // A failed amount check also ends silently; the screen stays open.
        if (!checkGoodsDiscountAmount(type, discountAmount)) return@launch
        // maxDiscountAmount is min(userPaidAmount, total), so this holds only when the total
        // reduction is larger than the amount paid, e.g. paid 20, total 30 gives a cap of 20 and
        // 30 > 20.
        if (type == GoodsDiscountType.REDUCTION && totalReduceAmount.value > maxDiscountAmount.value) {
            // 如果填入的减免金额超限了，就清空其他的优惠
            discountRepo.clearCoupons()
            discountRepo.clearShopActivities()
        }
        // The raw input is passed along with the mode, not the computed reduction.
        orderVm.setGoodsDiscount(
            selectGoodsItem,
            selectedCount.value,
            type,
            discountAmount
        )
        _toBack.emit(true)
    }

    /**
     * Returns the reduction for a single unit; totalReduceAmount multiplies it by the selected
     * count.
     */
    private fun getReduceAmount(
        singleGoodsPrice: BigDecimal,
        inputAmount: BigDecimal,
        type: GoodsDiscountType
    ): BigDecimal = when (type) {
        // 减免的话直接返回输入的值
        GoodsDiscountType.REDUCTION -> {
            inputAmount
        }

        GoodsDiscountType.DISCOUNT -> {
            // Price 50 with input 8: 50 × (1 − 0.8) = 10 off each unit.
            singleGoodsPrice.times(BigDecimal.ONE.minus(inputAmount.divide(BigDecimal(10))))
        }

        GoodsDiscountType.FIXED_PRICE -> {
            // The fixed price is the new unit price, so the reduction is the gap: price 50, input
            // 35 gives 15.
            singleGoodsPrice.minus(inputAmount)
        }
    }

    private fun getFullDesc(
        type: GoodsDiscountType,
        selectCount: Int,
        singleGoodsPrice: BigDecimal,
        inputAmount: BigDecimal
    ): CharSequence {
        val typeDesc = when (type) {
            GoodsDiscountType.REDUCTION -> {
                // 减免
                "共对${selectCount}个单品减免，每个减免${inputAmount.removeZero()}元，共减免"
            }
            GoodsDiscountType.DISCOUNT -> {
                // 折扣
                "共对${selectCount}个单品打折，单品折后价为"
            }
            GoodsDiscountType.FIXED_PRICE -> {
                // 优惠
                "共对${selectCount}个单品优惠，单品优惠后为"
            }
        }
        // Unlike getReduceAmount, this is the figure shown to the user: the total off for
        // REDUCTION, but the new unit price for the other two modes.
        val orderTotalDiscountAmount = when (type) {
            GoodsDiscountType.REDUCTION -> {
                inputAmount.times(BigDecimal.valueOf(selectCount.toLong()))
            }
            GoodsDiscountType.DISCOUNT -> {
                // Price 50 with input 8 shows 40元, the unit price after the discount.
                singleGoodsPrice.times(inputAmount.divide(BigDecimal(10)))
            }
            GoodsDiscountType.FIXED_PRICE -> {
                inputAmount
            }
        }
        val discountDesc = "${orderTotalDiscountAmount.removeZero()}元"
        val fullDesc = typeDesc + discountDesc
        val spannableString = SpannableString(fullDesc).apply {
            // Colours only the trailing amount with its 元 suffix, e.g. the last three characters
            // for "40元", by starting the span at the length of typeDesc.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#DC1E37")),
                fullDesc.length - discountDesc.length,
                fullDesc.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }
}
