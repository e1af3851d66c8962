/*
 * Drives the settings pages of the order home on a Robolectric device of shop 2001. Each test
 * launches the shop through AppHost, sometimes with device setup done first in the launch block
 * (USB devices, Bluetooth, the camera feature, overlay permission, an extra display). It then
 * opens 设置 and one of its pages with settings(), acts on that page through Ui and the click()
 * helper, and checks view texts, the shadowed system services or the order home it returns to with
 * backToOrdering(). The backend is started in setUp and stopped in tearDown around every test. The
 * lateinit ui must be set by launch() or launchWithDevices() before any helper or the root getter
 * is used.
 */
package com.raldenex.pos.module.setting

import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import com.raldenex.baselib.base.BaseApplication
import android.content.res.Configuration
import android.Manifest
import android.app.Presentation
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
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
import com.raldenex.pos.host.openBeef
import com.raldenex.pos.module.order.orderDetail.weighingSku.WeighingSkuDF
import com.raldenex.pos.module.order.ui.adapter.ProductImageAdapter
import com.raldenex.pos.module.secondScreen.SecondScreenPage
import com.raldenex.pos.module.setting.scanSetting.EditBleScannerInfoDF
import com.raldenex.pos.module.setting.scanSetting.FindBleScannersDF
import com.raldenex.pos.module.setting.weigh.SimpleOptionsDF
import com.raldenex.pos.route.MenuPageEnum
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowPackageManager
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * The settings pages of the order home (self centre -> 设置): barcode scanners (BLE scanners found
 * by the FastBle stand-in on Robolectric's Bluetooth, USB scanners as attached, the camera), the scale brand the
 * weighing reads from, the second screen and its pictures (stand-in BackendSettings, seed secondScreens) and the order
 * screen settings with the quick entries.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class SettingPagesJobsTest {

    /**
     * Assigned only by launch(), which launchWithDevices() also calls; helpers and the root getter
     * throw UninitializedPropertyAccessException if a test uses them first.
     */
    private lateinit var ui: Ui
    /**
     * Re-read from ui.screen on every access, so once a test swaps ui.screen (as the dark theme
     * test does) it follows the new activity.
     */
    private val root get() = ui.screen.window.decorView
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up from the application on every access, so it is the same shadowed manager that
     * launchWithDevices plugged the scanner into.
     */
    private val usb get() = app.getSystemService(Context.USB_SERVICE) as UsbManager
    /**
     * Adapter of the system Bluetooth service; inRange and launchWithDevices configure it through
     * its shadow.
     */
    private val bluetooth get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun scannersAreFoundConnectedRenamedAndTheirUseChosen() {
        // The returned UsbDevice is kept so the test can check the row's product name against it.
        val usbScanner = launchWithDevices()
        val page = settings(R.id.item_scan)
        // the camera, the USB scanner attached, the add entry
        assertEquals(listOf(0, 1, 2), ui.cells(page, R.id.rv).map { ui.laidOut(page, R.id.rv).getChildViewHolder(it).itemViewType })
        // Cell 1 is the USB scanner; its label is built from the productName given in
        // launchWithDevices ("USB Scanner").
        assertEquals("设备号: ${usbScanner.productName}", ui.cells(page, R.id.rv)[1].text(R.id.tvDeviceName))
        // 添加: the scanner in range is found, named, its use chosen (后厨出餐); it connects
        val scanner = inRange("AA:BB:CC:00:00:01", "BarCode scanner")
        // use = 1 presses row 1 of the use list; the assertion below shows that row maps to 后厨出餐.
        add(page, scanner, "前台扫码枪", use = 1)
        // connect only succeeds once add() has made the app open a GATT connection, so it has to
        // come after add.
        connect(scanner, ok = true)
        // The row can exist before the connection is up, so the await keeps polling until the
        // status text reads online.
        val added = ui.await("the scanner online") { row(page, "前台扫码枪")?.takeIf { it.text(R.id.tvStatus) == "状态: 在线" } }
        assertEquals("用途: 后厨出餐", added.text(R.id.tvUseType))
        // 设置: renamed
        click(added.findViewById(R.id.tvSetting))
        // The same EditBleScannerInfoDF that add() used, now opened from the row's 设置 button.
        val edit = ui.await("the scanner's settings") { ui.shown(EditBleScannerInfoDF::class.java) }
        // The dialog shows the MAC the scanner was added under, which is the address given to
        // inRange.
        assertEquals("AA:BB:CC:00:00:01", edit.text(R.id.tvMac))
        ui.type(R.id.etDeviceNickname, "收银台扫码枪", edit)
        ui.press(R.id.tvSubmit, edit)
        // The rename replaces the row's nickname in place, so the next line finds no row under the
        // old name.
        ui.await("the renamed scanner") { row(page, "收银台扫码枪") }
        assertNull(row(page, "前台扫码枪"))
    }

    @Test
    fun theScaleBrandChosenIsTheOneTheWeighingReadsFrom() {
        // The scale is plugged in inside the launch block, so it is already attached when the app
        // starts.
        ui = Ui(AppHost.launchWithShop(2001) { plugIn(usbDevice("/dev/bus/usb/001/002", 0x1a86, "USB Scale", 0xff)) })
        // The initial brand is 大华, and its port opens on its own before the settings are touched.
        ui.await("the 大华 scale connected") { usbPort().takeIf { it.isOpen } }
        // The weigh page's tv_status names the brand currently in use.
        val page = settings(R.id.item_weigh)
        assertEquals("大华", page.text(R.id.tv_status))
        click(page.findViewById(R.id.include_brand))
        val options = ui.await("the brands") { ui.shown(SimpleOptionsDF::class.java) }
        // itemShowing returns null if the option is not in the list; the !! turns that into a test
        // failure here.
        click(ui.itemShowing(options, R.id.rv_content, "顶尖(USB)")!!)
        click(options.findViewById(R.id.tv_confirm))
        // The status text changes as soon as the choice is confirmed, before the settings are
        // left.
        assertEquals("顶尖(USB)", page.text(R.id.tv_status))
        backToOrdering()
        Thread.sleep(300); ui.idle()
        // The port is awaited again after leaving the settings, because the change of brand is
        // expected to reopen it for 顶尖.
        val scale = ui.await("the 顶尖 scale connected") { usbPort().takeIf { it.isOpen } }
        // openBeef opens the weighing dialog whose tv_total_weight the readings below fill.
        val dialog = ui.openBeef()
        Thread.sleep(500); ui.idle()
        // 顶尖's frame (STX, status, weight in kg, ETX) is read: 0.5 kg = 1 斤; 大华's frame is no reading now
        ui.await("the reading") { scale.receive(byteArrayOf(1, 2, 0x53, 0x2b) + "00.500kg".toByteArray() + byteArrayOf(3, 4)); dialog.text(R.id.tv_total_weight).takeIf { it == "1.000" } }
        // The frame is sent again on every poll of the await, so a reading that arrives before the
        // dialog is listening is not lost.
        ui.await("大华's frame refused") { scale.receive("000500\n\r".toByteArray()); dialog.text(R.id.tv_total_weight).takeIf { it == "0.000" } }
    }

    @Test
    fun theSecondScreenShowsTheShopsPicturesWhileOn() {
        // Overlay permission and an extra display are both set before launch; the last test shows
        // that without them no second screen appears.
        launch { ShadowSettings.setCanDrawOverlays(true); ShadowDisplayManager.addDisplay("w800dp-h480dp") }
        val page = settings(R.id.item_second_screen)
        assertEquals("副屏状态:关闭", page.text(R.id.tv_status_desc))
        // The switch toggles the page state and the status text updates at once.
        click(page.findViewById(R.id.tv_switch))
        assertEquals("副屏状态:开启", page.text(R.id.tv_status_desc))
        // secondScreen() returns null until a second screen exists, so the await polls until the
        // app has created it.
        val screen = ui.await("the second screen") { secondScreen() }
        // The pictures load after the screen appears, so the await waits for a non-empty list.
        val shown = ui.await("its pictures") { pictures(screen).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("beef.png", "drink.png"), shown)
        click(page.findViewById(R.id.tv_switch))
        assertEquals("副屏状态:关闭", page.text(R.id.tv_status_desc))
        // Turning the switch off dismisses the screen, and isShowing becomes false.
        ui.await("the second screen closed") { (!screen.isShowing).takeIf { it } }
    }

    @Test
    fun theOrderScreenSettingsChangeTheOrderHome() {
        launch()
        // item_quick_function opens the order screen settings, which hold the quick entries and
        // the layout choices.
        val page = settings(R.id.item_quick_function)
        // quick entries: 会员充值 out, 买单收款 in (at most four)
        ui.await("the entries") { ui.texts(page, R.id.rv_entry_option, R.id.tv_title).takeIf { it.size == 5 } }
        // Each click toggles one entry: 会员充值 is removed and 买单收款 is added.
        listOf("会员充值", "买单收款").forEach { click(ui.itemShowing(page, R.id.rv_entry_option, it)!!) }
        // The four entries left after the toggles, with 买单收款 added at the end.
        val entries = listOf("扫码收款", "现金收款", "门店活动", "买单收款")
        assertEquals(entries, ui.texts(page, R.id.rv_entry_preview, R.id.tv_title))
        // three columns, with pictures, large text, lines not merged; the category counts shown
        pick(page, R.id.tvColumn, "一行3列")
        pick(page, R.id.tvImageSelect, "显示")
        pick(page, R.id.tvTestSize, "大号")
        pick(page, R.id.tvCartMergeMode, "拆分展示")
        click(page.findViewById(R.id.switchCategoryCount))
        backToOrdering()
        // The order home's quick-entry bar shows the same entries in the same order as the
        // settings preview.
        assertEquals(entries, ui.texts(root, R.id.rv_quick_entry, R.id.tv_title))
        tap(R.id.rvCategories, "干拌面")
        ui.await("the products") { ui.itemShowing(root, R.id.rvContent, "葱油拌面") }
        val grid = ui.laidOut(root, R.id.rvContent)
        // A span count of 3 follows from the 一行3列 choice, and ProductImageAdapter from showing
        // pictures.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertTrue(grid.adapter is ProductImageAdapter)
        val name = ui.itemShowing(root, R.id.rvContent, "葱油拌面")!!.findViewById<TextView>(R.id.tvName)
        // 大号 is checked as 20sp converted to pixels with the display's metrics, within 0.01 of the
        // TextView's textSize.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, name.resources.displayMetrics), name.textSize, 0.01f)
        // Tapping the same product twice with 拆分展示 gives two cart lines instead of one line of 2;
        // the total is 2 × ¥16.00 = ¥32.00.
        repeat(2) { tap(R.id.rvContent, "葱油拌面") }
        ui.await("the total") { root.text(R.id.tvTotal).takeIf { it == "¥32.00" } }
        assertEquals(2, ui.items(root, R.id.rvCarts))
        // The category count on 干拌面 counts both cart lines.
        assertEquals("2", ui.itemShowing(root, R.id.rvCategories, "干拌面")!!.text(R.id.tagCount))
    }

    @Test
    fun theDarkThemeMakesTheOrderHomeAgainInTheNightMode() {
        // The first activity is kept so the test can show that night mode gives a different
        // OrderActivity instance.
        val home = launch().screen
        val page = settings(R.id.item_quick_function)
        click(page.findViewById(R.id.tvNight))
        // The theme choice opens a PopupWindow, not a dialog, so it is read through the
        // application shadow's latest popup.
        ui.itemShowing(shadowOf(app).latestPopupWindow.contentView, R.id.rv, "深色")!!.performClick()
        ui.idle()
        // The night mode change brings up a new activity, so ui.screen is reassigned to it and
        // root follows it.
        ui.screen = BaseApplication.getInstance().currentActivity!!.get()!!
        assertTrue(ui.screen is OrderActivity && ui.screen !== home)
        // Only the night bits of uiMode are compared, so other uiMode flags do not matter.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, ui.screen.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(KeyValueUtil.useNightMode)
    }

    @Test
    fun aScannerThatDoesNotConnectNoNameNoOverlayPermissionNoSecondScreen() {
        val usbScanner = launchWithDevices()
        val page = settings(R.id.item_scan)
        // the scanner found does not connect: offline, with the time it went
        val scanner = inRange("AA:BB:CC:00:00:02", "scanner-2")
        // An empty nickname is refused with a toast, and the edit dialog stays open for the retry
        // below.
        add(page, scanner, "", use = 0)
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast())
        // The dialog is fetched again from the shown dialogs, since add() does not return it.
        ui.type(R.id.etDeviceNickname, "门口扫码枪", ui.shown(EditBleScannerInfoDF::class.java)!!)
        ui.press(R.id.tvSubmit, ui.shown(EditBleScannerInfoDF::class.java)!!)
        // A failed connection change is reported for the device instead of a discovered service.
        connect(scanner, ok = false)
        // The offline status ends with the time the scanner went, so only its prefix is compared.
        val row = ui.await("the scanner offline") { row(page, "门口扫码枪")?.takeIf { it.text(R.id.tvStatus).startsWith("状态: 已离线(") } }
        // deleted after confirming
        click(row.findViewById(R.id.tvDelete))
        // btn_right is the confirming button of the delete alert.
        ui.press(R.id.btn_right, ui.await("the confirmation") { ui.shown(CommonAlertDialogFragment::class.java) })
        ui.await("the scanner deleted") { (row(page, "门口扫码枪") == null).takeIf { it } }
        // the USB scanner unplugged: gone
        shadowOf(usb).removeUsbDevice(usbScanner)
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, usbScanner))
        // Two cells are left, the camera and the add entry.
        ui.await("the USB scanner gone") { ui.cells(page, R.id.rv).size.takeIf { it == 2 } }
        // the second screen: the overlay permission asked for first; without a second display nothing to show on
        val screen = settings(R.id.item_second_screen)
        click(screen.findViewById(R.id.tv_switch))
        assertEquals("请同意显示悬浮窗权限", ShadowToast.getTextOfLatestToast())
        // nextStartedActivity takes the started intent off the queue, so the same intent is not
        // read a second time.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        assertEquals("副屏状态:关闭", screen.text(R.id.tv_status_desc))
        ShadowSettings.setCanDrawOverlays(true)
        click(screen.findViewById(R.id.tv_switch))
        // With permission granted but no extra display added in this test, the app reports that no
        // second screen was found.
        ui.await("the toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "未检测到副屏" } }
        assertNull(secondScreen())
    }

    /* ------------------------------ helpers ------------------------------ */

    private fun launch(before: () -> Unit = {}) = Ui(AppHost.launchWithShop(2001) { before() }).also { ui = it }

    /** A device with a camera, Bluetooth on (its permissions granted) and a USB scanner plugged in. */
    private fun launchWithDevices(): UsbDevice {
        // A USB device with one HID interface, plugged in by the launch block below.
        val scanner = usbDevice("/dev/bus/usb/001/003", 0x0c2e, "USB Scanner", 0, UsbInterface(0, 0, "HID", 3, 1, 1))
        // the camera is there as the app starts (Robolectric keeps the device's features in a static map)
        @Suppress("UNCHECKED_CAST")
        (ShadowPackageManager::class.java.getDeclaredField("systemFeatureList").apply { isAccessible = true }.get(null) as MutableMap<String, Boolean>)[PackageManager.FEATURE_CAMERA_ANY] = true
        // All of this runs in the block given to launchWithShop, so the app sees BLE support,
        // granted permissions, an enabled adapter and the plugged scanner.
        launch {
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(bluetooth).setEnabled(true)
            plugIn(scanner)
        }
        // The device is returned so tests can check its name and unplug it later.
        return scanner
    }

    /** A BLE device in range: the next search finds it. */
    private fun inRange(mac: String, name: String): BluetoothDevice = bluetooth.getRemoteDevice(mac).also { device ->
        shadowOf(device).setName(name)
        // Uses the deprecated ScanResult constructor that takes the device, no scan record, an
        // RSSI of -50 and a timestamp of 0.
        @Suppress("DEPRECATION")
        shadowOf(bluetooth.bluetoothLeScanner).addScanResult(ScanResult(device, null, -50, 0))
    }

    /** 添加 -> the scanner found -> 添加 -> its name and use -> 确定. */
    private fun add(page: View, device: BluetoothDevice, nickname: String, use: Int) {
        // The last cell of the scanner list is the add entry.
        click(ui.cells(page, R.id.rv).last())
        // Waits until the search dialog lists the device's MAC, which the scan result from inRange
        // supplies.
        val found = ui.await("the scanner found") { ui.shown(FindBleScannersDF::class.java)?.takeIf { ui.itemShowing(it, R.id.rv, device.address) != null } }
        click(ui.itemShowing(found, R.id.rv, device.address)!!.findViewById(R.id.tvAdd))
        val edit = ui.await("the scanner's settings") { ui.shown(EditBleScannerInfoDF::class.java) }
        // The edit dialog is filled in with the found device's MAC and name before the nickname is
        // typed.
        assertEquals(listOf(device.address, device.name), listOf(edit.text(R.id.tvMac), edit.text(R.id.tvProductName)))
        ui.type(R.id.etDeviceNickname, nickname, edit)
        ui.press(R.id.tvUseType, edit)
        // use is a row index in the use-type list opened by tvUseType.
        ui.pressItem(edit, R.id.rvUseTypeDesc, use)
        ui.press(R.id.tvSubmit, edit)
    }

    /** The scanner's GATT connection comes up (its service discovered) or fails. */
    private fun connect(device: BluetoothDevice, ok: Boolean) {
        // The newest GATT that the app opened for this device; the await polls until the app has
        // made one.
        val gatt = ui.await("the connection asked for") { shadowOf(device).bluetoothGatts.lastOrNull() }
        if (ok) {
            // A primary service with a random UUID is enough to count as discovered.
            shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY))
            // The connection is reported for the device's address only after the service has been
            // added, so the discovery finds it.
            shadowOf(gatt).notifyConnection(device.address)
        } else {
            shadowOf(device).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED)
        }
        // Lets the app handle the callbacks before the caller checks the row's status.
        ui.idle()
    }

    /** The scanner row showing [nickname] (a USB scanner has none). */
    private fun row(page: View, nickname: String) =
        ui.cells(page, R.id.rv).firstOrNull { it.findViewById<TextView>(R.id.tvNickname)?.text?.toString() == nickname }

    /** A tap on [view] past the click debounce. */
    private fun click(view: View) {
        ui.later()
        view.performClick()
        ui.idle()
    }

    /** 设置 -> the page of [item]: that page's view. */
    private fun settings(item: Int): View {
        // Opening the self centre only when SettingDF is not shown lets tests move between pages
        // without closing the settings.
        val settings = ui.shown(SettingDF::class.java) ?: run {
            ui.selfCentre(MenuPageEnum.Setting)
            ui.await("the settings") { ui.shown(SettingDF::class.java) }
        }
        click(settings.findViewById(item))
        // the view pager's page fragment is tagged "f" + its position
        val df = ui.dialogs().filterIsInstance<SettingDF>().single()
        val vp = df.requireView().findViewById<ViewPager2>(R.id.vp)
        // Waits until the fragment at the pager's current position is resumed, since its view can
        // exist before then.
        return ui.await("the page") { df.childFragmentManager.findFragmentByTag("f${vp.currentItem}")?.takeIf { it.isResumed }?.view }
    }

    /** The settings' top bar -> self centre -> 点单: back on the order home. */
    private fun backToOrdering() {
        // The settings top bar is passed so the self centre is opened from the settings, not from
        // the order home.
        ui.selfCentre(MenuPageEnum.CartScreen, ui.shown(SettingDF::class.java)!!)
        ui.await("the settings closed") { (ui.shown(SettingDF::class.java) == null).takeIf { it } }
    }

    /** The pop-up list of the setting [id]: its [option]. */
    private fun pick(page: View, id: Int, option: String) {
        click(page.findViewById(id))
        // The options open in a PopupWindow, so they are read from the application shadow's latest
        // popup.
        ui.itemShowing(shadowOf(app).latestPopupWindow.contentView, R.id.rv, option)!!.performClick()
        ui.idle()
        // The setting's own view shows the option that was picked.
        assertEquals(option, page.text(id))
    }

    /**
     * Waits until the list shows an item with that text, then taps it through click().
     */
    private fun tap(list: Int, text: String) = click(ui.await("$text in the list") { ui.itemShowing(root, list, text) })

    /**
     * Throws if the view has no TextView with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
