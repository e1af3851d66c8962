/*
 * Builds the cart's display rows by combining cart items with the latest preview-order result;
 * each emission of either flow remaps the whole list. For each item, the shown amount, the
 * special-price flag and the activity tag come from the item's own data or from the matching
 * preview detail.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.CartItemWrapper
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * 购物车展示数据：把购物车商品与预点单结果合在一起，得出每项的展示价格、是否特价与活动标签
 */
@Singleton
class CartWrapperRepository @Inject constructor(
    private val cartRepo: CartRepository,
    private val preOrderRepo: PreOrderRepository,
) : BaseRepository() {

    /**
     * 购物车包装数据流，购物车或预点单结果变化时更新
     */
    val cartItemWrappers: Flow<List<CartItemWrapper>> =
        combine(cartRepo.cartItems, preOrderRepo.preOrder) { items, preOrder ->
            items.map { wrap(it, preOrder) }
        }

    /**
     * With no matching detail (no preview yet, or no index match), the item falls back to its
     * original total.
     */
    private fun wrap(cartItem: CartItem, preOrder: PreviewOrderResp?): CartItemWrapper {
        val orderDetailInfo = cartItem.orderDetailInfo
        // 预点单中对应的商品明细（按购物车项 index 对应）
        val detail = preOrder?.detail?.firstOrNull { it.index == orderDetailInfo.index }
        // Parsed from text, so the compareTo in isSpecialPrice treats 12.5 and 12.50 as equal.
        val originAmount = BigDecimal(orderDetailInfo.itemTotalPrice.toString())

        // An item discount takes priority over the preview: for example, a unit price of 3.335
        // times 3 is 10.005, which rounds HALF_UP to 10.01.
        val shownPriceAmount = when {
            // 单品折扣：折后单价 × 数量
            cartItem.isGoodsDiscount() -> cartItem.getSingleAfterDiscountPrice()
                .multiply(BigDecimal(orderDetailInfo.skuCount))
                .setScale(2, RoundingMode.HALF_UP)
            // 预点单算出的商品金额（含商品活动价）
            detail != null -> detail.itemTotalPrice
            else -> originAmount
        }

        // 商品参加了营销活动且预点单价格与原价不同，即为特价
        val isSpecialPrice = detail != null &&
                detail.activityId != null &&
                !cartItem.isGoodsDiscount() &&
                !cartItem.isSend() &&
                !cartItem.isFulfil() &&
                detail.itemTotalPrice.compareTo(originAmount) != 0

        // The preview's activity tag is used when the detail, its ext and its tag are all present;
        // otherwise the cart item's own tag is used.
        return CartItemWrapper(
            cartItem = cartItem,
            isSpecialPrice = isSpecialPrice,
            shownPriceAmount = shownPriceAmount,
            activityTag = detail?.ext?.activityTag ?: orderDetailInfo.ext.activityTag,
        )
    }
}
