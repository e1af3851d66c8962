/*
 * Turns a group-buy ticket into a new cart item for targetDto plus a ShopActivityModel. One random
 * UUID, written into both the order detail's groupActivityId and the model, ties the two together.
 * Nothing is stored here. The caller receives both objects along with the count, passed through
 * unchanged.
 */
package com.raldenex.pos.data.usecase.groupBuy

import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.model.ShopActivityModel
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.getDefaultOrderDetailDto
import java.util.UUID
import javax.inject.Inject

/**
 * 使用商品类团购券：生成带团购标记的购物车商品
 *
 * @return 购物车商品、团购活动、数量
 */
class UseGoodsGroupBuyUseCase @Inject constructor() {
    operator fun invoke(
        ticketInfo: ShopActivityDto,
        code: String,
        count: Int,
        targetDto: ProductDto
    ): Triple<CartItem, ShopActivityModel, Int> {
        // A fresh UUID on each call means two uses of the same code still point to separate cart
        // items.
        val groupActivityId = UUID.randomUUID().toString()
        val orderDetail = targetDto.getDefaultOrderDetailDto().apply {
            this.groupActivityId = groupActivityId
            groupActivityCode = code
        }
        val cartItem = CartItem(
            productInfo = targetDto,
            orderDetailInfo = orderDetail
        )
        val model = ShopActivityModel(
            shopActivityDto = ticketInfo,
            code = code,
            count = count,
            platform = GroupBuyPlatformEnum.getPlatform(ticketInfo.platform),
            groupActivityId = groupActivityId,
            productList = listOf(targetDto)
        )
        return Triple(cartItem, model, count)
    }
}
