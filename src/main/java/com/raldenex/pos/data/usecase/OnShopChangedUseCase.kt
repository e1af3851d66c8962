/*
 * Resets shop-scoped state when the user switches shop. Cached shop, order and second-screen
 * config are cleared first, so later reads load the new shop's values. Then the app-wide shop
 * LiveData, stored shop info, Sentry tags and the WebView are updated.
 */
package com.raldenex.pos.data.usecase

import com.raldenex.baselib.base.Constant
import com.raldenex.pos.MainApplication
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.data.repos.OrderConfigRepository
import com.raldenex.pos.data.repos.SecondScreenConfigRepository
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.appViewModel
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.SentryUtil
import javax.inject.Inject

/**
 * 切换门店时 执行操作
 */
class OnShopChangedUseCase @Inject constructor(
    private val shopConfigRepo: ShopConfigRepository,
    private val orderConfigRepo: OrderConfigRepository,
    private val secondScreenConfigRepo: SecondScreenConfigRepository
){
    operator fun invoke(shopModel: ShopModel){
        // Cleared before anything observes the new shop, so no stale config from the previous shop
        // is read.
        shopConfigRepo.clear()
        orderConfigRepo.clear()
        secondScreenConfigRepo.clear()
        // 需要立即更新当前门店！
        appViewModel.shopInfo.value = shopModel
        // 更新 lastShopId
        Constant.lastShopId = KeyValueUtil.getShopId()

        // lastShopId is read above, before this save stores the new model.
        KeyValueUtil.saveShopInfo(shopModel)
        // Sentry tags combine the stored user and brand with the new shop.
        SentryUtil.updateTag(KeyValueUtil.getUserInfo(), KeyValueUtil.getBrandInfo(), shopModel)
        // 刷新 WebView
        MainApplication.instance.webViewHelper.destroy(true)
    }
}
