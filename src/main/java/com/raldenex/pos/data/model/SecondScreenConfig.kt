package com.raldenex.pos.data.model

/**
 * 双屏配置
 */
data class SecondScreenConfig(
    var intervalTime: Long = 10 * 1000,
    var commonBannerUrls: List<String> = listOf(),
    var checkoutBannerUrls: List<String> = listOf()
)
