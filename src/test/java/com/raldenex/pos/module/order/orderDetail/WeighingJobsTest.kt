package com.raldenex.pos.module.order.orderDetail

import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.orderDetail.weighingSku.WeighingSkuDF
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast

/**
 * A weighed product from the scale. The weigh setting is left as the app defaults on this device
 * (大华, a USB serial scale): the scale is plugged in, the order home connects it, and its readings are fed
 * to the serial port stand-in as the scale sends them (ASCII digits in grams, then LF CR).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class WeighingJobsTest {

    private lateinit var ui: Ui
    private lateinit var scale: UsbSerialPort
    private val root get() = ui.screen.window.decorView

    @Before
    fun setUp() {
        AppHost.startBackend()
        // the scale is plugged in before the app starts: the order home opens it as it resumes
        ui = Ui(AppHost.launchWithShop(2001) { plugInScale() })
        ui.await("the menu") { ui.itemShowing(root, R.id.rvCategories, "卤味称重") }
        // Waits until the app itself has opened the port.
        scale = ui.await("the scale connected") { port().takeIf { it.isOpen } }
    }

    @After
    fun tearDown() = AppHost.stop()

    private val usb get() = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager

    /** Plugs a USB serial scale into the device. */
    private fun plugInScale() {
        // A device the default prober matches to exactly one serial driver with one port.
        val device = UsbDevice.Builder("/dev/bus/usb/001/002", 0x1a86, 0x7523, 0xff, 0, 0, "DaHua", "USB Scale", "1.0",
            arrayOf<UsbConfiguration>(), null, false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() {
                override fun getSerial(packageName: String?) = "0001"
            })
        // true grants permission, so the app can open the device without a prompt.
        shadowOf(usb).addOrUpdateUsbDevice(device, true)
    }

    /**
     * single() fails when the prober finds no driver or more than one.
     */
    private fun port(): UsbSerialPort = UsbSerialProber.getDefaultProber().findAllDrivers(usb).single().ports.single()

    /**
     * Advances the main looper's clock by 300 ms without waiting on the wall clock.
     */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun tap(id: Int, text: String) {
        pause()
        ui.await("$text in the list") { ui.itemShowing(root, id, text) }.performClick()
        ui.idle()
    }

    /** Taps 卤味称重 then 卤牛肉: the weighing dialog. */
    private fun openBeef(): View {
        tap(R.id.rvCategories, "卤味称重")
        tap(R.id.rvContent, "卤牛肉")
        return ui.await("the weighing dialog") { ui.shown(WeighingSkuDF::class.java) }
    }

    private fun TextView.shown() = text.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id).shown()
    private fun total() = root.text(R.id.tvTotal)

    @Test
    fun aWeighedProductIsPricedByTheScaleReading() {
        val dialog = openBeef()
        assertEquals("斤", dialog.text(R.id.tv_net_weight_unit))
        pause()
        Thread.sleep(500) // the dialog takes up the scale's callback once shown
        // the scale sends 500 g, stable, frame after frame: 1 斤 × ¥48.00/斤
        ui.await("the reading") { scale.receive("000500\n\r".toByteArray()); dialog.text(R.id.tv_total_weight).takeIf { it == "1.000" } }
        ui.await("the price") { dialog.text(R.id.tv_final_price).takeIf { it == "¥ 48.00" } }
        pause()
        ui.press(R.id.tvSubmit, dialog)
        ui.await("the total") { total().takeIf { it == "¥48.00" } }
        ui.await("the cart line") { ui.itemShowing(root, R.id.rvCarts, "卤牛肉") }
        assertEquals(null, ui.shown(WeighingSkuDF::class.java))
    }

    @Test
    fun noWeightFromTheScaleIsRefused() {
        val dialog = openBeef()
        // nothing read yet
        pause()
        ui.press(R.id.tvSubmit, dialog)
        assertEquals("请输入商品重量", ShadowToast.getTextOfLatestToast())
        // a frame without its end (an unsettled reading) counts as no weight
        ui.await("the reading") { scale.receive("000500\n\r".toByteArray()); dialog.text(R.id.tv_total_weight).takeIf { it == "1.000" } }
        // A frame without LF CR is unsettled, and the dialog shows 0.000 for it.
        scale.receive("000510".toByteArray())
        ui.await("the unsettled reading") { dialog.text(R.id.tv_total_weight).takeIf { it == "0.000" } }
        ShadowToast.reset()
        pause()
        Thread.sleep(500) // the button takes one tap per half second of the wall clock
        ui.press(R.id.tvSubmit, dialog)
        assertEquals("请输入商品重量", ShadowToast.getTextOfLatestToast())
        assertEquals(dialog, ui.shown(WeighingSkuDF::class.java))
        // The cart total stays ¥0.00, so nothing was added.
        assertEquals("¥0.00", total())
        // the weight deleted to nothing is no weight either
        ShadowToast.reset()
        val pad = dialog.findViewById<NumberInputView>(R.id.numberInputView)
        // Deletes one character per key until the pad is empty.
        ui.keys(dialog, *Array(pad.getContent().length) { "删除" })
        assertEquals("", pad.getContent())
        pause()
        Thread.sleep(500)
        ui.press(R.id.tvSubmit, dialog)
        assertEquals("请输入商品重量", ShadowToast.getTextOfLatestToast())
        assertEquals(dialog, ui.shown(WeighingSkuDF::class.java))
    }
}
