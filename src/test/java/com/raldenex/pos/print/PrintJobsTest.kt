package com.raldenex.pos.print

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.raldenex.backend.BackendPrinters
import com.raldenex.backend.BackendPrintJobs
import com.raldenex.backend.BackendStandIn
import com.raldenex.devices.SocketPrinter
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.ShadowRfcommDevice
import com.raldenex.pos.host.Ui
import com.raldenex.pos.host.usbDevice
import com.raldenex.pos.host.plugIn
import com.raldenex.pos.host.usbPrinterInterface
import com.raldenex.pos.host.usbPrinted
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.pay.PayMethodDF
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import com.raldenex.pos.module.orderCenter.OrderCenterDF
import com.raldenex.pos.module.orderCenter.detail.OrderDetailDF
import com.raldenex.pos.module.orderCenter.detail.print.OrderDetailPrintDF
import com.raldenex.pos.module.selfCenter.SelfCenterDF
import com.raldenex.pos.print.printer.UsbPrinter
import com.raldenex.pos.print.printerManager.PrinterHelper
import java.nio.charset.Charset
import java.util.UUID
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowUsbDeviceConnection
import org.robolectric.shadows.ShadowToast

/**
 * The print jobs the server sends over the message websocket (WebSocketService, WebSocketManager,
 * PrintMessageHandler) are printed on the shop's local printer they name (shop 2001's network printers of the seed:
 * 8911 receipts at 127.0.0.1:19101 in ESC/POS, 8912 labels at 127.0.0.1:19102 in TSPL, SocketPrinter keeping what
 * they got; 8913 a USB receipt printer, Robolectric's USB connection keeping what it got; 8914 a Bluetooth receipt printer
 * a test adds, the host's RFCOMM socket keeping what it got) and reported to the server; when the websocket fails the
 * app polls `localPrintPc/list` for them. The jobs come from a reprint asked for in the order centre (BackendPrintJobs):
 * OC2001001, pick-up 101, 红烧牛肉面(小碗)×2, 卤蛋×1; or from an order paid at the checkout, for its ticket outlets' printers.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class PrintJobsTest {

    private lateinit var ui: Ui
    private val printers = mutableListOf<SocketPrinter>()
    private val state get() = BackendStandIn.state

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() {
        printers.forEach { it.close() }
        AppHost.stop()
    }

    @Test
    fun aReprintsJobsArePrintedOnTheirPrintersAndReported() {
        // Each network printer listens before the app starts, so jobs sent to it right away find
        // it open.
        val receipt = printer(19101)
        val labels = printer(19102)
        // the shop's Bluetooth printer: Bluetooth is off, the app switches it on, says so, and then prints
        addBluetoothPrinter()
        // Positions 0 and 3 of the print dialog's kinds; the USB printer is plugged in through the
        // launch block, before the order centre opens.
        reprint(0, 3, before = ::plugInUsbPrinter)
        val jobs = awaitJobs(5)
        toast("蓝牙未打开,正在开启蓝牙...")
        // awaitJobs gives every record id sent so far, so this waits until the reported results
        // match them exactly.
        ui.await("the results") { results().takeIf { it.keys == jobs.toSet() } }
        assertEquals(hex(merchantReceipt), hex(receipt.bytes))
        assertEquals(hex(merchantReceipt), hex(usbPrinted()))
        assertEquals(hex(merchantReceipt), hex(ShadowRfcommDevice.sent()))
        // labelsOf sorts, so the expected list is sorted too; 红烧牛肉面(小碗)×2 gives two labels and
        // 卤蛋×1 one.
        assertEquals(listOf(label("卤蛋"), label("红烧牛肉面(小碗)"), label("红烧牛肉面(小碗)")).sorted(), labelsOf(labels.bytes))
    }

    @Test
    fun unknownMessagesPrintNothingAndAnOfflinePrintersJobIsNotReported() {
        val receipt = printer(19101)
        // the Bluetooth printer is out of reach: its socket does not connect
        addBluetoothPrinter()
        // The socket is closed in the launch block, so the printer's later connect fails.
        openDetail { bluetoothSocket().close() }
        // a message of another type and a job without content: the printer gets nothing from them
        assertEquals(1, state.sendWs("{\"msgType\":\"RECEIVE_ACK\"}", 2001))
        state.sendWs("[{\"recordId\":\"no-content\"}]", 2001)
        reprint(0, opened = true)
        val first = ui.await("the first job") { jobOf(8911, 0) }
        // Only the first job is awaited; the USB and Bluetooth jobs never get a result here.
        ui.await("the result") { results().takeIf { first in it } }
        assertEquals(hex(merchantReceipt), hex(receipt.bytes))
        // the USB printer is not plugged in, the Bluetooth printer does not answer: their jobs are told and not reported
        toast("打印失败!未检测到任何USB设备!")
        toast("连接蓝牙打印机失败!")
        // the network printer is switched off: the next job fails and is not reported
        receipt.close()
        reprint(0, opened = true)
        val second = ui.await("the second job") { jobOf(8911, 1) }
        toast("连接网口打印机失败!java.net.ConnectException: Connection refused")
        // Exactly the first job is reported: not the USB, Bluetooth or second 8911 job.
        assertEquals(setOf(first), results().keys)
        assertTrue(second !in results())
    }

    @Test
    fun whenTheWebsocketFailsThePollingFetchesTheJobs() {
        // Refused before launch, so every connect fails from the start.
        BackendPrintJobs.refuseWebSocket(state)
        val receipt = printer(19101)
        reprint(0)
        val job = ui.await("the job") { jobOf(8911, 0) }
        // four failed connects (10 s apart) switch the app to polling, every 10 s
        val result = ui.await("the polled job's result", seconds = 75) { results()[job] }
        assertEquals("http", result)
        assertTrue(BackendPrintJobs.store(state).polls > 0)
        assertEquals(true, appViewModel.isUseHttp)
        assertEquals(hex(merchantReceipt), hex(receipt.bytes))
    }

    @Test
    fun aPaidOrdersJobsArePrintedOnThePrintersOfItsOutlets() {
        val receipt = printer(19101)
        val labels = printer(19102)
        // the shop's front desk outlet prints on 8911, its label outlet on 8912
        BackendPrinters.store(state).rels.putAll(mapOf(8911L to listOf(8102L), 8912L to listOf(8302L)))
        ui = Ui(AppHost.launchWithShop(2001))
        ui.await("the websocket") { state.wsClients.firstOrNull { it.shopId == 2001L } }
        val root = ui.screen.window.decorView
        ui.await("the categories") { ui.cells(root, R.id.rvCategories).takeIf { it.size > 1 } }[1].performClick()
        ui.await("葱油拌面") { ui.itemShowing(root, R.id.rvContent, "葱油拌面") }.performClick()
        // The ¥16.00 total is what the cash dialog pays with 16 below.
        ui.await("the total") { true.takeIf { root.findViewById<TextView>(R.id.tvTotal).text == "¥16.00" } }
        later()
        ui.press(R.id.flMakeOrder)
        val page = ui.await("the checkout") { ui.fragments().filterIsInstance<MakeOrderDF>().firstOrNull { it.isResumed }?.requireView() }
        later()
        ui.press(R.id.tvMakeOrder, page)
        val cash = ui.await("the pay methods") { ui.shown(PayMethodDF::class.java)?.let { ui.itemShowing(it, R.id.rv_options, "现金支付") } }
        later()
        cash.performClick()
        // 清空 first, so the 16 typed is the whole amount, equal to the total.
        ui.keys(ui.await("the cash dialog") { ui.shown(PayCashDF::class.java) }, "清空", "16", "确定")
        val jobs = awaitJobs(2)
        ui.await("the results") { results().takeIf { it.keys == jobs.toSet() } }
        // single() fails unless exactly one order exists.
        val order = state.orders.values.single()
        // the cash dialog opened the drawer through each printer first
        assertEquals(hex(bytes(0x1b, 0x70, 0, 0x3c, 0xff) + receipt("店内消费清单（商家联）", "取餐号 ${order.pickUpNo}", "葱油拌面 x1")), hex(receipt.bytes))
        // The drawer text comes before the first SIZE, so labelsOf keeps it as its own piece; "C"
        // sorts before "S", so it stays first.
        assertEquals(listOf("CASHDRAWER 0,0,50\r\nCASHDRAWER 1,0,50\r\n", label("葱油拌面")), labelsOf(labels.bytes))
    }

    private fun printer(port: Int) = SocketPrinter(port).also { printers += it }

    /** A Bluetooth receipt printer of shop 2001 (8914, GP-58BT at 66:12:34:56:78:9A), as the printer settings add one. */
    private fun addBluetoothPrinter() = BackendPrinters.store(state).printers.add(JsonParser.parseString("{\"id\": 8914, \"shopId\": 2001, " +
        "\"printerName\": \"蓝牙小票打印机\", \"printerType\": \"热敏打印机\", \"connectType\": 5, \"paperWidth\": 58, \"paperHeight\": 0, " +
        "\"deviceInfo\": \"{\\\"name\\\":\\\"GP-58BT\\\",\\\"identifier\\\":\\\"66:12:34:56:78:9A\\\"}\"}").asJsonObject)

    /** That printer's socket, the one the host gives its serial port. */
    private fun bluetoothSocket() = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:12:34:56:78:9A")
        .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))


    private fun results() = BackendPrintJobs.results(state)

    /**
     * At least n, so a run that sends more jobs still passes here.
     */
    private fun awaitJobs(n: Int) =
        ui.await("$n jobs sent") { BackendPrintJobs.store(state).jobs.map { it.recordId }.takeIf { it.size >= n } }

    /** The [index]th job sent to printer [printerId], or null. */
    private fun jobOf(printerId: Long, index: Int) = BackendPrintJobs.store(state).jobs.filter { it.printerId == printerId }.getOrNull(index)?.recordId

    /**
     * Matches any toast shown so far, not only the latest.
     */
    private fun toast(text: String) = ui.await("the toast $text") { text.takeIf { ShadowToast.showedToast(it) } }

    /** Plugs in shop 2001's USB receipt printer (8913: XP-58IIH, vendor 1046, product 1280, serial XP5801), permitted. */
    private fun plugInUsbPrinter() {
        // The key usbPrinted reads, 12801046XP5801, is product 1280, vendor 1046 and serial XP5801
        // run together.
        plugIn(usbDevice("/dev/bus/usb/001/003", 1046, "XP-58IIH", 0, usbPrinterInterface(), productId = 1280, maker = "Xprinter", serial = "XP5801"))
    }

    /** What the USB printer's connection was sent. */
    private fun usbPrinted() = usbPrinted("12801046XP5801")

    /** 店内消费清单（商家联） of OC2001001 in ESC/POS: reset, centred title, lines, 5 feeds, cut, beep once. */
    private val merchantReceipt = receipt("店内消费清单（商家联）", "取餐号 101", "红烧牛肉面(小碗) x2", "卤蛋 x1")

    /**
     * The title is centred (ESC a 1), then alignment goes back to left (ESC a 0); every line ends
     * in 0x0a.
     */
    private fun receipt(title: String, vararg lines: String) = bytes(0x1b, 0x40, 0x1b, 0x61, 1, title, 0x0a, 0x1b, 0x61, 0,
        *lines.flatMap { listOf(it, 0x0a) }.toTypedArray(), 0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x1d, 0x56, 0, 0x1b, 0x42, 1, 1)

    /** One 40×30 mm label in TSPL with the goods' name. */
    private fun label(name: String) = "SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\nDIRECTION 1,0\r\nREFERENCE 0,0\r\nSET TEAR 1\r\nCLS\r\n" +
        "TEXT 20,20,\"TSS24.BF2\",0,1,1,\"$name\"\r\nPRINT 1,1\r\nSOUND 1,100\r\n"

    /**
     * The lookahead keeps "SIZE " at the start of each piece; the empty piece before a leading
     * SIZE is dropped.
     */
    private fun labelsOf(bytes: ByteArray) = String(bytes, GBK).split(Regex("(?=SIZE )")).filter { it.isNotEmpty() }.sorted()

    /**
     * Strings are encoded in GBK, anything else must be an Int cut to one byte (0xff gives -1);
     * other types throw.
     */
    private fun bytes(vararg parts: Any) = parts.fold(ByteArray(0)) { all, p -> all + if (p is String) p.toByteArray(GBK) else byteArrayOf((p as Int).toByte()) }

    /**
     * ByteArray equals is identity, so bytes are compared as hex; a negative byte prints unsigned,
     * -1 as ff.
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString(" ") { "%02x".format(it) }

    /** The order centre's first order -> 打印订单 -> the kinds at [kinds] -> 确定. */
    private fun reprint(vararg kinds: Int, opened: Boolean = false, before: () -> Unit = {}) {
        // With opened, the detail must already be shown, or !! throws.
        val detail = if (opened) ui.shown(OrderDetailDF::class.java)!! else openDetail(before)
        later()
        // indexOf gives -1 if the detail has no 打印订单 action.
        ui.pressItem(detail, R.id.rv_action, ui.texts(detail, R.id.rv_action, R.id.tv_title).indexOf("打印订单"))
        val print = ui.await("the print dialog") { ui.shown(OrderDetailPrintDF::class.java) }
        kinds.forEach { later(); ui.pressItem(print, R.id.rv_type, it) }
        later()
        ui.press(R.id.tv_confirm, print.findViewById(R.id.include_bottom))
        // Waits for the dialog to close, so the next step sees the jobs it sent.
        ui.await("the print dialog closed") { true.takeIf { ui.shown(OrderDetailPrintDF::class.java) == null } }
    }

    /** The order home -> the self centre -> 订单管理 -> the first order, once the websocket is open (or refused). */
    private fun openDetail(before: () -> Unit = {}): View {
        ui = Ui(AppHost.launchWithShop(2001) { before() })
        // With the websocket refused, waiting for it would only time out.
        if (!BackendPrintJobs.refusesWebSocket(state)) ui.await("the websocket") { state.wsClients.firstOrNull { it.shopId == 2001L } }
        ui.press(R.id.ivOptions)
        val self = ui.await("the self centre") { ui.shown(SelfCenterDF::class.java) }
        ui.itemShowing(self, R.id.rvMenu, "订单管理")!!.performClick()
        ui.idle()
        val centre = ui.await("the order centre") { ui.shown(OrderCenterDF::class.java) }
        ui.await("the orders") { ui.texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it.isNotEmpty() } }
        later()
        ui.pressItem(centre, R.id.rv_orders, 0)
        val detail = ui.await("the detail") { ui.shown(OrderDetailDF::class.java) }
        ui.await("the detail's actions") { ui.texts(detail, R.id.rv_action, R.id.tv_title).takeIf { it.isNotEmpty() } }
        return detail
    }

    /** Past the click debounce. */
    private fun later() {
        // Sleeps in real time and moves the main looper's clock on, so the debounce is past on
        // either clock.
        Thread.sleep(550)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * Tries seconds × 10 times, 80 ms apart: 75 gives 750 tries, at least 60 s of sleep plus each
     * idle.
     */
    private fun <T : Any> Ui.await(what: String, seconds: Int, done: () -> T?): T {
        // The return leaves await itself, since repeat is inline.
        repeat(seconds * 10) { idle(); done()?.let { return it }; Thread.sleep(80) }
        error("timed out waiting for $what")
    }

    companion object {
        private val GBK = Charset.forName("GBK")
    }
}
