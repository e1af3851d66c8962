package com.raldenex.pos

import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raldenex.backend.BackendStandIn
import com.raldenex.baselib.utils.saveLocalData
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.data.response.LoginDto
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.module.login.ui.LoginActivity
import com.raldenex.pos.utils.KeyValueUtil
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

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
        val url = AppHost.startBackend()
        val shopId = System.getProperty("start.shop")?.toLongOrNull()
        val screen = AppHost.launch {
            if (shopId != null) {
                // what an earlier run leaves saved: the login of the shop's manager, its brand and the shop
                val shop = BackendStandIn.state.shop(shopId) ?: error("no shop $shopId in the seed")
                val login = pinLogin(url, "manager", "888888")
                saveLocalData("key_local_login_response", login)
                saveLocalData("key_local_brand_info", login.brandInfoList.first { it.brandId == shop.brandId })
                KeyValueUtil.saveShopInfo(ShopModel(shop.shopId, shop.shopName, shop.principalShopId.orEmpty()))
            }
        }
        val tree = AppHost.viewTree(screen.window.decorView)
        println("Landed on ${screen.javaClass.name}\n$tree")
        println("Screen: " + AppHost.savePng(screen, File("target/start/screen.png")).absolutePath)
        if (shopId != null) return
        assertEquals(LoginActivity::class.java, screen.javaClass)
        val account = screen.findViewById<View>(R.id.et_account)
        val password = screen.findViewById<View>(R.id.et_password)
        val login = screen.findViewById<View>(R.id.btn_login)
        assertTrue("the login form is shown", account.isShown && password.isShown && login.isShown)
    }

    /** The PIN login the login screen makes, as a plain HTTP call to the backend stand-in. */
    private fun pinLogin(url: String, account: String, pin: String): LoginDto {
        val body = JsonObject().apply { addProperty("accountNum", account); addProperty("newPassword", pin) }
        val request = Request.Builder().url(url.trimEnd('/') + "/api/userLogin/num/login")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        val answer = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()) }
        return Gson().fromJson(answer.asJsonObject["result"], LoginDto::class.java)
    }
}
