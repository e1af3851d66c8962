/*
 * Stores a group-buy ticket in DiscountsRepository as an activity that carries its code, count and
 * platform. It adds no cart item and reports whether it stored anything.
 */
package com.raldenex.pos.data.usecase.groupBuy

import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.model.ShopActivityModel
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.response.ShopActivityDto
import javax.inject.Inject

/**
 * 使用代金类团购券：不加商品，记为订单优惠
 */
class UseDaiJinGroupBuyUseCase @Inject constructor(
    private val discountsRepo: DiscountsRepository,
) {
    /**
     * @return true 已使用
     */
    operator fun invoke(ticketInfo: ShopActivityDto, code: String, count: Int): Boolean {
        // A zero or negative count returns false before the repository is touched, so false always
        // means nothing was stored.
        if (count <= 0) return false
        discountsRepo.setActivity(
            ShopActivityModel(
                shopActivityDto = ticketInfo,
                code = code,
                count = count,
                platform = GroupBuyPlatformEnum.getPlatform(ticketInfo.platform)
            )
        )
        return true
    }
}
