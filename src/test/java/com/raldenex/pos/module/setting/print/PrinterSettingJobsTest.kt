/*
 * Drives the printer settings pages end to end under Robolectric, against the backend that AppHost
 * starts in-process. Each test opens shop 2017's printer list through openPrinters, acts on the
 * pages through Ui, and checks two things: the texts shown and the printer records held in
 * BackendStandIn.state. The private helpers chain the navigation: chooseType goes from the list's
 * add cell to a connection type, typedAddress and pickFromScan build on that path, and pick drives
 * the edit page's drop-downs. later() runs before nearly every press, and reads of backend records
 * copy the list under the state's lock.
 */
package com.raldenex.pos.module.setting.print

import android.os.Looper
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.raldenex.pos.host.ShadowRfcommDevice
import com.raldenex.pos.host.answerPermissions
import com.raldenex.pos.host.answerUsbPermission
import com.raldenex.pos.host.plugIn
import com.raldenex.pos.host.usbDevice
import com.raldenex.pos.host.usbPrinterInterface
import com.raldenex.pos.host.usbPrinted
import com.raldenex.pos.host.watchUsbPermissionRequests
import com.raldenex.pos.utils.PermissionUtil
import com.raldenex.pos.module.setting.print.searchPrinter.SearchPrinterDF
import com.raldenex.pos.module.setting.print.btGuide.BtPermissionDF
import java.nio.charset.Charset
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import android.widget.TextView
import com.raldenex.backend.BackendPrinters
import com.raldenex.backend.BackendStandIn
import com.raldenex.devices.SocketPrinter
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.selfCenter.SelfCenterDF
import com.raldenex.pos.module.setting.SettingDF
import com.raldenex.pos.module.setting.print.addStall.BindStallDF
import com.raldenex.pos.module.setting.print.addType.PrinterAddTypeDF
import com.raldenex.pos.module.setting.print.autoScan.AutoScanPrinterDF
import com.raldenex.pos.module.setting.print.cloudGuide.PrinterGuideCloudDF
import com.raldenex.pos.module.setting.print.edit.PrinterEditDF
import com.raldenex.pos.module.setting.print.list.PrinterSettingFragment
import com.raldenex.pos.module.setting.print.tcpGuide.PrinterGuideTcpDF
import com.raldenex.pos.route.MenuPageEnum
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The printer settings (self centre -> 设置 -> 打印机, the printer nav graph). Shop 2017's printers
 * (stand-in BackendPrinters, seed printers): 9001 a cloud receipt printer the back office reports online with 3 jobs
 * waiting, 9002 a network receipt printer at 127.0.0.1:9100 (it answers), 9003 a USB label printer (XP-365B, not attached
 * unless a test plugs it in).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class PrinterSettingJobsTest {

    /**
     * Assigned only by openPrinters, so every test must call openPrinters before any helper that
     * uses ui; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var ui: Ui
    /**
     * A getter, not a stored value, so each read resolves the store from the BackendStandIn.state
     * of the backend started for the current test.
     */
    private val store get() = BackendPrinters.store(BackendStandIn.state)

    /** The stand-in's printers as they are now (read under its lock: its answers change them). */
    private val printers get() = synchronized(BackendStandIn.state) { store.printers.toList() }

    /**
     * The backend must be running before openPrinters launches the app with shop 2017, and
     * tearDown stops it so the next test starts from the seed printers again.
     */
    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun thePrinterListShowsEachPrinterDeletesOneAndClearsAQueue() {
        // The list is returned only once both printer lists have a printer row besides their add
        // cell.
        val list = openPrinters()
        assertEquals(listOf("前台云打印机", "后厨网口打印机"), titles(list, R.id.rv_receipt_printer))
        // take(2) keeps the statuses of the two printer rows only.
        assertEquals(listOf("在线", "在线"), ui.texts(list, R.id.rv_receipt_printer, R.id.tv_status).take(2))
        assertEquals(listOf("设备号：918500001", "IP：127.0.0.1:9100"), ui.texts(list, R.id.rv_receipt_printer, R.id.tv_device_id).take(2))
        assertEquals(listOf("标签USB打印机"), titles(list, R.id.rv_tag_printer))
        assertEquals("已离线", ui.texts(list, R.id.rv_tag_printer, R.id.tv_status).first())
        assertEquals("添加小票打印机", ui.texts(list, R.id.rv_receipt_printer, R.id.tv_title).last())

        // clearing the cloud printer's queue of 3
        assertEquals("清空打印任务 (3)", ui.texts(list, R.id.rv_receipt_printer, R.id.tv_clear_task).first())
        // Presses the clear button on the cloud printer's row. The confirmation must be answered
        // before the backend changes anything.
        pressInItem(list, R.id.rv_receipt_printer, "前台云打印机", R.id.tv_clear_task)
        confirm("确定清空该打印机的打印任务?")
        // printers copies the list on each poll, so the record's waitPrintNum is read fresh;
        // takeIf { it } turns false into null, so the lambda yields a value only once it reads 0.
        ui.await("the queue cleared") { (printers.first { it["id"].asLong == 9001L }["waitPrintNum"].asInt == 0).takeIf { it } }
        // The backend is checked first, then the view, because the list shows the cleared count
        // only after it reloads.
        ui.await("the queue shown cleared") { ui.texts(list, R.id.rv_receipt_printer, R.id.tv_clear_task).first().takeIf { it == "清空打印任务" } }

        // deleting the network printer
        pressInItem(list, R.id.rv_receipt_printer, "后厨网口打印机", R.id.tv_delete)
        // The confirmation text differs from the one for clearing, and confirm waits for a dialog
        // showing exactly this text.
        confirm("确定要删除该打印机?")
        ui.await("the printer gone") { titles(list, R.id.rv_receipt_printer).takeIf { it == listOf("前台云打印机") } }
        // Checks that the backend itself dropped printer 9002, not only the row shown.
        assertNull(printers.firstOrNull { it["id"].asLong == 9002L })
    }

    @Test
    fun printersThatDoNotAnswerShowOffline() {
        // the cloud printer reported offline since 09:30; the USB printer not attached
        printers.first { it["id"].asLong == 9001L }.apply { addProperty("printerStatus", 0); addProperty("offlineTime", "09:30") }
        val list = openPrinters()
        assertEquals("已离线", ui.texts(list, R.id.rv_receipt_printer, R.id.tv_status).first())
        assertEquals("(09:30)", ui.texts(list, R.id.rv_receipt_printer, R.id.tv_last_online_time).first())
        // The label printer 9003 reads offline because no USB device is plugged in for this test.
        assertEquals("已离线", ui.texts(list, R.id.rv_tag_printer, R.id.tv_status).first())
    }

    @Test
    fun aNetworkPrinterTypedByAddressPrintsATestPageIsAddedAndEditedAndTheBuiltInOneIsFoundByTheScan() = SocketPrinter().use { printer ->
        // a Sunmi device with its built-in printer (stand-in InnerPrinterManager), without the scale service
        ShadowBuild.setManufacturer("SUNMI")
        // Calls a non-public ShadowInstrumentation method by reflection, so that binding to the
        // service action passed below fails. A rename in Robolectric would surface as
        // NoSuchMethodException.
        ShadowInstrumentation::class.java.getDeclaredMethod("declareActionUnbindable", String::class.java).apply { isAccessible = true }
            .invoke(Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation()), "com.sunmi.scaleservice")
        val list = openPrinters()
        val edit = typedAddress(list, "127", "0", "0", "1")
        assertEquals("添加网口打印机", edit.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("9100", edit.findViewById<TextView>(R.id.edt_port).text.toString())
        ui.type(R.id.edt_printer_name, "吧台网口打印机", edit)
        ui.type(R.id.edt_port, printer.port.toString(), edit)
        pick(edit, R.id.tv_size, 1, "80 mm")
        pick(edit, R.id.tv_beep_times, 2, "蜂鸣2次")
        later()
        ui.press(R.id.tv_print_test_page, edit)
        // The received bytes are decoded as GBK, since the test page's Chinese heading only
        // matches under that charset.
        ui.await("the test page printed") { String(printer.bytes, charset("GBK")).takeIf { "小票测试页" in it } }

        later()
        ui.press(R.id.tv_confirm, edit)
        val added = ui.await("the printer added") { printers.firstOrNull { it["printerName"]?.asString == "吧台网口打印机" } }
        assertEquals("127.0.0.1:${printer.port}", added["ip"].asString)
        // This test expects connectType 2 for a printer added by address; other tests expect 6 for
        // the built-in printer and 3 for USB.
        assertEquals(2, added["connectType"].asInt)
        assertEquals(80, added["paperWidth"].asInt)
        // deviceInfo is JSON text, matched as a substring; the string is passed as the assert
        // message so a failure prints all of it.
        assertTrue(added["deviceInfo"].asString, "\"beepCount\":2" in added["deviceInfo"].asString)
        // the outlets page follows; closing it leaves the printer unbound, listed
        val stalls = ui.await("the outlets page") { ui.shown(BindStallDF::class.java) }
        later()
        ui.press(R.id.iv_close, stalls)
        ui.await("the printer listed") { titles(list, R.id.rv_receipt_printer).takeIf { "吧台网口打印机" in it } }

        // editing it: a new name saved, back on the list
        pressInItem(list, R.id.rv_receipt_printer, "吧台网口打印机", R.id.tv_setting)
        // The same PrinterEditDF serves for editing, and its title switches to the edit wording
        // checked next.
        val editing = ui.await("the edit page") { ui.shown(PrinterEditDF::class.java) }
        assertEquals("编辑网口打印机", editing.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("吧台网口打印机", editing.findViewById<TextView>(R.id.edt_printer_name).text.toString())
        ui.type(R.id.edt_printer_name, "吧台打印机", editing)
        later()
        ui.press(R.id.tv_confirm, editing)
        ui.await("the name saved") { added.takeIf { it["printerName"].asString == "吧台打印机" } }
        ui.await("the list refreshed") { titles(list, R.id.rv_receipt_printer).takeIf { "吧台打印机" in it } }

        // the built-in printer, found by the scan
        val sunmi = pickFromScan(list, R.id.tv_device_name, "内置打印机")
        assertEquals(listOf("添加内置打印机", "Sunmi", "SUNMI-INNER-PRINTER"), listOf(R.id.tv_title, R.id.tv_bind_device_name, R.id.tv_bind_device_mac)
            .map { sunmi.findViewById<TextView>(it).text.toString() })
        ui.type(R.id.edt_printer_name, "收银机内置打印机", sunmi)
        later()
        ui.press(R.id.tv_confirm, sunmi)
        // Matches on both name and connectType, so the network printer added earlier cannot
        // satisfy the wait.
        ui.await("the built-in printer added") { printers.firstOrNull { it["printerName"]?.asString == "收银机内置打印机" && it["connectType"].asInt == 6 } }
        // Gives the use block, and so the test method, a Unit result.
        Unit
    }

    @Test
    fun aCloudPrinterAddedBySerialNumberIsBoundToTicketOutlets() {
        val list = openPrinters()
        // Index 2 of the connection types leads to the cloud guide, whose next button opens the
        // edit page.
        val edit = chooseType(list, 2) { ui.shown(PrinterGuideCloudDF::class.java) }.let { guide ->
            later()
            ui.press(R.id.btn_next, guide)
            ui.await("the edit page") { ui.shown(PrinterEditDF::class.java) }
        }
        ui.type(R.id.edt_printer_name, "收银云打印机", edit)
        ui.type(R.id.edt_sn, "918500002", edit)
        ui.type(R.id.edt_key, "KEY0002", edit)
        later()
        ui.press(R.id.tv_confirm, edit)
        val added = ui.await("the printer added") { printers.firstOrNull { it["printerSn"]?.asString == "918500002" } }
        // Name and key are the values typed; the brand is filled in by the app or backend, as
        // nothing here types it.
        assertEquals(listOf("收银云打印机", "飞鹅", "KEY0002"), listOf("printerName", "printerBrand", "printerKey").map { added[it].asString })

        // The outlets load after the page shows, so the wait lasts until the kitchen list has its
        // 2 rows.
        val stalls = ui.await("the outlets") { ui.shown(BindStallDF::class.java)?.takeIf { ui.items(it, R.id.rv_kitchen_stall) == 2 } }
        assertEquals(listOf("前台出票口"), ui.texts(stalls, R.id.rv_pos_stall, R.id.tv_title))
        assertEquals(listOf("面档", "凉菜档"), ui.texts(stalls, R.id.rv_kitchen_stall, R.id.tv_title))
        // Row 0 of the till outlets and row 1 of the kitchen outlets; the backend is then expected
        // to hold the ids [8101, 8202], in that order.
        ui.pressItem(stalls, R.id.rv_pos_stall, 0)
        ui.pressItem(stalls, R.id.rv_kitchen_stall, 1)
        later()
        // The press is scoped to the include_bottom view, so the tv_confirm pressed is the one
        // inside it.
        ui.press(R.id.tv_confirm, stalls.findViewById(R.id.include_bottom))
        // rels is keyed by the new printer's id and read under the same lock as printers.
        ui.await("the outlets bound") { synchronized(BackendStandIn.state) { store.rels[added["id"].asLong] }?.takeIf { it == listOf(8101L, 8202L) } }
        ui.await("back on the list") { titles(list, R.id.rv_receipt_printer).takeIf { "收银云打印机" in it } }
    }

    @Test
    fun addingRefusesAMissingAddressNameOrSerialAndAPrinterThatDoesNotAnswerPrintsNothing() {
        val list = openPrinters()
        // no address typed on the network guide
        typedAddress(list, "", "", "", "", expectEdit = false)
        assertEquals("请输入正确的ip地址", ShadowToast.getTextOfLatestToast())
        val guide = ui.shown(PrinterGuideTcpDF::class.java)!!
        // Types the four address parts on the still-open guide; the second next press below should
        // then open the edit page.
        ui.type(R.id.edt_ip_1, "127", guide); ui.type(R.id.edt_ip_2, "0", guide); ui.type(R.id.edt_ip_3, "0", guide); ui.type(R.id.edt_ip_4, "1", guide)
        later()
        ui.press(R.id.btn_next, guide)
        val edit = ui.await("the edit page") { ui.shown(PrinterEditDF::class.java) }
        // a port nothing listens on: the test page fails to connect
        val closed = SocketPrinter().use { it.port }
        ui.type(R.id.edt_port, closed.toString(), edit)
        later()
        ui.press(R.id.tv_print_test_page, edit)
        // Only the toast's opening words are checked; the rest of the message is left free.
        ui.await("the connection refused") { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("连接网口打印机失败") } }
        // no name, then no address part
        later()
        // With a name and an address both wrong, the name is rejected first; the address message
        // appears only once a name is typed.
        ui.press(R.id.tv_confirm, edit)
        assertEquals("打印机名称不能为空", ShadowToast.getTextOfLatestToast())
        ui.type(R.id.edt_printer_name, "网口打印机", edit)
        // Empties the fourth address part on the edit page's own address fields.
        ui.type(R.id.edt_ip_4, "", edit)
        later()
        ui.press(R.id.tv_confirm, edit)
        assertEquals("打印机IP不能为空", ShadowToast.getTextOfLatestToast())
        later()
        ui.press(R.id.iv_close, edit)

        // a cloud printer without its serial number
        val cloud = chooseType(list, 2) { ui.shown(PrinterGuideCloudDF::class.java) }.let { guide2 ->
            later()
            ui.press(R.id.btn_next, guide2)
            ui.await("the cloud edit page") { ui.shown(PrinterEditDF::class.java) }
        }
        ui.type(R.id.edt_printer_name, "云打印机", cloud)
        later()
        ui.press(R.id.tv_confirm, cloud)
        assertEquals("打印机编号不能为空", ShadowToast.getTextOfLatestToast())
        // Still 3 printers for shop 2017, the seeded ones, so none of the refused attempts reached
        // the backend.
        assertEquals(3, printers.count { it["shopId"].asLong == 2017L })
        later()
        ui.press(R.id.iv_close, cloud)

        // a USB printer attached whose permission is refused: adding goes no further
        val asked = watchUsbPermissionRequests()
        val usb = usbDevice("/dev/bus/usb/001/005", 1046, "XP-58IIH", 0, usbPrinterInterface(), productId = 1280, serial = "XP5802")
        // Attached with permission not yet granted, so pressing the add cell asks for it instead
        // of opening the scan page.
        plugIn(usb, permitted = false)
        later()
        // The receipt list's last row is its add cell.
        ui.pressItem(list, R.id.rv_receipt_printer, ui.items(list, R.id.rv_receipt_printer) - 1)
        ui.await("the permission asked") { asked.toList().takeIf { usb in it } }
        answerUsbPermission(ui, usb, granted = false)
        ui.toast("UBS打印机授权失败!")
        later()
        // A refused permission must leave the scan page unopened.
        assertNull(ui.shown(AutoScanPrinterDF::class.java))
    }

    @Test
    fun aUsbPrinterAttachedIsAddedAfterItsTestPage() {
        // The device is plugged in through the callback given to launch, so it is present from the
        // first page on.
        val list = openPrinters { plugIn(usbDevice("/dev/bus/usb/001/003", 1046, "XP-58IIH", 0, usbPrinterInterface(), productId = 1280, serial = "XP5801")) }
        // Index 0 of the connection types leads to the device search. The wait lasts until the
        // attached printer's row is showing.
        val search = chooseType(list, 0) { ui.shown(SearchPrinterDF::class.java)?.takeIf { ui.itemShowing(it, R.id.rv_options, "XP-58IIH") != null } }
        pressInItem(search, R.id.rv_options, "XP-58IIH", R.id.tv_print_test)
        // Bytes from every poll are appended before decoding, so the check sees all output read so
        // far.
        var printed = ByteArray(0)
        // The key run together from the productId 1280, the number 1046 passed to usbDevice, and
        // the serial XP5801.
        ui.await("the test page printed") { printed += usbPrinted("12801046XP5801"); String(printed, GBK).takeIf { "小票测试页" in it } }
        pressInItem(search, R.id.rv_options, "XP-58IIH", R.id.tv_add_device)
        val edit = ui.await("the edit page") { ui.shown(PrinterEditDF::class.java) }
        assertEquals(listOf("添加USB打印机", "XP-58IIH"), listOf(R.id.tv_title, R.id.tv_bind_device_name).map { edit.findViewById<TextView>(it).text.toString() })
        ui.type(R.id.edt_printer_name, "收银USB打印机", edit)
        later()
        ui.press(R.id.tv_confirm, edit)
        val added = ui.await("the printer added") { printers.firstOrNull { it["printerName"]?.asString == "收银USB打印机" } }
        assertEquals(3, added["connectType"].asInt)
        // The serial must be stored in deviceInfo, keeping the record tied to this device.
        assertTrue(added["deviceInfo"].asString, "XP5801" in added["deviceInfo"].asString)
    }

    @Test
    fun theLabelPrintersDirectionAndSizeAreSavedAndItsTestLabelPrintedThatWay() {
        // Plugs in a device with productId 1 and serial XP0001, which the seeded label printer
        // 9003 is expected to match.
        val list = openPrinters { plugIn(usbDevice("/dev/bus/usb/001/004", 2, "XP-365B", 0, usbPrinterInterface(), productId = 1, serial = "XP0001")) }
        pressInItem(list, R.id.rv_tag_printer, "标签USB打印机", R.id.tv_setting)
        val edit = ui.await("the edit page") { ui.shown(PrinterEditDF::class.java) }
        pick(edit, R.id.tv_direction, 1, "反向打印")
        pick(edit, R.id.tv_size, 1, "30*60 mm")
        later()
        ui.press(R.id.tv_confirm, edit)
        val saved = printers.first { it["id"].asLong == 9003L }
        ui.await("the direction saved") { saved.takeIf { "\"direction\":0" in it["deviceInfo"].asString } }
        // The size "30*60 mm" is split into paperWidth 30 and paperHeight 60.
        assertEquals(listOf(30, 60), listOf(saved["paperWidth"].asInt, saved["paperHeight"].asInt))

        // on the edit page again: the direction shown, the test label printed with it
        ui.await("back on the list") { (ui.shown(PrinterEditDF::class.java) == null).takeIf { it } }
        pressInItem(list, R.id.rv_tag_printer, "标签USB打印机", R.id.tv_setting)
        val again = ui.await("the edit page") { ui.shown(PrinterEditDF::class.java) }
        assertEquals("反向打印", again.findViewById<TextView>(R.id.tv_direction).text.toString())
        later()
        ui.press(R.id.tv_print_test_page, again)
        var printed = ByteArray(0)
        // Same accumulation as the USB receipt test. The key joins productId 1, the 2 passed to
        // usbDevice and serial XP0001.
        ui.await("the test label printed") { printed += usbPrinted("12XP0001"); String(printed, GBK).takeIf { "打印测试页" in it } }
        assertTrue(String(printed, GBK), "DIRECTION 0,0\r\n" in String(printed, GBK))
    }

    @Test
    fun aBluetoothPrinterFoundIsAddedAfterItsTestPageOverItsSocket() {
        // Lazy, so the adapter is first fetched inside the devices callback that openPrinters
        // hands to launch.
        val adapter by lazy { (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter }
        val list = openPrinters {
            // Bluetooth is on and its permissions are granted before launch, so choosing Bluetooth
            // goes straight to the search, unlike the guide test below.
            shadowOf(adapter).setEnabled(true)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtil.bluetoothPermissions.toTypedArray())
        }
        chooseType(list, 3) { ui.shown(SearchPrinterDF::class.java) }
        // The shadow's name is what the search row shows, and what pressInItem matches on.
        val printer = adapter.getRemoteDevice("DC:0D:30:00:00:01").also { shadowOf(it).setName("BT Printer") }
        val search = ui.await("the printer found") {
            // The found broadcast is sent again on every poll, so it still reaches the page if the
            // page starts listening after the first send.
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (-50).toShort()))
            ui.shown(SearchPrinterDF::class.java)?.takeIf { ui.itemShowing(it, R.id.rv_options, "BT Printer") != null }
        }
        pressInItem(search, R.id.rv_options, "BT Printer", R.id.tv_print_test)
        // ShadowRfcommDevice.sent() returns the bytes written over the device's socket.
        ui.await("the test page sent") { String(ShadowRfcommDevice.sent(), GBK).takeIf { "小票测试页" in it } }
        pressInItem(search, R.id.rv_options, "BT Printer", R.id.tv_add_device)
        val edit = ui.await("the edit page") { ui.shown(PrinterEditDF::class.java) }
        assertEquals(listOf("添加蓝牙打印机", "BT Printer"), listOf(R.id.tv_title, R.id.tv_bind_device_name).map { edit.findViewById<TextView>(it).text.toString() })
        ui.type(R.id.edt_printer_name, "外卖蓝牙打印机", edit)
        later()
        ui.press(R.id.tv_confirm, edit)
        val added = ui.await("the printer added") { printers.firstOrNull { it["printerName"]?.asString == "外卖蓝牙打印机" } }
        // The MAC address must be stored in deviceInfo.
        assertTrue(added["deviceInfo"].asString, "DC:0D:30:00:00:01" in added["deviceInfo"].asString)
    }

    @Test
    fun theBluetoothGuideAsksARefusedPermissionAgainAndTurnsBluetoothOn() {
        // a fresh install: Bluetooth off, none of its permissions granted (Robolectric grants none by default)
        val list = openPrinters()
        val app = RuntimeEnvironment.getApplication()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // 蓝牙 asks for the permissions; the user refuses: the guide, neither Bluetooth on nor the permissions
        chooseType(list, 3) { Unit }
        ui.answerPermissions(granted = false)
        val guide = ui.await("the guide") { ui.shown(BtPermissionDF::class.java) }
        // btn_next is checked for being enabled, the rest for being shown. Refused means: no
        // ticks, both settings links shown, next disabled.
        assertEquals(listOf(false, true, false, true, false), listOf(R.id.iv_enabled_1, R.id.tv_go_setting_1, R.id.iv_enabled_2, R.id.tv_go_setting_2, R.id.btn_next)
            .map { guide.findViewById<View>(it).run { if (id == R.id.btn_next) isEnabled else isShown } })
        // asked again, granted
        later()
        // The second link asks for the permissions again, and this time they are granted.
        ui.press(R.id.tv_go_setting_2, guide)
        ui.answerPermissions(granted = true)
        ui.await("the permissions shown granted") { guide.findViewById<View>(R.id.iv_enabled_2).isShown.takeIf { it } }
        // Bluetooth turned on by the app, the system's broadcast seen: on to the search
        later()
        ui.press(R.id.tv_go_setting_1, guide)
        // The first link turns the adapter on itself; the test then sends the STATE_ON broadcast,
        // and btn_next is only awaited after it.
        assertTrue(adapter.isEnabled)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        ui.await("next enabled") { guide.findViewById<View>(R.id.btn_next).isEnabled.takeIf { it } }
        later()
        ui.press(R.id.btn_next, guide)
        ui.await("the search page") { ui.shown(SearchPrinterDF::class.java) }
    }

    @Test
    fun aNetworkPrinterFoundByTheScanOfTheLanIsAdded() = SocketPrinter(9100, "127.0.0.5").use { printer ->
        val list = openPrinters()
        // The scan row's text here is "IP:" with an ASCII colon, unlike the list row's "IP：", and
        // must match exactly.
        val edit = pickFromScan(list, R.id.tv_device_id, "IP:127.0.0.5:9100")
        // Choosing the scanned device fills in the four address parts and the port.
        assertEquals(listOf("127", "0", "0", "5", "9100"), listOf(R.id.edt_ip_1, R.id.edt_ip_2, R.id.edt_ip_3, R.id.edt_ip_4, R.id.edt_port)
            .map { edit.findViewById<TextView>(it).text.toString() })
        later()
        ui.press(R.id.tv_print_test_page, edit)
        ui.await("the test page printed") { String(printer.bytes, GBK).takeIf { "小票测试页" in it } }
        ui.type(R.id.edt_printer_name, "扫描到的网口打印机", edit)
        later()
        ui.press(R.id.tv_confirm, edit)
        val added = ui.await("the printer added") { printers.firstOrNull { it["printerName"]?.asString == "扫描到的网口打印机" } }
        assertEquals("127.0.0.5:9100", added["ip"].asString)
    }

    /** The list's add cell -> the scan page -> 手动添加 -> the connection types; presses the type at [index] (USB, 网口, 云, 蓝牙). */
    private fun <T : Any> chooseType(list: View, index: Int, next: () -> T?): T {
        // The receipt list's last row is the add cell, which opens the scan page.
        later()
        ui.pressItem(list, R.id.rv_receipt_printer, ui.items(list, R.id.rv_receipt_printer) - 1)
        val scan = ui.await("the scan page") { ui.shown(AutoScanPrinterDF::class.java) }
        later()
        // 手动添加 (the page's own, not a found device's button)
        (scan.findViewById<View>(R.id.rv_device).parent as ViewGroup).children.first { it.id == R.id.tv_add_device }.performClick()
        // The wait lasts for at least 4 rows, so every index from 0 to 3 exists.
        val types = ui.await("the connection types") { ui.shown(PrinterAddTypeDF::class.java)?.takeIf { ui.items(it, R.id.rv_options) >= 4 } }
        later()
        // laidOut gives the holder for index; !! fails the test if that row is not laid out.
        ui.laidOut(types, R.id.rv_options).findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.tv_add).performClick()
        // Waits on next, so next must yield a non-null value; its result is what the caller
        // receives.
        return ui.await("the next page", next)
    }

    /** Presses the setting [id] of [page] and picks [option] (at [index]) in its drop-down list. */
    private fun pick(page: View, id: Int, index: Int, option: String) {
        // Passes the debounce, then opens the drop-down for the setting id.
        later()
        ui.press(id, page)
        // the drop-down the page opened (it keeps its pop-ups to close them with the page)
        val popups = PrinterEditDF::class.java.getDeclaredField("popupList").apply { isAccessible = true }
            .get(ui.dialogs().filterIsInstance<PrinterEditDF>().first()) as List<*>
        val options = (popups.last() as PopupWindow).contentView.findViewById<RecyclerView>(R.id.rv)
        // Scrolls index into view and idles so its row is laid out; the option is then found by
        // text among the laid-out children only.
        options.scrollToPosition(index)
        ui.idle()
        (0 until options.childCount).map { options.getChildAt(it) }.first { ui.shows(it, option) }.performClick()
        ui.idle()
        // The setting must then show the chosen option.
        assertEquals(option, page.findViewById<TextView>(id).text.toString())
    }

    /** The network guide: its second page with the printer's address typed, then the edit page (or null when refused). */
    private fun typedAddress(list: View, vararg ip: String, expectEdit: Boolean = true): View {
        // Index 1 of the connection types is the network guide; its first next press shows the
        // address fields.
        val guide = chooseType(list, 1) { ui.shown(PrinterGuideTcpDF::class.java) }
        later()
        ui.press(R.id.btn_next, guide)
        // zip stops at the shorter list, so fewer than four parts leave the remaining fields as
        // they were.
        listOf(R.id.edt_ip_1, R.id.edt_ip_2, R.id.edt_ip_3, R.id.edt_ip_4).zip(ip).forEach { (id, part) -> ui.type(id, part, guide) }
        later()
        ui.press(R.id.btn_next, guide)
        return if (expectEdit) ui.await("the edit page") { ui.shown(PrinterEditDF::class.java) } else guide
    }

    /** The order home of shop 2017 -> self centre -> 设置 -> 打印机: the printer list once it is filled. */
    private fun openPrinters(devices: () -> Unit = {}): View {
        // Reassigns ui for a fresh launch of shop 2017. devices runs inside the launch callback,
        // where tests attach devices or set up Bluetooth.
        ui = Ui(AppHost.launchWithShop(2017) { devices() })
        later()
        ui.press(R.id.ivOptions)
        val menu = ui.await("the self centre") { ui.shown(SelfCenterDF::class.java) }
        // The menu row is found by MenuPageEnum.Setting's position in the enum, on the assumption
        // that the menu lists its pages in enum order.
        ui.pressItem(menu, R.id.rvMenu, MenuPageEnum.values().indexOf(MenuPageEnum.Setting))
        val settings = ui.await("the settings") { ui.shown(SettingDF::class.java) }
        later()
        ui.press(R.id.item_print_device, settings)
        // Only the resumed PrinterSettingFragment is taken, and only once each list holds more
        // than its add cell, that is, once its printers have loaded.
        return ui.await("the printer list") {
            ui.fragments().filterIsInstance<PrinterSettingFragment>().firstOrNull { it.isResumed }?.view
                ?.takeIf { ui.items(it, R.id.rv_receipt_printer) > 1 && ui.items(it, R.id.rv_tag_printer) > 1 }
        }
    }

    /** The add cell's scan until [device] shows in its devices' [field], then that device chosen: its edit page. */
    private fun pickFromScan(list: View, field: Int, device: String): View {
        later()
        ui.pressItem(list, R.id.rv_receipt_printer, ui.items(list, R.id.rv_receipt_printer) - 1)
        // Waits until the device's text shows in field on some rv_device row, as the scan adds
        // rows while it runs.
        val scan = ui.await("$device found") { ui.shown(AutoScanPrinterDF::class.java)?.takeIf { device in ui.texts(it, R.id.rv_device, field) } }
        later()
        // The index of the text among the rows' field texts is used as the adapter position to
        // press.
        ui.pressItem(scan, R.id.rv_device, ui.texts(scan, R.id.rv_device, field).indexOf(device))
        return ui.await("its edit page") { ui.shown(PrinterEditDF::class.java) }
    }

    /** The printers' names in the list [id] (the last cell is the add button). */
    private fun titles(root: View, id: Int) = ui.texts(root, id, R.id.tv_title).dropLast(1)

    /**
     * Finds the row showing title, clicks its button directly, then idles the main looper; !!
     * fails the test if no row shows title.
     */
    private fun pressInItem(root: View, list: Int, title: String, button: Int) {
        later()
        ui.itemShowing(root, list, title)!!.findViewById<TextView>(button).performClick()
        ui.idle()
    }

    private fun confirm(text: String) {
        // Waits for a confirmation dialog showing text, then presses its confirm button after the
        // debounce.
        val dialog = ui.await("the confirmation $text") { ui.shown(ConfirmCancelDF::class.java)?.takeIf { ui.shows(it, text) } }
        later()
        ui.press(R.id.tv_confirm, dialog)
    }

    /** Past the click debounce (wall clock). */
    private fun later() {
        // The sleep passes real time, for a debounce that reads the wall clock; idleFor then moves
        // the main looper's clock 600 ms and runs what is due. Each call costs about half a
        // second.
        Thread.sleep(550)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    companion object {
        /**
         * Decodes printed bytes in every test that compares Chinese page text.
         */
        private val GBK = Charset.forName("GBK")
    }
}
