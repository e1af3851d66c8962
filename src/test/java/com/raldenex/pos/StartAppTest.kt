package com.raldenex.pos

import android.view.View
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.module.login.ui.LoginActivity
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

/**
 * The start, and the README's start command: the backend stand-in, MainApplication from the manifest,
 * then SplashActivity; prints the screen it lands on and saves it to target/start/screen.png.
 * `-Dstart.shop=<shop id of the seed>` starts with that shop saved, as after an earlier login.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class StartAppTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun startLandsOnLoginWithoutASavedShop() {
        AppHost.startBackend()
        // A value that does not parse as a Long counts as no shop.
        val shopId = System.getProperty("start.shop")?.toLongOrNull()
        val screen = if (shopId != null) AppHost.launchWithShop(shopId) else AppHost.launch()
        val tree = AppHost.viewTree(screen.window.decorView)
        // Printed before any assertion, so a failing run still shows where it landed.
        println("Landed on ${screen.javaClass.name}\n$tree")
        println("Screen: " + AppHost.savePng(screen, File("target/start/screen.png")).absolutePath)
        // With a saved shop only the print and the screenshot matter; the login checks apply to a
        // fresh start only.
        if (shopId != null) return
        assertEquals(LoginActivity::class.java, screen.javaClass)
        val account = screen.findViewById<View>(R.id.et_account)
        val password = screen.findViewById<View>(R.id.et_password)
        val login = screen.findViewById<View>(R.id.btn_login)
        assertTrue("the login form is shown", account.isShown && password.isShown && login.isShown)
    }
}
