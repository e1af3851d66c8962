/*
 * Decides whether a cart item may receive a single-item discount. It checks permissions, gift
 * status, group-buy exclusivity and any existing item discount, in that order. The first failing
 * check shows its toast and returns Error.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.module.order.model.CartItemWrapper
import javax.inject.Inject

class CheckGoodsDiscountUseCase @Inject constructor(
    private val permissionRepo: PermissionRepository,
    private val discountsRepo: DiscountsRepository,
) {
    /**
     * SpecialPriceError lets callers treat special-price items apart from hard failures, and it
     * shows no toast here.
     */
    sealed class Result {
        object Success : Result()
        object Error : Result()
        object SpecialPriceError : Result()
    }

    /**
     * 是否可 单品折扣
     */
    suspend operator fun invoke(wrapper: CartItemWrapper): Result{
        // 权限
        if (!permissionRepo.checkPermissionAndToast(PermissionEnum.GoodsDiscount)) return Result.Error
        // The user needs at least one of the quick or custom discount permissions on top of the
        // general one.
        if (!permissionRepo.hasPermission(PermissionEnum.GoodsQuickDiscount)
            && !permissionRepo.hasPermission(PermissionEnum.GoodsCustomDiscount)) {
            showToast("您暂无此功能权限")
            return Result.Error
        }

        // 已赠送的商品不能再 单品折扣
        if (wrapper.cartItem.isSend()){
            showToast("已赠送商品不可再使用单品折扣")
            return Result.Error
        }

        // 和团购互斥
        if (discountsRepo.groupActivities.value.isNotEmpty()) {
            showToast("单品折扣与团购活动互斥")
            return Result.Error
        }

        if (wrapper.cartItem.isGoodsDiscount()) {
            showToast("请先取消已设置的减免或者折扣")
            return Result.Error
        }
        // Reached only after every other check passes.
        if (wrapper.isSpecialPrice) return Result.SpecialPriceError

        return  Result.Success
    }
}
