/*
 * Decides the first screen at launch: when a shop record exists, either current or migrated from
 * the old format, it loads stored user, brand and shop data into the shared AppViewModel and
 * Sentry tags and opens the order screen; otherwise it opens login. Both paths finish this
 * activity with a fade and apply the stored night mode.
 */
package com.raldenex.pos

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.alibaba.android.arouter.launcher.ARouter
import com.raldenex.baselib.base.BaseActivity
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.data.mapper.ShopMapper
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.databinding.ActivitySplashBinding
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.SentryUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 欢迎页
 */
@AndroidEntryPoint
class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    @Inject
    lateinit var shopMapper: ShopMapper
    fun initDataObserver() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (getAdaptedShopInfo()==null) {
            jumpToLogin()
        } else {
            initData()
            ARouter.getInstance().build("/main/order_activity").navigation()
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        setNightMode()
    }

    /**
     * 处理老版本的门店信息
     */
    private fun getAdaptedShopInfo(): ShopModel? {
        return try {
            val shopInfoOld = KeyValueUtil.shopInfoOld
            if (shopInfoOld == null) {
                KeyValueUtil.shopInfo
            } else {
                val shopModel: ShopModel = shopMapper.map(shopInfoOld)
                KeyValueUtil.removeOldShopInfo()
                KeyValueUtil.saveShopInfo(shopModel)
                shopModel
            }
        }catch (e:Exception){
            UploadLogUtil.uploadThrowable("handleOldShopInfo", e)
            return null
        }
    }

    private fun initData() {
        try {
            val userInfo = KeyValueUtil.userInfo
            val mBrandDto = KeyValueUtil.brandInfo
            val shopInfo = KeyValueUtil.shopInfo
            // Replaces the user info that MainApplication restored from the loginInfo key with the
            // value from KeyValueUtil.
            appViewModel.userInfo.value = userInfo
            appViewModel.mBrandDto.value = mBrandDto
            appViewModel.shopInfo.value = shopInfo
            SentryUtil.updateTag(userInfo,mBrandDto,shopInfo)
        }catch (e:Exception){
            // Failures are only uploaded; navigation to the order screen still goes ahead.
            UploadLogUtil.uploadThrowable("initData", e)
        }
    }

    private fun setNightMode() {
        AppCompatDelegate.setDefaultNightMode(if (KeyValueUtil.useNightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO);
    }

    private fun jumpToLogin() {
        ARouter.getInstance().build("/main/login_activity").navigation()
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
