/*
 * Keeps the point-of-sale cart as a list in a StateFlow plus a selected position, and combines the
 * two into the selected line. Most changes follow one path: take a copy of the current list made
 * by a Gson round trip, change the copy, publish it through updateCartItem, then move the
 * selection. Adds either merge into a matching line found by findItemInCart or insert a new line,
 * depending on the merge setting and the source code passed in. Source 1 routes to editCartItem,
 * which rewrites the selected line. Removing a line that has a group activity id also asks the
 * discounts repository to drop that activity.
 */
package com.raldenex.pos.data.repos

import com.google.gson.Gson
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.module.order.discount.GoodsDiscountType
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.isSameTo
import com.raldenex.pos.module.order.model.getItemTotalPrice
import com.raldenex.pos.module.setting.order.AddCartOrderEnum
import com.raldenex.pos.utils.KeyValueUtil
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import logcat.LogPriority
import logcat.logcat

/**
 * 购物车数据仓库，管理购物车商品列表与选中位置。
 */
@Singleton
class CartRepository @Inject constructor(
    private val discountsRepo: DiscountsRepository,
) : BaseRepository() {

    // 用于共享选中商品数据流的协程作用域
    private val ioScope = CoroutineScopeFactory.createScope()

    // 购物车数据流
    private val _cartItems: MutableStateFlow<List<CartItem>> = MutableStateFlow(mutableListOf())
    /**
     * Read-only view of the list; changes are published by assigning a new list to _cartItems.
     */
    val cartItems: StateFlow<List<CartItem>> = _cartItems

    // 选中的购物车位置
    private val _selectedCartPosition = MutableStateFlow(-1)
    /**
     * -1 means nothing is selected. editCartItem returns without change in that state, and
     * selectCartItem maps any out-of-range value to null.
     */
    val selectedCartPosition: StateFlow<Int> = _selectedCartPosition

    /**
     * Each read returns the current wall-clock time in milliseconds, used as a line's index key.
     * Two reads in the same millisecond give equal values.
     */
    private val index: Long
        get() {
            return System.currentTimeMillis()
        }

    /**
     * Recomputed whenever the list or the position changes; getOrNull turns -1 or a position past
     * the end into null. It starts eagerly in ioScope with a null initial value, so sendGoods can
     * read .value without its own collector.
     */
    val selectCartItem: StateFlow<CartItem?> = combine(
        cartItems, selectedCartPosition
    ) { items, position ->
        items.getOrNull(position)
    }.stateIn(
        scope = ioScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * 设置选中的项目
     */
    fun selectCartPosition(position: Int) {
        // No range check is made; callers set -1 to clear the selection.
        _selectedCartPosition.value = position
    }


    /**
     * Stamps a fresh index and calls setFinalActivity before routing. Source 1 replaces the
     * selected line; any other source goes through addCartItem, where 2 and 4 get special
     * placement.
     */
    fun addToCart(newCartItem: CartItem, source: Int) {
        newCartItem.orderDetailInfo.index = index
        newCartItem.setFinalActivity()
        if (source == 1) {
            editCartItem(newCartItem)
        } else {
            addCartItem(newCartItem, source)
        }
    }

    /**
     * 判断购物车项是否相同
     */
    private fun isSameItem(old: CartItem, item: CartItem): Boolean {
        return old.isSameTo(item)
    }


    /**
     * 添加到购物车
     */
    private fun addCartItem(newCartItem: CartItem, source: Int) {
        var newPosition: Int
        val copiedCartItems = getCopiedCartItems()
        // Example with merging on: cart [A, B] and a new item matching B from source 2 in NewOrder
        // mode. B's count grows, B moves to the front giving [B, A], and the selection becomes 0.
        // From another source the list stays [A, B] and the selection becomes 1.
        val (existingItem, targetPosition) = findItemInCart(newCartItem, copiedCartItems)
        newPosition = targetPosition

        if (existingItem != null) {
            // With merging turned off, a duplicate still becomes its own line at the top.
            if (KeyValueUtil.isCartNotMerge) {
                copiedCartItems.add(0, newCartItem)
                newPosition = 0
            } else {
                // existingItem belongs to the copied list, so the merged count only appears in the
                // state after updateCartItem publishes that copy.
                existingItem.plusCount(newCartItem.orderDetailInfo.skuCount)
                if (source == 2 && KeyValueUtil.addCartOrderMode == AddCartOrderEnum.NewOrder.ordinal) {
                    copiedCartItems.remove(existingItem)
                    copiedCartItems.add(0, existingItem)
                    newPosition = 0
                }
            }
        } else {
            // Restamped here because sendGoods and setGoodsDiscount call addCartItem directly,
            // without going through addToCart.
            newCartItem.orderDetailInfo.index = index
            // Source 4 appends to the end, and other sources insert at the top; indexOf then finds
            // the inserted line so it can be selected.
            if (source == 4) {
                copiedCartItems.add(newCartItem)
            } else {
                copiedCartItems.add(0, newCartItem)
            }
            newPosition = copiedCartItems.indexOf(newCartItem)
        }

        // The list is published before the selection moves, so selectCartItem does not pair the
        // new position with the old list.
        updateCartItem(copiedCartItems)
        selectCartPosition(newPosition)
    }

    /**
     * 对选中商品的指定数量执行赠送
     */
    fun sendGoods(selectCount: Int) {
        // Nothing happens when no line is selected.
        val selectCartItem1 = selectCartItem.value ?: return
        // Whole line: a copy is marked sent and replaces the selected line through editCartItem.
        // Partial: with count 5 and selectCount 2, the selected line drops to 3, and a sent copy
        // with count 2 is added as a separate line through addCartItem with source 1.
        if (selectCartItem1.orderDetailInfo.skuCount == selectCount) {
            val updatedItem = Gson().fromJson(Gson().toJson(selectCartItem1), CartItem::class.java)
            updatedItem.send()
            editCartItem(updatedItem)
        } else {
            // The decrement runs before the copy is taken; updateCount then sets the copy's count
            // to selectCount.
            selectCartItem1.orderDetailInfo.minusCount(selectCount)
            val updatedItem = Gson().fromJson(Gson().toJson(selectCartItem1), CartItem::class.java)
            updatedItem.updateCount(selectCount)
            updatedItem.send()
            addCartItem(updatedItem, 1)
        }
    }

    /**
     * 设置商品折扣
     */
    fun setGoodsDiscount(
        selectCartItem: CartItem,
        selectCount: Int,
        goodsDiscountType: GoodsDiscountType,
        goodsDiscountAmount: BigDecimal
    ) {
        // Same split as sendGoods: a whole-line discount edits the line at the current selected
        // position, and a partial one reduces the passed item and adds a discounted copy holding
        // selectCount units.
        if (selectCartItem.orderDetailInfo.skuCount == selectCount) {
            val updatedItem = Gson().fromJson(Gson().toJson(selectCartItem), CartItem::class.java)
            updatedItem.orderDetailInfo.activityType = goodsDiscountType.code
            updatedItem.orderDetailInfo.discountAmount = goodsDiscountAmount
            editCartItem(updatedItem)
        } else {
            selectCartItem.orderDetailInfo.minusCount(selectCount)
            val updatedItem = Gson().fromJson(Gson().toJson(selectCartItem), CartItem::class.java)
            updatedItem.updateCount(selectCount)
            updatedItem.orderDetailInfo.activityType = goodsDiscountType.code
            updatedItem.orderDetailInfo.discountAmount = goodsDiscountAmount
            addCartItem(updatedItem, 1)
        }
    }

    /**
     * 添加列表到购物车
     */
    fun addListToCart(newItems: List<CartItem>) {
        // Each new item gets a distinct index by adding its list offset to the current time. For
        // example, base T gives T, T+1 and T+2, avoiding the equal values that repeated reads of
        // the index property can give within one millisecond.
        var copiedCartItems = getCopiedCartItems()
        newItems.forEachIndexed { index, element ->
            element.orderDetailInfo.index = System.currentTimeMillis() + index
        }
        newItems.forEach { item ->
            item.setFinalActivity()
            // A match rebuilds the list, replacing each matching line with a copy whose count is
            // the sum and whose itemTotalPrice is recomputed. An unmatched item is appended at the
            // end, so a later duplicate within newItems merges into it.
            if (isContained(copiedCartItems, item)) {
                copiedCartItems = copiedCartItems.map {
                    if (isSameItem(item, it)) {
                        val skuCount =
                            it.orderDetailInfo.skuCount + item.orderDetailInfo.skuCount
                        val updateOrderDetailInfo =
                            it.orderDetailInfo.copy(skuCount = skuCount)
                        updateOrderDetailInfo.itemTotalPrice =
                            updateOrderDetailInfo.getItemTotalPrice()
                        it.copy(orderDetailInfo = updateOrderDetailInfo)
                    } else {
                        it
                    }
                }.toMutableList()
            } else {
                copiedCartItems.add(item)
            }
        }
        // The selection is not moved here.
        updateCartItem(copiedCartItems)
    }

    /**
     * Scans the whole list without stopping early, and is true when any line matches.
     */
    private fun isContained(list: List<CartItem>, item: CartItem): Boolean {
        var contain = false;
        list.forEach {
            if (isSameItem(it, item)) {
                contain = true;
            }
        }
        return contain
    }

    /**
     * 删除购物车项
     */
    fun deleteCart(position: Int? = null) {
        val copiedCartItems = getCopiedCartItems()
        val targetPosition = position ?: _selectedCartPosition.value
        // A negative target, including the -1 "nothing selected" state, leaves the cart unchanged.
        if (targetPosition < 0) return

        // Deleting the last line moves the selection up one so it still points at a line; deleting
        // the only line gives -1. Otherwise the selection keeps its number and points at the line
        // that moves into the gap.
        if (targetPosition == copiedCartItems.size - 1) {
            _selectedCartPosition.value = targetPosition - 1
        }
        // Remove group buy
        removeGroupBuyAfterRemoveCartItem(copiedCartItems[targetPosition])
        copiedCartItems.removeAt(targetPosition)
        updateCartItem(copiedCartItems)
    }

    private fun removeGroupBuyAfterRemoveCartItem(toRemoveCartItem: CartItem) {
        // Only a line with a non-null groupActivityId causes that activity to be removed in the
        // discounts repository.
        val groupActivityId = toRemoveCartItem.orderDetailInfo.groupActivityId
        groupActivityId?.apply {
            discountsRepo.removeActivityById(this)
        }
    }

    fun deleteCartItems(toRemoveCartItems: List<CartItem>) {
        // The selection is cleared, since several removals can shift the remaining positions.
        _selectedCartPosition.value = -1
        val copiedCartItems = getCopiedCartItems()
        toRemoveCartItems.forEach { cartItem ->
            //Remove group buy
            removeGroupBuyAfterRemoveCartItem(cartItem)
        }
        // removeAll matches by equals against freshly copied lines, not by identity.
        copiedCartItems.removeAll(toRemoveCartItems)
        updateCartItem(copiedCartItems)
    }

    fun deleteCartItemsByIndex(indexList: List<Long>) {
        _selectedCartPosition.value = -1
        val copiedCartItems = getCopiedCartItems()
        // Lines are chosen by their index timestamp, the key stamped when they were added.
        val toRemoveCartItems = copiedCartItems.filter {
            indexList.contains(it.orderDetailInfo.index)
        }
        //Remove group buy
        toRemoveCartItems.forEach(this::removeGroupBuyAfterRemoveCartItem)
        copiedCartItems.removeAll(toRemoveCartItems)
        updateCartItem(copiedCartItems)
    }

    fun clearCartItems() {
        // The empty list is published before the selection is cleared.
        updateCartItem(mutableListOf())
        selectCartPosition(-1)
    }

    fun replaceCart(list: List<CartItem>) {
        // Replaces the list without touching the selection or any group activity.
        updateCartItem(list.toMutableList())
    }

    /**
     * 更新购物车
     */
    fun updateCartItem(newCartItems: List<CartItem>) {
        // Stores a new list, so later changes to the caller's list do not reach the state.
        _cartItems.value = newCartItems.toMutableList()
    }

    fun updateFulfilCartItem(newFulfilItems: List<CartItem>) {
        // Swaps the full-gift lines: the current ones are removed, along with their group
        // activities, and the new ones are merged in through addListToCart.
        val fulfillCart = cartItems.value.filter {
            it.orderDetailInfo.activityType == DiscountTypeEnum.FULFIL_GIFT.value
        }

        deleteCartItems(fulfillCart)
        addListToCart(newFulfilItems)
    }

    fun getCopiedCartItems(): MutableList<CartItem> {
        return cartItems.value.map {
            // Each line is copied by serialising it to JSON and back, so edits to the result do
            // not touch the objects held in the state.
            Gson().fromJson(Gson().toJson(it), CartItem::class.java)
        }.toMutableList()
    }

    fun getCopiedFulFilCartItems(): MutableList<CartItem> {
        return cartItems.value.filter {
            it.orderDetailInfo.activityType == DiscountTypeEnum.FULFIL_GIFT.value
        }.map {
            Gson().fromJson(Gson().toJson(it), CartItem::class.java)
        }.toMutableList()
    }

    fun clearShopActivityGoods() {
        // Keeps only lines without a group activity id and clears the selection. Unlike the delete
        // methods, it does not notify the discounts repository.
        val validGoodsList = getCopiedCartItems().filter {
            it.orderDetailInfo.groupActivityId == null
        }
        _selectedCartPosition.value = -1
        updateCartItem(validGoodsList.toMutableList())
    }

    fun setSelectCount(type: String, num: Int) {
        val copiedCartItems = getCopiedCartItems()
        // Requires a selection inside the list, because the position is used as a direct index.
        val selectCartItem = copiedCartItems[selectedCartPosition.value]
        // "plus" and "reduce" step the count by one; any other type sets it to num.
        when (type) {
            "plus" -> {
                selectCartItem.plusCount(1)
            }

            "reduce" -> {
                selectCartItem.minusCount(1)
            }

            else -> {
                selectCartItem.updateCount(num)
            }
        }
        updateCartItem(copiedCartItems)
    }

    fun removeFulFillGiftCart() {
        // Filters the live list without copying the lines, and leaves the selection and the
        // discounts repository untouched.
        _cartItems.value = (cartItems.value.filter {
            it.orderDetailInfo.activityType != DiscountTypeEnum.FULFIL_GIFT.value
        }).toMutableList()
    }

    /**
     * Replaces the selected line with newCartItem, or merges it into another matching line when
     * one exists.
     */
    private fun editCartItem(newCartItem: CartItem) {
        var newPosition: Int
        val copiedCartItems = getCopiedCartItems()
        val selectedPosition = selectedCartPosition.value
        logcat(LogPriority.DEBUG) { "AAA:selectedCartPosition" + selectedPosition }
        if (selectedPosition == -1) return
        val selectedItem = copiedCartItems[selectedPosition]

        // When the product changes (a different skuId) and the new item carries a goods discount,
        // its send and discount state is cancelled before matching.
        val autoCancel =
            selectedItem.orderDetailInfo.skuId != newCartItem.orderDetailInfo.skuId && newCartItem.isGoodsDiscount()
        if (autoCancel) {
            newCartItem.cancelSendAndDiscount()
            newCartItem.setFinalActivity()
        }

        val (existingItem, targetPosition) = findItemInCart(newCartItem, copiedCartItems)

        if (existingItem != null) {
            // The match is the selected line itself, so it is simply overwritten.
            if (targetPosition == selectedPosition) {
                logcat(LogPriority.DEBUG) { "editCart:item已存在，position相同" }
                copiedCartItems[selectedPosition] = newCartItem
                newPosition = targetPosition
            } else {
                logcat(LogPriority.DEBUG) { "editCart:item已存在，position不相同" }
                val deleteItem = copiedCartItems[selectedPosition]
                // With merging off, the edited item goes to the top, and the old selected line is
                // still removed below.
                if (KeyValueUtil.isCartNotMerge) {
                    copiedCartItems.add(0, newCartItem)
                    newPosition = 0
                } else {
                    existingItem.plusCount(deleteItem.orderDetailInfo.skuCount)
                    // Removing the selected line shifts later lines up by one. Example: [A, B, C,
                    // D] with B selected and a match at D (3): D gains B's count, B is removed,
                    // and D, now at 2, is selected.
                    newPosition = if (targetPosition > selectedPosition) targetPosition - 1 else targetPosition
                }
                // The old selected line is dropped and its group activity, if any, is released.
                copiedCartItems.remove(selectedItem)
                removeGroupBuyAfterRemoveCartItem(selectedItem)
            }
        } else {
            logcat(LogPriority.DEBUG) { "editCart:item不存在" }
            newPosition = selectedPosition
            val oldItem = copiedCartItems[newPosition]
            // With no match, the selected line is overwritten in place. Its group activity is
            // released only when the group activity code differs.
            val needClearGroupBuy =
                oldItem.orderDetailInfo.groupActivityCode != newCartItem.orderDetailInfo.groupActivityCode
            copiedCartItems[newPosition] = newCartItem
            if (needClearGroupBuy) {
                removeGroupBuyAfterRemoveCartItem(selectedItem)
            }
        }

        updateCartItem(copiedCartItems)
        selectCartPosition(newPosition)
    }


    /**
     * 取消购物车项折扣
     */
    fun cancelDiscount(item: CartItem) {
        // Selects the item's position so that editCartItem overwrites that line with a copy whose
        // send and discount state is cancelled. If the item is not in the list, the position is -1
        // and editCartItem changes nothing.
        val targetItemPosition = cartItems.value.indexOf(item)
        logcat(LogPriority.DEBUG) { "AAA:targetItemPosition" + targetItemPosition }
        _selectedCartPosition.value = targetItemPosition
        val updatedItem = Gson().fromJson(Gson().toJson(item), CartItem::class.java)
        updatedItem.cancelSendAndDiscount()
        updatedItem.setFinalActivity()
        editCartItem(updatedItem)
    }

    /**
     * 从购物车中移除指定活动组的商品
     */
    suspend fun removeShopActivityItem(groupActivityCode: String?) {
        // The selection is set to 0 and the coroutine suspends for 16 ms before the list is copied
        // and filtered.
        selectCartPosition(0)
        delay(16)
        var copiedCartItems = getCopiedCartItems()
        // A null or empty code keeps every line but still republishes the list.
        if (!groupActivityCode.isNullOrEmpty()) {
            copiedCartItems = copiedCartItems.filter {
                it.orderDetailInfo.groupActivityCode != groupActivityCode
            }.toMutableList()
        }
        updateCartItem(copiedCartItems)
    }

    /**
     * Linear scan that returns the first matching line with its position, or (null, -1) when none
     * matches.
     */
    private fun findItemInCart(
        cartItem: CartItem,
        cartItems: List<CartItem>
    ): Pair<CartItem?, Int> {
        cartItems.forEachIndexed { index, item ->
            if (isSameItem(item, cartItem)) {
                logcat(LogPriority.DEBUG) { "findItemInCart:targetPosition:$index,target:$item" }
                return Pair(item, index)
            }
        }
        return Pair(null, -1)
    }
}
