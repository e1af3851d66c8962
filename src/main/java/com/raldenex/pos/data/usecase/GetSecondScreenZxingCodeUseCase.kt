/*
 * Builds the second-screen QR URL from the domain, a fixed jumpCode and a jumpPara that holds
 * URI-encoded JSON with the shop id and platform 12; the raw JSON is logged before encoding.
 */
package com.raldenex.pos.data.usecase

import com.raldenex.pos.module.h5.EncodingUtil
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import logcat.logcat
import org.json.JSONObject

/**
 * 获取二屏设备二维码
 */
class GetSecondScreenZxingCodeUseCase @Inject constructor() {

    operator fun invoke(domain: String): String {
        return buildString {
            append(domain)
            append("?jumpCode=POS_ORDER")
            append("&jumpPara=")
            // Only the JSON is encoded; the domain is appended as given.
            append(EncodingUtil.encodeURIComponent(JSONObject().apply {
                put("shopId", KeyValueUtil.shopId)
                put("platform", 12)
            }.toString().also {
                logcat { "second_screen:jsonStr:$it" }
            }))
        }
    }
}
