package com.raldenex.pos.module.selfCenter

import android.os.Looper
import com.raldenex.backend.BackendStandIn
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.SplashActivity
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.login.ui.LoginActivity
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The device report of the order home, logging out from the self centre, a rejected token. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class LogOutJobsTest {

    private val shopId = 2001L

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theOrderHomeReportsTheDeviceAndTheSelfCentreLogsItOut() {
        val ui = Ui(AppHost.launchWithShop(shopId))
        assertEquals(OrderActivity::class.java, ui.screen.javaClass)
        val deviceId = DeviceInfoUtil.getDeviceId(ui.screen)
        val report = ui.await("the device report") { BackendStandIn.state.device(shopId, deviceId) }
        assertEquals(KeyValueUtil.deviceName, report["deviceName"].asString)
        assertEquals(KeyValueUtil.getBrandId(), report["brandId"].asLong)
        // a minute later the heartbeat (the minute starts once the report's answer is back)
        ui.await("the heartbeat") {
            // Each try moves the main looper on by 61 seconds, until a heartbeat is stored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            // This stays null until the heartbeat arrives, so the wait repeats.
            report["lastHeartbeat"]
        }

        ui.press(R.id.ivOptions)
        val selfCentre = ui.await("the self centre") { ui.shown(SelfCenterDF::class.java) }
        ui.press(R.id.tvLogout, selfCentre)
        // Logging out finishes the order home.
        ui.await("the device logged out") { ui.screen.isFinishing.takeIf { it } }
        assertNull(BackendStandIn.state.device(shopId, deviceId))
        // follow gives the screen the finished one started, which is the login screen.
        assertEquals(LoginActivity::class.java, AppHost.follow(ui.screen).javaClass)
        // the token is no longer taken, and a later start lands on the login screen
        assertEquals(0, BackendStandIn.state.tokens.size)
        // A fresh start from the splash screen, with no token kept, lands on the login screen.
        val later = AppHost.follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        assertEquals(LoginActivity::class.java, later.javaClass)
    }

    @Test
    fun aRejectedTokenLogsOutToTheLoginScreen() {
        // the order home's first calls are refused: it logs out and opens the login screen
        val screen = AppHost.launchWithShop(shopId, token = "not-issued")
        assertEquals(LoginActivity::class.java, screen.javaClass)
        // The stored user and shop are cleared along with the token.
        assertNull(KeyValueUtil.getUserInfo())
        assertNull(KeyValueUtil.getShopInfo())
    }
}
