/*
 * Copies the current brand, shop, user and device identifiers into Sentry's scope as tags, so that
 * events reported afterwards carry them.
 */
package com.raldenex.pos.utils

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.utils.DeviceIdUtil
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.data.response.LoginDto
import io.sentry.Sentry

object SentryUtil {

    fun updateTag(userInfo: LoginDto?, brandDto: LoginDto.BrandDto?, shop: ShopModel?) {

        Sentry.configureScope { scope ->
            scope.setTag("brandId", "${brandDto?.brandId}")
            scope.setTag("brandName", "${brandDto?.brandName}")
            scope.setTag("shopId", "${shop?.id}")
            scope.setTag("shopName", "${shop?.name}")
            scope.setTag("userId", "${userInfo?.shUserResponse?.userId}")
            scope.setTag("userName", "${userInfo?.shUserResponse?.username}")
            // The device id comes from the application context and does not depend on the
            // arguments.
            scope.setTag("deviceSn", DeviceIdUtil.getDeviceId(BaseApplication.appContext))

        }
    }

}
