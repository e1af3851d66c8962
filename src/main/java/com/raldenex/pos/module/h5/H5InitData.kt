/*
 * Nests three immutable records for shop, user and brand beside the device id, JWT token and an
 * integer environment code; every field is non-null.
 */
package com.raldenex.pos.module.h5

/**
 * 打开 H5 页面时传给页面的初始化数据（initDataFromNative）
 */
data class H5InitData(
    val shopInfo: ShopInfo,
    val userInfo: UserInfo,
    val brandInfo: BrandInfo,
    val deviceId: String,
    val jwtToken: String,
    val env: Int
) {
    data class ShopInfo(
        val shopMasterBid: String,
        val shopId: Long,
        val shopName: String
    )

    data class UserInfo(
        val userId: Long,
        val name: String,
        val nickName: String
    )

    data class BrandInfo(
        val brandId: Long,
        val brandName: String,
        val brandLogo: String
    )
}
