/*
 * Maps a nullable platform code to its GroupBuyPlatformEnum constant.
 */
package com.raldenex.pos.module.order.shopActivity

import com.raldenex.pos.data.enums.GroupBuyPlatformEnum

object ShopActivityUtil {
    val platforms: Array<GroupBuyPlatformEnum> = GroupBuyPlatformEnum.values()
    fun getPlatformEnum(code: Int?): GroupBuyPlatformEnum {
        // A null or unmatched code yields Other, and if codes repeat, the first constant wins.
        return platforms.find { it.code == code } ?: GroupBuyPlatformEnum.Other
    }
}
