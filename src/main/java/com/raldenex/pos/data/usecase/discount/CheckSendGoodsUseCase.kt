/*
 * Decides whether a single cart item may be given away free. Checks run in order and the first
 * failure returns false: the FreeCommodity permission, no group-buy activities, the item not
 * already free, the item not from a group-buy, and no shop discount set.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.module.order.model.CartItem
import javax.inject.Inject

/**
 * 赠送是否启用
 *
 */
class CheckSendGoodsUseCase @Inject constructor(
    private val discountsRepo: DiscountsRepository,
    private val permissionRepo: PermissionRepository,
    private val preOrderRepo: PreOrderRepository,
) {
    suspend operator fun invoke(cartItem:CartItem): Boolean {
        if (!permissionRepo.checkPermissionAndToast(PermissionEnum.FreeCommodity)) {
            return false
        }
        if (discountsRepo.groupActivities.value.isNotEmpty()){
            showToast("赠菜与团购活动互斥")
            return false
        }

        if(cartItem.isSend()){
            showToast("已赠送")
            return false
        }

        // A non-null group activity id marks the item as part of a group-buy deal, which cannot
        // also be given away.
        if (cartItem.orderDetailInfo.groupActivityId!=null) {
            showToast("团购商品不可赠送")
            return false
        }

        if (discountsRepo.shopDiscount.value != null) {
            showToast("请先取消已设置的减免或者折扣")
            return false
        }

        return true
    }

}
