/*
 * Asks the server to check a group-buy coupon code against the current order. It returns Success
 * with the ticket the server sends back, or NotAvailable with a label and a reason. invoke builds
 * a GroupBuyPrepareRequest from three sources: the cart, the pre-order's paid amount and the
 * tickets DiscountsRepository already holds. It logs the request as JSON, calls
 * OrderService.queryCouponPrepareNew and checks the first returned ticket against the activity the
 * user picked, if one was picked. It writes to no repository.
 */
package com.raldenex.pos.data.usecase.groupBuy

import com.google.gson.Gson
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.pos.data.api.OrderService
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.request.GroupBuyPrepareRequest
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.utils.KeyValueUtil
import java.math.BigDecimal
import javax.inject.Inject
import logcat.logcat

/**
 * 按券码查询团购券（团购预核销），selectedTicket 为从活动列表选中的团购活动
 */
class GetGroupBuyTicketUseCase @Inject constructor(
    private val gson: Gson,
    private val api: OrderService,
    private val cartRepo: CartRepository,
    private val preOrderRepo: PreOrderRepository,
    private val discountsRepo: DiscountsRepository,
) {
    suspend operator fun invoke(code: String, selectedTicket: ShopActivityDto?): GetGroupBuyTicketResultEnum {
        val cartItems = cartRepo.cartItems.value
        // userPaidAmount is used when a pre-order exists and has one. Otherwise the cart totals
        // are summed, each BigDecimal built from the total's printed text so that a total printed
        // as 12.5 becomes exactly 12.5. An empty cart with no pre-order sends zero.
        val orderPrice = preOrderRepo.preOrder.value?.userPaidAmount
            ?: cartItems.fold(BigDecimal.ZERO) { acc, item ->
                acc.add(BigDecimal(item.orderDetailInfo.itemTotalPrice.toString()))
            }
        val request = GroupBuyPrepareRequest(
            brandId = KeyValueUtil.getBrandId(),
            shopId = KeyValueUtil.getShopId(),
            orderPrice = orderPrice,
            couponCodeList = mutableListOf(code),
            productList = cartItems.map {
                GroupBuyPrepareRequest.Product(
                    productId = it.orderDetailInfo.skuId,
                    categoryId = it.orderDetailInfo.categoryId,
                    skuCount = it.orderDetailInfo.skuCount,
                    price = BigDecimal(it.orderDetailInfo.skuPrice.toString())
                )
            }.toMutableList(),
            activityId = selectedTicket?.activityId,
            platform = selectedTicket?.platform,
            // 已核销的团购券
            details = discountsRepo.groupActivities.value.map {
                GroupBuyPrepareRequest.Discount(
                    activityId = it.shopActivityDto.activityId,
                    count = it.count,
                    couponCode = it.code
                )
            }.toMutableList()
        )
        logcat { "queryCouponPrepare:${gson.toJson(request)}" }

        // Only the first ticket in the response is used. An empty list becomes NotAvailable,
        // labelled with the chosen activity's name, or with the raw code when no activity was
        // chosen.
        val ticket = api.queryCouponPrepareNew(request).getOrThrow().firstOrNull()
            ?: return GetGroupBuyTicketResultEnum.NotAvailable(
                selectedTicket?.name ?: code,
                "未查询到该团购券"
            )

        // When an activity was chosen, a ticket from a different activity is refused. When none
        // was chosen, any ticket the server returns passes.
        if (selectedTicket != null && ticket.activityId != selectedTicket.activityId) {
            return GetGroupBuyTicketResultEnum.NotAvailable(
                selectedTicket.name,
                "券码不属于当前团购活动"
            )
        }
        return GetGroupBuyTicketResultEnum.Success(ticket)
    }
}
