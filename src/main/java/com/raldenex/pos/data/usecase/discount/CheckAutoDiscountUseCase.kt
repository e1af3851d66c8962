/*
 * Decides whether the automatic rounding reduction may apply to the current order. Each blocking
 * condition returns false early.
 */
package com.raldenex.pos.data.usecase.discount

import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.ShopConfigRepository
import javax.inject.Inject

class CheckAutoDiscountUseCase @Inject constructor(
    private val discountsRepo: DiscountsRepository,
    private val shopConfigRepo: ShopConfigRepository,
){
    /**
     * @return true 满足 自动减免
     */
    suspend operator fun invoke(): Boolean{
        // 手动优惠后，不自动优惠
        if (discountsRepo.shopDiscount.value != null) return false
        // 门店设置不一分不收
        if (!shopConfigRepo.queryShopConfig().discountConfig.isAutoReduce) return false
        // 团购活动 不一分不收
        if (discountsRepo.groupActivities.value.isNotEmpty()) return false
        
        return true
    }
}
