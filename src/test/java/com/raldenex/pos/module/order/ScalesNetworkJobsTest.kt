package com.raldenex.pos.module.order

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.neostra.electronic.Electronic
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.host.usbDevice
import com.raldenex.pos.host.plugIn
import com.raldenex.pos.host.usbPort
import com.raldenex.pos.host.openBeef
import com.raldenex.pos.module.order.orderDetail.weighingSku.WeighingSkuDF
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.weigh.WeighType
import com.sunmi.electronicscaleservice.ScaleCallback
import com.sunmi.electronicscaleservice.ScaleService
import com.sunmi.scalelibrary.ScaleManager
import com.torlafen.serial.SerialPortHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import tp.xmaihh.serialport.SerialHelper

/**
 * The scale brands the weighing dialog of 卤牛肉 (¥48.00/斤) reads from (the brand saved in the
 * settings: Sunmi's scale service, the built-in serial scales, a USB serial scale), and the network indicator of the
 * order home with its Wi-Fi shortcut.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class ScalesNetworkJobsTest {

    private lateinit var ui: Ui
    private val root get() = ui.screen.window.decorView
    private val app get() = RuntimeEnvironment.getApplication()
    private val usb get() = app.getSystemService(Context.USB_SERVICE) as UsbManager

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun sunmisScaleServiceWeighs() {
        // Holds the callback the app registers through getData, and cancelGetData clears it. The
        // await below therefore returns only once the app is reading.
        var scale: ScaleCallback? = null
        val service = object : ScaleService.Stub() {
            override fun getData(callback: ScaleCallback) { scale = callback }
            override fun cancelGetData() { scale = null }
            override fun getFirmwareVersion() = 1
            override fun zero() {}
            override fun tare() {}
            override fun digitalTare(weight: Int) {}
            override fun readAcceleData() = IntArray(3)
            override fun readSealState() = 0
            override fun getCalStatus() = 0
            override fun restart() {}
            override fun setUnitPrice(unitPrice: String?) {}
            override fun getUnitPrice() = ""
            override fun setUnit(unit: Int) {}
            override fun getUnit() = 0
        }
        // Sunmi's scale app on this device answers the bind of its service
        ScaleManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        start(WeighType.SUNMI) {
            // This intent must equal the one the app binds with, in both action and package, for
            // Robolectric to hand back this service.
            val intent = Intent("com.sunmi.scaleservice").setPackage("com.sunmi.electronicscaleservice")
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName("com.sunmi.electronicscaleservice", "ScaleService"), service)
        }
        val callback = ui.await("the scale service reading") { scale }
        val dialog = openBeef()
        // net 500 g, stable: 1 斤 × ¥48.00
        ui.await("the reading") { callback.getData(500, 0, 1); dialog.text(R.id.tv_total_weight).takeIf { it == "1.000" } }
        ui.await("the price") { dialog.text(R.id.tv_final_price).takeIf { it == "¥ 48.00" } }
    }

    @Test
    fun theSerialScalesWeighAndUnsettledOrUnreadableFramesAreNoWeight() {
        start(WeighType.DINGJIAN_PORT)
        val port = ui.await("the serial port open") { SerialHelper.opened("/dev/ttyS4") }
        val dialog = openBeef()
        // 顶尖's frame: SOH STX, status, the weight in kg, ETX EOT
        fun frame(weight: String) = byteArrayOf(1, 2, 0x53, 0x2b) + "${weight}kg".toByteArray() + byteArrayOf(3, 4)
        // 00.500 kg is 500 g, which is 1 斤.
        ui.await("the reading") { port.receive(frame("00.500")); dialog.text(R.id.tv_total_weight).takeIf { it == "1.000" } }
        // a frame cut off (not settled) is no weight
        port.receive(frame("00.750").copyOf(8))
        ui.await("the unsettled reading") { dialog.text(R.id.tv_total_weight).takeIf { it == "0.000" } }
        // 01.000 kg is 2 斤.
        ui.await("the next reading") { port.receive(frame("01.000")); dialog.text(R.id.tv_total_weight).takeIf { it == "2.000" } }
        // a weight that does not read as a number is no weight
        port.receive(frame("0-.5-0"))
        ui.await("the unreadable reading") { dialog.text(R.id.tv_total_weight).takeIf { it == "0.000" } }
        // a frame too short to hold a weight is no weight, and the scale reads on, also a status byte from 0x80
        port.receive(byteArrayOf(1, 2, 3, 4))
        // 0xd3 is 0x53 with the high bit set. It is past 127, so Kotlin needs toByte(), which
        // makes it -45. The weight must still read as 1 斤.
        ui.await("the reading after it") { port.receive(byteArrayOf(1, 2, 0xd3.toByte(), 0x2b) + "00.500kg".toByteArray() + byteArrayOf(3, 4)); dialog.text(R.id.tv_total_weight).takeIf { it == "1.000" } }
    }

    @Test
    fun theNeostraBuiltInScaleWeighs() {
        start(WeighType.YIMIN)
        val scale = ui.await("the scale open") { Electronic.opened()?.takeIf { it.isOpen } }
        val dialog = openBeef()
        // 0.500 kg becomes 1.000 斤, and the price is 1 × ¥48.00.
        ui.await("the reading") { scale.receive("0.500", "53"); dialog.text(R.id.tv_total_weight).takeIf { it == "1.000" } }
        ui.await("the price") { dialog.text(R.id.tv_final_price).takeIf { it == "¥ 48.00" } }
    }

    @Test
    fun theQiHuaBuiltInScaleWeighs() {
        start(WeighType.QIHUA)
        val scale = ui.await("the scale's port open") { SerialPortHelper.opened("dev/ttyS4")?.takeIf { it.isOpenDevice } }
        val dialog = openBeef()
        // 0.5 kg is 1 斤.
        ui.await("the reading") { scale.reportWeight(0.5, 0.0, true, false, false); dialog.text(R.id.tv_total_weight).takeIf { it == "1.000" } }
    }

    @Test
    fun aUsbScaleThatSendsWhatDoesNotParseIsConnectedAgain() {
        // The USB scale is plugged in before the app starts, so it is attached when the app looks
        // for a scale.
        start(WeighType.OTHERS) { plugIn(usbDevice("/dev/bus/usb/001/002", 0x1a86, "USB Scale", 0xff, maker = "DaHua")) }
        val scale = ui.await("the scale connected") { usbPort().takeIf { it.isOpen } }
        var dialog = openBeef()
        // 大华's frame: grams in ASCII digits, then LF CR
        ui.await("the reading") { scale.receive("000500\n\r".toByteArray()); dialog.text(R.id.tv_total_weight).takeIf { it == "1.000" } }
        // a reading with a letter stops the port's reader: the app connects the scale again
        scale.receive("00a500\n\r".toByteArray())
        // Gives the port's own reader thread time to act on the bad frame before the port's state
        // is checked again.
        Thread.sleep(500)
        ui.await("the scale connected again") { usbPort().takeIf { it.isOpen } }
        ui.later()
        // The dialog is closed and opened again to show that the new connection feeds a fresh
        // dialog.
        ui.press(R.id.tvCancel, dialog)
        ui.await("the dialog closed") { (ui.shown(WeighingSkuDF::class.java) == null).takeIf { it } }
        dialog = openBeef()
        // 001000 is 1000 g, which is 2 斤.
        ui.await("the next reading") { scale.receive("001000\n\r".toByteArray()); dialog.text(R.id.tv_total_weight).takeIf { it == "2.000" } }
    }

    @Test
    fun theNetworkIndicatorShowsALostNetworkAndOpensTheWifiSettings() {
        // These are lazy, so nothing is looked up before start launches the app. The block passed
        // to start is the first to use them.
        val manager by lazy { app.getSystemService(ConnectivityManager::class.java) }
        val connectivity by lazy { shadowOf(manager) }
        val network by lazy { manager.activeNetwork!! }
        // the device's network reaches the internet
        start(WeighType.DINGJIAN_PORT) {
            connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
        }
        // With internet capability, both Wi-Fi icons stay hidden.
        assertEquals(listOf(View.GONE, View.GONE), wifiIcons())
        // the network is lost: the order home says so and shows the Wi-Fi shortcut
        connectivity.setDefaultNetworkActive(false)
        // The callbacks are copied first, so the app can register or unregister while they are
        // being called without changing the list under iteration.
        connectivity.networkCallbacks.toList().forEach { it.onLost(network) }
        ui.toast("网络断开连接")
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), wifiIcons())
        // the shortcut opens the system's Wi-Fi settings
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_WIFI_SETTINGS),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "WifiSettings" } })
        ui.later()
        ui.press(R.id.ivWifi)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(ui.screen).nextStartedActivity.action)
        // the network is back
        connectivity.setDefaultNetworkActive(true)
        connectivity.networkCallbacks.toList().forEach { it.onAvailable(network) }
        ui.toast("网络已恢复连接")
        assertEquals(listOf(View.GONE, View.GONE), wifiIcons())
    }

    @Test
    fun aNetworkLostWhileTheOrderHomeWasAwayIsShownWhenItComesBack() {
        val manager by lazy { app.getSystemService(ConnectivityManager::class.java) }
        start(WeighType.DINGJIAN_PORT) {
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
        }
        // the user goes to another screen: the order home no longer hears the network, which is lost meanwhile
        val home = ActivityController::class.java.getDeclaredConstructor(Activity::class.java, Intent::class.java).apply { isAccessible = true }
            .newInstance(ui.screen, ui.screen.intent).pause().stop()
        shadowOf(manager).setDefaultNetworkActive(false)
        // A loss while the order home is stopped changes neither icon.
        assertEquals(listOf(View.GONE, View.GONE), wifiIcons())
        // back on the order home, it reads the network and shows the Wi-Fi shortcut
        home.restart().resume()
        ui.idle()
        // On resume the order home reads the network again and shows both icons.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), wifiIcons())
    }

    private fun wifiIcons() = listOf(R.id.ivWifi, R.id.ivWifiUnavailable).map { root.findViewById<View>(it).visibility }

    /** The app started on the order home with the scale brand [type] saved in the settings. */
    private fun start(type: WeighType, device: () -> Unit = {}) {
        // The brand code is saved before launch, then [device] sets up whatever that brand or test
        // needs.
        ui = Ui(AppHost.launchWithShop(2001) { KeyValueUtil.weighCode = type.code; device() })
        // The 卤味称重 tab is the way to 卤牛肉, so the menu must show it first.
        ui.await("the menu") { ui.itemShowing(root, R.id.rvCategories, "卤味称重") }
    }

    /** Taps 卤味称重 then 卤牛肉: the weighing dialog, once it takes up the scale's readings. */
    private fun openBeef(): View {
        val dialog = ui.openBeef()
        ui.later()
        // The dialog weighs in 斤, so every reading in this file is converted from grams or kg. For
        // example, 500 g is 1.000.
        assertEquals("斤", dialog.text(R.id.tv_net_weight_unit))
        return dialog
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
