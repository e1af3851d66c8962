/*
 * Holds a gift card order result: status is required, and every other field, including nested
 * payment request strings, defaults to null.
 */
package com.raldenex.pos.data.response

data class MakeGiftCardOrderResp(
    val errorMsg: String? = null,
    val orderId: String? = null,
    val platform: Int? = null,
    val shopId: Int? = null,
    val status: Int,
    val ticket: String? = null,
    val tradeNo: String? = null,
    val wapPayRequest: WapPayRequest? = null
){
    data class WapPayRequest(
        val appId: String? = null,
        val nonceStr: String? = null,
        val `package`: String? = null,
        val paySign: String? = null,
        val signType: String? = null,
        val timeStamp: String? = null
    )
}
