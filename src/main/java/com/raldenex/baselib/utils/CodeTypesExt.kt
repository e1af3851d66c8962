/*
 * Classifies trimmed scan text into CodeTypes by digit patterns or a query parameter, and gives
 * OTHER when no other type matches.
 */
package com.raldenex.baselib.utils

import android.net.Uri

/**
 * 微信付款码：10~15 开头的 18 位数字
 */
private val WX_PAY_CODE = Regex("^1[0-5]\\d{16}$")

/**
 * 支付宝付款码：25~30 开头的 16~24 位数字
 */
private val ZFB_PAY_CODE = Regex("^(2[5-9]|30)\\d{14,22}$")

/**
 * 订单号：19 位及以上的纯数字
 */
private val ORDER_NO = Regex("^\\d{19,}$")

/**
 * 扫码内容是否属于某类码
 * 群、用户、订单二维码带 groupId / memberId / orderId 参数；订单小票条码为订单号本身
 */
fun String.belongsToType(type: CodeTypes): Boolean {
    val code = trim()
    if (code.isEmpty()) return false
    return when (type) {
        CodeTypes.WX_PAY -> WX_PAY_CODE.matches(code)
        CodeTypes.ZFB_PAY -> ZFB_PAY_CODE.matches(code)
        CodeTypes.GROUP -> code.getParam("groupId") != null
        CodeTypes.MEMBER -> code.getParam("memberId") != null
        // A digit string that also fits the Alipay pattern is not an order, so 26 followed by 17
        // digits counts only as ZFB_PAY.
        CodeTypes.ORDER -> code.getParam("orderId") != null ||
                (ORDER_NO.matches(code) && !ZFB_PAY_CODE.matches(code))
        CodeTypes.OTHER -> CodeTypes.values().none { it != CodeTypes.OTHER && code.belongsToType(it) }
    }
}

/**
 * 取码内容（链接或 a=1&b=2 形式）中的参数值
 */
private fun String.getParam(key: String): String? {
    val query = if (contains("://")) {
        try {
            Uri.parse(this).encodedQuery
        } catch (e: Exception) {
            null
        }
    } else {
        // With no '?', substringAfter returns the whole text, so a bare a=1&b=2 string is parsed
        // too.
        substringAfter('?')
    } ?: return null
    return query.split('&')
        .map { it.split('=', limit = 2) }
        .firstOrNull { it.size == 2 && it[0] == key && it[1].isNotEmpty() }
        ?.get(1)
}
