/*
 * Decides whether a whole-order discount may be started. Three checks run in order: the
 * SetDiscount permission, then at least one of the quick or custom order-discount permissions,
 * then no shop discount already set. Each failing check returns false, and the last two also show
 * a toast.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PermissionRepository
import javax.inject.Inject

/**
 * 是否启用整单减免或折扣
 *
 */
class CheckOrderDiscountUseCase @Inject constructor(
    private val permissionRepo: PermissionRepository,
    private val discountsRepo: DiscountsRepository,
) {
    suspend operator fun invoke(): Boolean {
        if(!permissionRepo.checkPermissionAndToast(PermissionEnum.SetDiscount)){
            return false
        }

        // 检查是否拥有减免订单或折扣订单权限
        if (!(permissionRepo.hasPermission(PermissionEnum.OrderQuickDiscount)||permissionRepo.hasPermission(PermissionEnum.OrderCustomDiscount))) {
            showToast("您暂无此功能权限")
            return false
        }

        // A non-null shop discount means one is already applied, so a second cannot be set on top
        // of it.
        if(discountsRepo.shopDiscount.value!=null){
            showToast("请先取消已设置的减免或者折扣")
            return false
        }

        return true
    }
}
