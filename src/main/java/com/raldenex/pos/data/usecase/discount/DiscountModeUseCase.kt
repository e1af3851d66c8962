/*
 * Builds the list of discount modes the current user may choose from. Each permission set held
 * adds one entry, in the fixed order order discount, goods discount, free goods.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.module.order.ui.DiscountModeEnum
import javax.inject.Inject

/**
 * 权限判断
 */
class DiscountModeUseCase @Inject constructor( private val permissionRepo: PermissionRepository) {

    /**
     * For example, holding SetDiscount and OrderCustomDiscount yields [OrderDiscount]. SetDiscount
     * alone yields nothing, since it also needs a quick or custom order permission.
     */
    suspend fun execute(): List<DiscountModeEnum> {
        val result: MutableList<DiscountModeEnum> = mutableListOf<DiscountModeEnum>()

        // Every permission check runs before the first add. So if any check throws, the throwable
        // is swallowed and an empty list is returned.
        try {
            // 检查各权限
            val hasOrderDiscountPermission = permissionRepo.hasPermission(PermissionEnum.SetDiscount) &&
                    (permissionRepo.hasPermission(PermissionEnum.OrderQuickDiscount) ||
                            permissionRepo.hasPermission(PermissionEnum.OrderCustomDiscount))

            val hasGoodsDiscountPermission = permissionRepo.hasPermission(PermissionEnum.GoodsDiscount) &&
                    (permissionRepo.hasPermission(PermissionEnum.GoodsQuickDiscount) ||
                            permissionRepo.hasPermission(PermissionEnum.GoodsCustomDiscount))

            val hasSendGoodsPermission = permissionRepo.hasPermission(PermissionEnum.FreeCommodity)

            if (hasOrderDiscountPermission) {
                result.add(DiscountModeEnum.OrderDiscount)
            }
            if (hasGoodsDiscountPermission) {
                result.add(DiscountModeEnum.GoodsDiscount)
            }
            if (hasSendGoodsPermission) {
                result.add(DiscountModeEnum.SendGoods)
            }
            return result
        } catch (error: Throwable) {
            // 出错时返回空列表
        }
        return result
    }

}
