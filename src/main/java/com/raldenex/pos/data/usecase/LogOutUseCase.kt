/*
 * Clears session state on logout. It empties the shop, order and second-screen config caches and
 * nulls the brand, shop and user values in the app view model. It then resets the stored
 * data-center verify time to 0, clears the Sentry tags and destroys the WebView helper.
 */
package com.raldenex.pos.data.usecase

import com.raldenex.pos.MainApplication
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.repos.OrderConfigRepository
import com.raldenex.pos.data.repos.SecondScreenConfigRepository
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.SentryUtil
import javax.inject.Inject

class LogOutUseCase @Inject constructor(
    private val shopConfigRepo: ShopConfigRepository,
    private val orderConfigRepo: OrderConfigRepository,
    private val secondScreenConfigRepo: SecondScreenConfigRepository
) {

    operator fun invoke() {
        // 清空门店配置缓存
        shopConfigRepo.clear()
        // 清空订单配置缓存
        orderConfigRepo.clear()
        // 清空二屏配置缓存
        secondScreenConfigRepo.clear()
        // 清空数据
        appViewModel.apply {
            mBrandDto.value = null
            shopInfo.value = null
            userInfo.value = null
        }
        // 重置内部存储
        KeyValueUtil.apply {
            // Only this stored field is reset in this block; the other stored values are not
            // touched here.
            dataCenterVerifyTimeMills = 0
        }
        // 清除sentry标签
        SentryUtil.updateTag(null, null, null)
        // 销毁webview相关
        MainApplication.instance.webViewHelper.destroy(true)
    }
}
