package com.raldenex.pos.host

import android.app.Presentation
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.usb.IUsbManager
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Parcelable
import android.view.View
import java.lang.reflect.Proxy
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.raldenex.pos.module.order.orderDetail.weighingSku.WeighingSkuDF
import com.raldenex.pos.module.secondScreen.SecondScreenPage
import com.raldenex.pos.print.printer.UsbPrinter
import com.raldenex.pos.print.printerManager.PrinterHelper
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsbDeviceConnection

/** The devices around the app a test sets up: USB devices plugged in (Robolectric's UsbManager), the second screen. */
val usbManager get() = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager

/** A USB device at [name] (/dev/bus/usb/…) with one configuration holding [interfaces]. */
fun usbDevice(name: String, vendor: Int, product: String, cls: Int, vararg interfaces: UsbInterface,
              productId: Int = 0x7523, maker: String = "Maker", serial: String = "0001"): UsbDevice {
    // A single configuration, id 1, holds every interface given; a device made with no interfaces
    // still has this configuration, only empty.
    val config = UsbConfiguration(1, "config", 0, 100).apply { setInterfaces(interfaces) }
    // getSerialNumber asks the reader built here, which answers [serial] whatever package asks.
    return UsbDevice.Builder(name, vendor, productId, cls, 0, 0, maker, product, "1.0", arrayOf(config), null, false, false, false, false, false)
        .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = serial })
}

/** A printer's interface: class printer, one bulk OUT endpoint. */
fun usbPrinterInterface() = UsbInterface(0, 0, "Printer", UsbConstants.USB_CLASS_PRINTER, 1, 2)
    .apply { setEndpoints(arrayOf<Parcelable>(UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0))) }

/** [device] attached, its permission granted or not. */
fun plugIn(device: UsbDevice, permitted: Boolean = true) = shadowOf(usbManager).addOrUpdateUsbDevice(device, permitted)

/** The devices whose permission the app asks the system for, from now on (Robolectric's USB service answers nothing). */
fun watchUsbPermissionRequests(): List<UsbDevice> {
    val asked = mutableListOf<UsbDevice>()
    // UsbManager passes requestPermission to its service in mService. A proxy put in that field
    // records each request and hands every other call to the old service, or returns null if there
    // was none.
    val service = UsbManager::class.java.getDeclaredField("mService").apply { isAccessible = true }
    val real = service.get(usbManager)
    service.set(usbManager, Proxy.newProxyInstance(IUsbManager::class.java.classLoader, arrayOf(IUsbManager::class.java)) { _, method, args ->
        if (method.name == "requestDevicePermission") asked += args[0] as UsbDevice
        else if (real != null) method.invoke(real, *(args ?: emptyArray())) else null
    })
    // The list stays live: it grows with each later request, so read it after the app has asked.
    return asked
}

/** The user's answer in the system's permission dialog for [device]. */
fun answerUsbPermission(ui: Ui, device: UsbDevice, granted: Boolean) {
    // The device is marked permitted before the broadcast goes out, so hasPermission is already
    // true when the app's receiver runs.
    if (granted) plugIn(device, true)
    // The action must be the one the app's receiver is registered for; any other string reaches no
    // receiver.
    RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.example.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, device)
        .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted))
    // The broadcast is only delivered once the main looper runs.
    ui.idle()
}

/** The user's answer to the app's last runtime permission request (Robolectric's activity records it, answers nothing). */
fun Ui.answerPermissions(granted: Boolean) {
    // The same request object seen again means the app has not asked since the last answer, so
    // only a newer request ends the wait.
    val asked = await("the permissions asked") { shadowOf(screen).lastRequestedPermission?.takeIf { it !== answered } }
    answered = asked
    // The grant goes to the application first, so checkSelfPermission agrees with the result the
    // activity is then told.
    if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
    screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        IntArray(asked.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
    idle()
}
/**
 * The last request answered, shared by every Ui in the process.
 */
private var answered: Any? = null

/** The serial port of the one serial device plugged in (a scale). */
fun usbPort(): UsbSerialPort = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager).single().ports.single()

/** What the app's USB printer [uniqueCode] (product id, vendor id, serial) sent over its connection since last asked (none before it connects). */
fun usbPrinted(uniqueCode: String): ByteArray {
    // No printer of that code, or no connection yet: an empty array, not an error.
    val printer = PrinterHelper.repo.getPrinterByUniqueCode(uniqueCode) as UsbPrinter? ?: return ByteArray(0)
    val connection = UsbPrinter::class.java.getDeclaredField("mConnection").apply { isAccessible = true }.get(printer) as UsbDeviceConnection?
        ?: return ByteArray(0)
    val stream = Shadow.extract<ShadowUsbDeviceConnection>(connection).outgoingDataStream
    // the connection's pipe is there once the app has claimed its interface
    val available = runCatching { stream.available() }.getOrDefault(0)
    // Only what is in the pipe now is read and taken out, so a second call returns just the bytes
    // sent after the first.
    return ByteArray(available).also { if (available > 0) stream.read(it) }
}

/** The second screen (a Presentation) while it shows. */
fun secondScreen() = ShadowDialog.getShownDialogs().filterIsInstance<SecondScreenPage>().firstOrNull { it.isShowing }

/** The file names of the pictures the second screen's banner turns through. */
@Suppress("UNCHECKED_CAST")
fun pictures(screen: Presentation): List<String> {
    val adapter = screen.findViewById<Banner<*, *>>(com.raldenex.pos.R.id.banner).adapter as BannerAdapter<String, *>
    // Only the file name is kept, so the path a picture is loaded from does not matter.
    return (0 until adapter.realCount).map { adapter.getData(it).substringAfterLast('/') }
}

/** On the order home: 卤味称重 then 卤牛肉, the weighing dialog. */
fun Ui.openBeef(): View {
    // Each click waits out the debounce first. The product list fills only after the category is
    // chosen, hence the await.
    listOf(com.raldenex.pos.R.id.rvCategories to "卤味称重", com.raldenex.pos.R.id.rvContent to "卤牛肉").forEach { (list, text) ->
        later()
        await("$text in the list") { itemShowing(screen.window.decorView, list, text) }.performClick()
        idle()
    }
    return await("the weighing dialog") { shown(WeighingSkuDF::class.java) }
}
