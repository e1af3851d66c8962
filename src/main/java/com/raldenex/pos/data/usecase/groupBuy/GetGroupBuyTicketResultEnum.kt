/*
 * Result of looking up a group-buy ticket: either its activity data, or a name and the reason it
 * can't be used.
 */
package com.raldenex.pos.data.usecase.groupBuy

import com.raldenex.pos.data.response.ShopActivityDto

sealed class GetGroupBuyTicketResultEnum {
    class Success(val shopActivityDto: ShopActivityDto) : GetGroupBuyTicketResultEnum()

    class NotAvailable(val name: String, val reason: String) : GetGroupBuyTicketResultEnum()
}
