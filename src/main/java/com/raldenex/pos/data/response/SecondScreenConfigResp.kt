/*
 * Holds a second-screen configuration: an optional banner list with nullable carousel interval,
 * default banner URL and settle picture URL.
 */
package com.raldenex.pos.data.response

data class SecondScreenConfigResp(
    val banners: List<Banner>? = null,
    val carouselInterval: Long?,
    val defaultBannerUrl: String?,
    val settlePicUrl: String?
){
    /**
     * Only startTime and endTime may be omitted, both defaulting to null.
     */
    data class Banner(
        val bannerName: String,
        val bannerUrl: String,
        val endTime: Long? = null,
        val forever: Boolean,
        val id: Long,
        val openDays: List<String>,
        val openTimes: List<String>,
        val order: Long,
        val settlePicUrl: String?,
        val startTime: Long? = null,
        val useType: Int
    )
}
