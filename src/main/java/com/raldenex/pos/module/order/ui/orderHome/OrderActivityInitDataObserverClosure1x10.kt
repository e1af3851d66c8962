/*
 * Reacts to each new cart list. It enables the make-order button and stash state, refreshes the
 * total price, and resets or defaults the selected cart row and discount lists. It then rebuilds
 * per-product counts for cartCountVM and updates the count label. Lines of the FULFIL_GIFT
 * activity type are left out of the counts, and weighed SKUs count as one.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.view.View
import com.raldenex.baselib.utils.setAvailable
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.model.CartCountModel
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.ProductEnum

internal class OrderActivityInitDataObserverClosure1x10(
    private val orderBinding: ActivityOrderBinding,
    private val activity: OrderActivity
) : (List<CartItem>) -> Unit {
    override fun invoke(it: List<CartItem>) {
        // The total is computed from the view model's current preview order, not from the items in
        // this list.
        val resp = activity.vm.preOrder.value;
        orderBinding.flMakeOrder.setAvailable(it.isNotEmpty())
        activity.vm.setStashState(it.isNotEmpty())
        orderBinding.tvTotal.text = "¥${activity.getCartTotalPriceNew(resp)}"
        // An empty cart clears both discount adapters and deselects with -1. Otherwise a negative
        // selection is moved to the first row.
        if (it.isEmpty()) {
            activity.mCartDiscountAdapter.setList(null)
            activity.mCartDiscountFollowAdapter.setList(null)
            activity.vm.clearDiscounts()
            activity.vm.setSelectedCartPosition(-1)
        } else if (activity.vm.selectedCartPosition.value < 0) {
            activity.vm.setSelectedCartPosition(0)
        }
        // Example: a weighed SKU with skuCount 3 adds 1 to the count, while a regular SKU with
        // skuCount 3 adds 3.
        val items = it.filter { it.orderDetailInfo.activityType != DiscountTypeEnum.FULFIL_GIFT.value}
            .map { dto ->
                CartCountModel(
                    productId = dto.productInfo.productId,
                    categoryIds = dto.productInfo.menuCategoryDtos?.map { it.categoryId }
                        ?: ArrayList(),
                    count = if (dto.productInfo.productEnum == ProductEnum.WEIGHING_SKU) 1 else dto.orderDetailInfo.skuCount,
                    isWeight = dto.productInfo.productEnum == ProductEnum.WEIGHING_SKU,
                )
            }
        if (it.isEmpty()) {
            activity.cartCountVM.clearData()
            orderBinding.tvCartCount.visibility = View.GONE
            activity.notifyCartCountRemove()
        } else {
            activity.cartCountVM.updateData(
                items,
                activity.vm.sortedCategoryCache
            )
            activity.notifyCartCountChange()
            val totalItem = items.size;
            var totalCount = 0;
            items.forEach { totalCount = totalCount + it.count }
            // With counts [1, 3], the label reads 2 items and 4 portions.
            orderBinding.tvCartCount.text = "共${totalItem}项, ${totalCount}份"
            orderBinding.tvCartCount.visibility = View.VISIBLE
            // Any non-empty update clears the search text and drops its focus.
            activity.etSearch.text.clear()
            activity.etSearch.clearFocus()
        }

    }
}
