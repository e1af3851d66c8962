/*
 * Second-screen payment platforms, each mapped to its string code.
 */
package com.raldenex.pos.data.model

/**
 * 双屏支付平台
 */
enum class SecondScreenPayPlatform(val code: String) {
    Wechat("WEI_XIN"),
    ALI("ALI"),
}
