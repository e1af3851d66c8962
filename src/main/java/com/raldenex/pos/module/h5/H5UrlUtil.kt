/*
 * Builds the URL that a web page is opened with, carrying shop, user, brand, device id and JWT
 * token. getFinalUrl maps the login and shop models into an H5InitData object and uses empty
 * strings for missing user names, brand name and logo. getUrlWithInitData then serialises that
 * object to JSON with Gson and makes the encoded JSON the first query parameter.
 */
package com.raldenex.pos.module.h5

import com.google.gson.Gson
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.data.response.LoginDto

object H5UrlUtil {
    fun getFinalUrl(
        url: String,
        shop: ShopModel,
        brand: LoginDto.BrandDto,
        user: LoginDto.ShUserResponse,
        token: String,
        deviceId: String
    ): String {
        val h5InitData = H5InitData(
            shopInfo = H5InitData.ShopInfo(
                shopMasterBid = shop.principalId,
                shopId = shop.id,
                shopName = shop.name
            ),
            userInfo = H5InitData.UserInfo(
                userId = user.userId,
                name = user.username ?: "",
                nickName = user.nickname ?: ""
            ),
            brandInfo = H5InitData.BrandInfo(
                brandId = brand.brandId,
                brandName = brand.brandName ?: "",
                brandLogo = brand.logoUrl ?: ""
            ),
            deviceId = deviceId,
            jwtToken = token,
            env = 1
        )
        return getUrlWithInitData(url, h5InitData)
    }

    private fun getUrlWithInitData(url: String, h5InitData: H5InitData): String {
        val urls = url.split("?")
        val initDataJson = Gson().toJson(h5InitData)
        val param2 = urls.getOrNull(1)

        return buildString {
            append(urls[0])
            append("?")
            append("initDataFromNative=")
            append(EncodingUtil.encodeURIComponent(initDataJson))
            if (!param2.isNullOrEmpty()) {
                append("&")
                append(param2)
            }
        }
    }

}
