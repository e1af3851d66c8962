/*
 * Fetches the current member's gift cards by adding the member id to the shop-and-brand object
 * from KeyValueUtil and sending it as the request body to CheckoutApi.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.api.CheckoutApi
import com.raldenex.pos.data.response.GiftCardListResp
import com.raldenex.pos.module.order.member.model.MemberInfo
import com.raldenex.pos.utils.KeyValueUtil

import javax.inject.Inject

class GiftCardRepo @Inject constructor(private val api: CheckoutApi) : BaseRepository()  {

    suspend fun queryGiftCards(): GiftCardListResp =
        KeyValueUtil.getShopBrandObject().apply {
            // Requires a member to be loaded first, because the !! throws a NullPointerException
            // when memberInfo holds null.
            put("memberId", appViewModel.memberInfo.value!!.memberId)
        }.let {
            api.queryGiftCards(it.toRequestBody()).getOrThrow()
        }
}
