package com.raldenex.pos

import android.view.View
import com.raldenex.backend.BackendStandIn
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.module.login.ui.LoginActivity
import com.raldenex.pos.utils.KeyValueUtil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/**
 * Job 0, the start, and the README's start command: the backend stand-in, MainApplication from the manifest,
 * then SplashActivity; prints the screen it lands on and saves it to target/start/screen.png.
 * `-Dstart.shop=<shop id of the seed>` starts with that shop saved, as after an earlier login.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class StartAppTest {

    @After
    fun tearDown() = BackendStandIn.shutdown()

    @Test
    fun startLandsOnLoginWithoutASavedShop() {
        AppHost.startBackend()
        val shopId = System.getProperty("start.shop")?.toLongOrNull()
        val screen = AppHost.launch {
            if (shopId != null) {
                val shop = BackendStandIn.state.shop(shopId) ?: error("no shop $shopId in the seed")
                KeyValueUtil.saveShopInfo(ShopModel(shop.shopId, shop.shopName, shop.principalShopId.orEmpty()))
            }
        }
        val tree = AppHost.viewTree(screen.window.decorView)
        println("Landed on ${screen.javaClass.name}\n$tree")
        println("Screen: " + AppHost.savePng(screen, File("target/start/screen.png")).absolutePath)
        if (shopId != null) {
            ShadowLog.getLogsForTag("ARouter").forEach { println("ARouter: ${it.msg}") }
            return
        }
        assertEquals(LoginActivity::class.java, screen.javaClass)
        val account = screen.findViewById<View>(R.id.et_account)
        val password = screen.findViewById<View>(R.id.et_password)
        val login = screen.findViewById<View>(R.id.btn_login)
        assertTrue("the login form is shown", account.isShown && password.isShown && login.isShown)
    }
}
