/*
 * Holds the screen state for putting a quick discount on the cart item selected in the shared
 * order view model. getQuickDiscount asks the repository for the selected item's skuId options,
 * and quickDiscounts exposes the repository's list. handleQuickDiscount turns a chosen option into
 * a discount type and applies it through the order view model for selectedCount units, then emits
 * toBack. The loaded list is cleared in onCleared.
 */
package com.raldenex.pos.module.order.discount.goodsQuickDiscount

import androidx.lifecycle.viewModelScope

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.QuickDiscountRepository
import com.raldenex.pos.data.response.OrderQuickDiscountDto
import com.raldenex.pos.data.usecase.discount.CheckGoodsDiscountAmountUseCase
import com.raldenex.pos.module.order.orderViewModel
import com.raldenex.pos.module.order.discount.GoodsDiscountType

import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class GoodsQuickDiscountViewModel @Inject constructor(
    private val preOrderRepo: PreOrderRepository,
    val repo: QuickDiscountRepository,
    private val discountRepo: DiscountsRepository, //取消订单优惠
    private val checkGoodsDiscountAmount: CheckGoodsDiscountAmountUseCase,
) : BaseViewModel() {
    /**
     * The order view model must already exist when this is built; a null value fails here with
     * NullPointerException.
     */
    private val orderVm = orderViewModel!!


    //当前选中数量
    val selectedCount = MutableStateFlow(1)

    //快捷优惠列表
    val quickDiscounts = repo.goodsQuickDiscounts


    //选中的商品
    val selectGoods = orderVm.selectCartItem

    //商品最大数量
    val maxCount = selectGoods.map {
        // A missing item or detail falls back to 1, the same as the initial value.
        it?.orderDetailInfo?.skuCount ?: 1
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 1)


    /**
     * No replay, so a back signal emitted while nothing collects is not seen by a later collector.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    //按选中商品的skuId查询快捷优惠
    fun getQuickDiscount() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(
            State(
                StateType.LOADING
            )
        )
        // With no item selected, the request is skipped but SUCCESS is still posted.
        val skuId = selectGoods.value?.orderDetailInfo?.skuId
        if (skuId != null) {
            repo.getGoodsQuickDiscounts(skuId)
        }
        loadState.postValue(
            State(
                StateType.SUCCESS
            )
        )
    }

    //选择折扣
    fun handleQuickDiscount(discount: OrderQuickDiscountDto) =
        viewModelScope.launch(exceptionHandler) {
            //未选中商品则直接返回
            val goods = selectGoods.value ?: return@launch

            val price = discount.bigExt.quickDiscountConditionDTO.price
            // An unknown priceType throws to exceptionHandler, so no discount is set and no back
            // signal is sent.
            val discountType = when (discount.bigExt.quickDiscountConditionDTO.priceType) {
                "SPECIAL_PRICE" -> GoodsDiscountType.FIXED_PRICE
                "DISCOUNT" -> GoodsDiscountType.DISCOUNT
                "VERTICAL_REDUCTION" -> GoodsDiscountType.REDUCTION
                else -> throw Exception("handleQuickDiscount: wrong priceType")
            }
            //检查优惠总金额大于实付金额，取消订单优惠
            if (discountType == GoodsDiscountType.REDUCTION) {
                // Example: price 5 with 3 units gives 15; against a paid amount of 12, coupons and
                // shop activities are cleared before the reduction is applied.
                if ((price.multiply(BigDecimal.valueOf(selectedCount.value.toLong())))
                        .compareTo(preOrderRepo.preOrder.value?.userPaidAmount) > 0
                ) {
                    discountRepo.clearCoupons()
                    discountRepo.clearShopActivities()
                }

                // Built from the string form so BigDecimal keeps the decimal value as printed.
                val itemPrice = BigDecimal(goods.orderDetailInfo.itemTotalPrice.toString())
                // Caps the reduction at the item total: price 30 on a total of 20 applies 20.
                val dis = if (price > itemPrice) itemPrice else price
                orderVm.setGoodsDiscount(
                    goods, selectedCount.value, discountType, dis
                )
            } else {
                orderVm.setGoodsDiscount(
                    goods, selectedCount.value, discountType, price
                )
            }
            // Sent only after the discount is set, so the screen closes on the updated order.
            _toBack.emit(true)
        }

    override fun onCleared() {
        // Drops the loaded options so a later screen does not show this item's list.
        repo.clearGoodsQuickDiscounts()
    }
}
