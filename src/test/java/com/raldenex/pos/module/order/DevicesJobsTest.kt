package com.raldenex.pos.module.order

import android.Manifest
import android.app.Activity
import android.app.Presentation
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.usb.IUsbManager
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.king.zxing.CameraScan
import com.raldenex.backend.Order
import com.raldenex.backend.OrderState
import android.bluetooth.le.ScanResult
import com.raldenex.pos.camera.QRCodeActivity
import com.raldenex.pos.module.order.makeOrder.MakeOrderContainerDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.pay.PayMethodDF
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import com.raldenex.pos.module.scan.ScanCodeDF
import com.raldenex.pos.module.setting.scanSetting.EditBleScannerInfoDF
import com.raldenex.pos.module.setting.scanSetting.FindBleScannersDF
import java.lang.reflect.Proxy
import java.util.UUID
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.clj.fastble.BleManager
import com.raldenex.backend.BackendStandIn
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.host.usbDevice
import com.raldenex.pos.host.plugIn
import com.raldenex.pos.host.usbPort
import com.raldenex.pos.host.secondScreen
import com.raldenex.pos.host.pictures
import com.raldenex.pos.host.watchUsbPermissionRequests
import com.raldenex.pos.host.answerUsbPermission
import com.raldenex.pos.module.secondScreen.SecondScreenPage
import com.raldenex.pos.module.setting.SettingDF
import com.raldenex.pos.route.MenuPageEnum
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowSettings

/**
 * The devices around the order home: the customer's second screen, barcode scanners (BLE, USB
 * keyboard, camera) and USB devices attached (the permission asked, the device taken into use).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class DevicesJobsTest {

    private lateinit var ui: Ui
    /**
     * The activity's decor view; the second screen is searched through its own window.
     */
    private val root get() = ui.screen.window.decorView
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The system UsbManager, used here to check a permission after it has been refused.
     */
    private val usb get() = app.getSystemService(Context.USB_SERVICE) as UsbManager

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theSecondScreenFollowsTheCartWithTheShopsPictures() {
        // Runs before launch: overlays are allowed and an 800×480 display is added, giving the
        // second screen somewhere to appear.
        launch { ShadowSettings.setCanDrawOverlays(true); ShadowDisplayManager.addDisplay("w800dp-h480dp") }
        // 设置 -> 副屏 -> on, back to the order home
        ui.selfCentre(MenuPageEnum.Setting)
        val settings = ui.await("the settings") { ui.shown(SettingDF::class.java) }
        click(settings.findViewById(R.id.item_second_screen))
        click(page().findViewById(R.id.tv_switch))
        ui.selfCentre(MenuPageEnum.CartScreen, settings)
        // await returns the Presentation once AppHost finds it shown.
        val screen = ui.await("the second screen") { secondScreen() }
        // While the cart is empty, the second screen shows the shop's two pictures in this order.
        ui.await("the shop's pictures") { pictures(screen).takeIf { it == listOf("beef.png", "drink.png") } }
        // The cart list on the second screen stays hidden while the cart is empty.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.group_cart_list).visibility)
        // the cart as the order home fills it: lines, count, total; the checkout picture
        tap(R.id.rvCategories, "干拌面")
        tap(R.id.rvContent, "葱油拌面")
        tap(R.id.rvCategories, "饮品")
        tap(R.id.rvContent, "酸梅汤")
        // 16.00 for the noodles plus 6.00 for the drink gives 22.00; the home is awaited first,
        // then the second screen.
        ui.await("the total") { root.text(R.id.tvTotal).takeIf { it == "¥22.00" } }
        ui.await("the second screen's total") { screen.text(R.id.tv_need_pay_value).takeIf { it == "¥22.00" } }
        assertEquals("¥22.00", screen.text(R.id.tv_total_price_left))
        // One portion each: 2 in all.
        assertEquals("2份", screen.text(R.id.tvCountTotal))
        // The drink, added last, is listed first.
        assertEquals(listOf("酸梅汤", "葱油拌面"), ui.texts(screen.window.decorView, R.id.rvLeft, R.id.tvName))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.group_cart_list).visibility)
        // Once the cart has lines, the pictures switch to the single checkout picture.
        ui.await("the checkout picture") { pictures(screen).takeIf { it == listOf("pay.png") } }
        // cleared on the order home: no lines, the shop's pictures again
        click(root.findViewById(R.id.ivClear))
        ui.press(R.id.btn_right, ui.await("the confirmation") { ui.shown(CommonAlertDialogFragment::class.java) })
        // The cart list hides again once the clear is confirmed on the home.
        ui.await("the cart gone") { (screen.findViewById<View>(R.id.group_cart_list).visibility == View.GONE).takeIf { it } }
        ui.await("the shop's pictures") { pictures(screen).takeIf { it == listOf("beef.png", "drink.png") } }
    }


    @Test
    fun codesFromTheBleScannerTheUsbScannerAndTheCameraReachTheScreenWaiting() {
        // The BLE device returned here is the one the scanner finder must list.
        val ble = launchWithScanners()
        // 设置 -> 扫码设置 -> 添加: the BLE scanner found, named, connected
        ui.selfCentre(MenuPageEnum.Setting)
        val settings = ui.await("the settings") { ui.shown(SettingDF::class.java) }
        click(settings.findViewById(R.id.item_scan))
        // The last cell of the scan settings page opens the finder.
        click(ui.cells(page(), R.id.rv).last())
        // Waits for the finder dialog and also for the scan result to be listed; takeIf gives null
        // until then, so await retries.
        val found = ui.await("the scanner found") { ui.shown(FindBleScannersDF::class.java)?.takeIf { ui.itemShowing(it, R.id.rv, ble.address) != null } }
        click(ui.itemShowing(found, R.id.rv, ble.address)!!.findViewById(R.id.tvAdd))
        val edit = ui.await("the scanner's settings") { ui.shown(EditBleScannerInfoDF::class.java) }
        ui.type(R.id.etDeviceNickname, "前台扫码枪", edit)
        ui.press(R.id.tvSubmit, edit)
        // The shadow records each GATT connection the app opens; lastOrNull stays null until the
        // submit above connects.
        val gatt = ui.await("the BLE connection") { shadowOf(ble).bluetoothGatts.lastOrNull() }
        // A characteristic with the indicate property and a writable descriptor, later offered
        // inside a service with a random UUID.
        val code = BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ)
            .apply { addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE)) }
        // The service is made discoverable and notifications allowed before the connection is
        // reported, so they are in place when the app reacts to it.
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(code) })
        shadowOf(gatt).allowCharacteristicNotification(code)
        shadowOf(gatt).notifyConnection(ble.address)
        // await polls the library's own connection state for the address.
        ui.await("the BLE scanner online") { BleManager.getInstance().isConnected(ble.address).takeIf { it } }
        ui.selfCentre(MenuPageEnum.CartScreen, settings)
        ui.await("the settings closed") { (ui.shown(SettingDF::class.java) == null).takeIf { it } }
        // the USB scanner types into the goods search: the goods found, one tapped into the cart
        val home = ui.screen as OrderActivity
        // Focused, so the key events below land in the search field.
        home.etSearch.requestFocus()
        usbTypes("cybm")
        assertEquals("cybm", home.etSearch.text.toString())
        // Typing "cybm" leaves exactly one product in the goods list.
        ui.await("the goods found") { ui.texts(root, R.id.rvContent, R.id.tvName).takeIf { it == listOf("葱油拌面") } }
        tap(R.id.rvContent, "葱油拌面")
        // 扫码支付 waits for a scanner: the BLE scanner's code pays
        ui.await("the total") { root.text(R.id.tvTotal).takeIf { it == "¥16.00" } }
        payByScan()
        // One real second passes before the code arrives.
        Thread.sleep(1000)
        // The payment code followed by a carriage return, as the scanner sends it.
        code.value = "134567890123456789\r".toByteArray()
        // The callback is called directly, as if the scanner had indicated the new value.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, code)
        paid(1)
        // the USB scanner's code pays
        addAndPayByScan()
        // With the scanner dialog waiting, the USB scanner's typed code pays the second order.
        usbTypes("134567890123456780")
        paid(2)
        // 使用摄像头: the camera's code pays
        click(addAndPayByScan().findViewById(R.id.tv_use_camera))
        // Started activities are drained from the shadow until the camera activity turns up; await
        // retries if it has not started yet.
        val started = ui.await("the camera") {
            generateSequence { shadowOf(home).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == QRCodeActivity::class.java.name }
        }
        // The camera's answer comes back as a result carrying the scanned text.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, "134567890123456781"))
        paid(3)
        // Each order has one payment whose dynamicId is the code that paid it, listed in orderId
        // order.
        assertEquals(listOf("134567890123456789", "134567890123456780", "134567890123456781"), orders().map { it.payments.single().dynamicId })
        // no screen waiting: a payment code scanned on the order home pays nothing; an unknown receipt code is refused
        tap(R.id.rvCategories, "饮品")
        tap(R.id.rvContent, "酸梅汤")
        ui.await("the total") { root.text(R.id.tvTotal).takeIf { it == "¥6.00" } }
        usbTypes("134567890123456782")
        // Ten rounds of idling and 30 ms sleeps give the app time to act on the code before the
        // checks.
        repeat(10) { ui.idle(); Thread.sleep(30) }
        assertEquals(3, orders().size)
        // The total is still 6.00 and the search field is empty: the code reached neither a
        // payment nor the search.
        assertEquals(listOf("¥6.00", ""), listOf(root.text(R.id.tvTotal), home.etSearch.text.toString()))
        Thread.sleep(1000)
        // A 19-digit code, one digit longer than the payment codes above, gets the error toast
        // instead.
        code.value = "1234567890123456789\r".toByteArray()
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, code)
        ui.toast("出餐失败,订单不存在")
    }

    @Test
    fun aUsbDeviceAttachedIsAskedPermissionForThenTakenIntoUse() {
        launch()
        // Started before anything is attached, so every permission request is recorded.
        val asked = watchUsbPermissionRequests()
        // a USB scale plugged in: its permission asked; granted, the scale (大华, the default brand) is read
        val scale = attach(usbDevice("/dev/bus/usb/001/002", 0x1a86, "USB Scale", 0xff))
        ui.await("the permission asked") { asked.toList().takeIf { it.contains(scale) } }
        answerUsbPermission(ui, scale, granted = true)
        ui.toast("UBS打印机USB Scale授权成功!")
        // Granted, the scale's serial port ends up open.
        ui.await("the scale connected") { usbPort().takeIf { it.isOpen } }
        // a USB printer plugged in, its permission refused
        val printer = attach(usbDevice("/dev/bus/usb/001/004", 0x0fe6, "XP-365B", UsbConstants.USB_CLASS_PRINTER))
        ui.await("the permission asked") { asked.toList().takeIf { it.contains(printer) } }
        answerUsbPermission(ui, printer, granted = false)
        ui.toast("UBS打印机授权失败!")
        // Refused, the system manager still reports no permission for the printer.
        assertFalse(usb.hasPermission(printer))
    }

    /* ------------------------------ helpers ------------------------------ */

    private fun launch(before: () -> Unit = {}) = Ui(AppHost.launchWithShop(2001) { before() }).also { ui = it }

    private fun click(view: View) {
        // Whatever ui.later does runs before the click, and idling afterwards lets the click's
        // work finish.
        ui.later()
        view.performClick()
        ui.idle()
    }

    private fun tap(list: Int, text: String) = click(ui.await("$text in the list") { ui.itemShowing(root, list, text) })


    /** A USB keyboard scanner plugged in, Bluetooth on and a BLE scanner in range: the BLE device. */
    private fun launchWithScanners(): BluetoothDevice {
        // Must be assigned inside the block; reading it unassigned would throw
        // UninitializedPropertyAccessException.
        lateinit var ble: BluetoothDevice
        launch {
            val bluetooth = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            // A fixed address, so the finder can be matched by it.
            ble = bluetooth.getRemoteDevice("AA:BB:CC:00:00:07")
            // BLE support, the scan and connect permissions and an enabled adapter are in place
            // before launch.
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(bluetooth).setEnabled(true)
            shadowOf(ble).setName("BarCode scanner")
            @Suppress("DEPRECATION")
            shadowOf(bluetooth.bluetoothLeScanner).addScanResult(ScanResult(ble, null, -50, 0))
            // Interface class 3 is HID under the USB standard, making this device look like a
            // keyboard.
            plugIn(usbDevice("/dev/bus/usb/001/003", 0x0c2e, "USB Scanner", 0, UsbInterface(0, 0, "HID", 3, 1, 1)))
        }
        return ble
    }

    /** [device] plugged in without permission, as the system tells the app. */
    private fun attach(device: UsbDevice): UsbDevice {
        // false leaves the device without permission, so attaching it has to ask.
        plugIn(device, false)
        // The attach broadcast, carrying the device, that the app is expected to answer.
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device))
        ui.idle()
        return device
    }

    /** The USB scanner (a keyboard) types [code] and Enter on the order home, its keys some ms apart. */
    private fun usbTypes(code: String) {
        // The characters become key events for the virtual keyboard map; only an Enter DOWN is
        // appended, with no UP.
        val keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(code.toCharArray()).toList() +
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
        keys.forEach {
            val t = SystemClock.uptimeMillis()
            // Each event is rebuilt with a fresh timestamp, so the keys carry times spread as far
            // apart as the sleep below.
            ui.screen.dispatchKeyEvent(KeyEvent(t, t, it.action, it.keyCode, 0, it.metaState, 7, 0))
            Thread.sleep(30) // a scanner's keys come some ms apart (the goods search answers each text typed)
            ui.idle()
        }
        ui.idle()
    }

    /** 结账 -> 发起收款 -> 扫码支付: the scanner dialog waiting. */
    private fun payByScan(): View {
        // Real-time sleeps mixed with idles let earlier work settle before checkout is pressed.
        repeat(10) { ui.idle(); Thread.sleep(30) }
        ui.press(R.id.flMakeOrder)
        // Only a resumed checkout page counts, so one that is leaving is skipped.
        val page = ui.await("the checkout") { ui.fragments().filterIsInstance<MakeOrderDF>().firstOrNull { it.isResumed }?.requireView() }
        Thread.sleep(500)
        ui.press(R.id.tvMakeOrder, page)
        // Waits for the method dialog and for its options to be filled; an empty list makes await
        // retry.
        val methods = ui.await("the pay methods") { ui.shown(PayMethodDF::class.java)?.let { ui.cells(it, R.id.rv_options) }?.takeIf { it.isNotEmpty() } }
        repeat(10) { ui.idle(); Thread.sleep(30) }
        // The method is chosen by its text, not by position.
        methods.first { it.text(R.id.tv) == "扫码支付" }.performClick()
        ui.idle()
        return ui.await("the scanner dialog") { ui.shown(ScanCodeDF::class.java) }
    }

    private fun addAndPayByScan(): View {
        tap(R.id.rvCategories, "饮品")
        tap(R.id.rvContent, "酸梅汤")
        ui.await("the total") { root.text(R.id.tvTotal).takeIf { it == "¥6.00" } }
        return payByScan()
    }

    /** The [n]th order paid, the checkout closed. */
    private fun paid(n: Int) {
        // Exactly n orders, all in state PAID.
        ui.await("the order paid") { orders().takeIf { it.size == n && it.all { o -> o.state == OrderState.PAID } } }
        // Closed means no checkout container remains and the view model's cart is empty.
        ui.await("the checkout closed") { true.takeIf { ui.fragments().none { it is MakeOrderContainerDF } && (ui.screen as OrderActivity).vm.cartItems.value.isEmpty() } }
    }

    /**
     * Read under the state's monitor and sorted by orderId, so the order stays stable from one
     * read to the next.
     */
    private fun orders(): List<Order> = synchronized(BackendStandIn.state) { BackendStandIn.state.orders.values.sortedBy { it.orderId } }

    /** The settings page shown (the view pager's page fragment is tagged "f" + its position). */
    private fun page(): View {
        // single() fails unless exactly one settings dialog is open; the page is awaited until it
        // is resumed and has a view.
        val df = ui.dialogs().filterIsInstance<SettingDF>().single()
        val vp = df.requireView().findViewById<ViewPager2>(R.id.vp)
        return ui.await("the page") { df.childFragmentManager.findFragmentByTag("f${vp.currentItem}")?.takeIf { it.isResumed }?.view }
    }

    /**
     * Shorthand for the text of the view with id, used on the home screen and on list cells.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Presentation.text(id: Int) = findViewById<TextView>(id).text.toString()
}
