/*
 * Classifies USB and input devices as printers or keyboard-mode scanners, and rebuilds scanned
 * codes from key events. detectUsbBarCode keeps its state in shared object fields, barCode and
 * lastKeyTime, so it must receive each key-down event in order. A pause longer than
 * SCAN_KEY_INTERVAL starts a new code, and Enter posts the collected text to one of two
 * LiveEventBus channels.
 */
package com.raldenex.baselib.utils

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.view.InputDevice
import android.view.KeyEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseApplication

/**
 * USB 设备：按接口类型区分打印机、扫码枪，读取 USB 扫码枪（键盘模式）输入的条码
 */
object UsbDeviceHelper {

    /**
     * HID 接口协议：鼠标
     */
    private const val HID_PROTOCOL_MOUSE = 2

    /**
     * 同一次扫码的两个按键最大间隔，超过则认为是新的一次扫码
     */
    private const val SCAN_KEY_INTERVAL = 500L

    /**
     * Characters of the scan in progress; cleared on Enter or after a long gap between keys.
     */
    private val barCode = StringBuilder()
    private var lastKeyTime = 0L

    private val usbManager: UsbManager?
        get() = BaseApplication.appContext.getSystemService(Context.USB_SERVICE) as? UsbManager

    /**
     * 当前连接的所有 USB 设备，key 为设备名
     */
    fun findUsbWithUsbManager(): HashMap<String, UsbDevice>? {
        return usbManager?.deviceList
    }

    /**
     * 是否 USB 打印机：设备类或任一接口类为打印机
     */
    fun isUsbPrinter(device: UsbDevice): Boolean {
        if (device.deviceClass == UsbConstants.USB_CLASS_PRINTER) return true
        for (i in 0 until device.interfaceCount) {
            if (device.getInterface(i).interfaceClass == UsbConstants.USB_CLASS_PRINTER) return true
        }
        return false
    }

    /**
     * 是否 USB 扫码枪：非打印机，且有非鼠标的 HID 接口（键盘模式扫码枪）
     */
    fun isUsbScanner(device: UsbDevice): Boolean {
        if (isUsbPrinter(device)) return false
        for (i in 0 until device.interfaceCount) {
            val usbInterface = device.getInterface(i)
            // Any HID interface other than a mouse counts, so a plain USB keyboard also reads as a
            // scanner.
            if (usbInterface.interfaceClass == UsbConstants.USB_CLASS_HID &&
                usbInterface.interfaceProtocol != HID_PROTOCOL_MOUSE
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 是否扫码枪输入设备：外接（有厂商 id）的实体键盘类设备
     */
    fun isUsbScanner(device: InputDevice?): Boolean {
        device ?: return false
        if (device.isVirtual) return false
        // Every bit of the keyboard source must be set, not just one shared bit.
        if (device.sources and InputDevice.SOURCE_KEYBOARD != InputDevice.SOURCE_KEYBOARD) return false
        return device.vendorId != 0 && device.productId != 0
    }

    /**
     * 名称为 name 的 USB 设备是否在线
     */
    fun isUsbDeviceOnline(name: String?): Boolean {
        if (name.isNullOrEmpty()) return false
        // Matches on productName, not on the system device name that keys the map.
        return findUsbWithUsbManager()?.values?.any { it.productName == name } == true
    }

    /**
     * 是否已获得该 USB 设备的权限
     */
    fun hasPermission(device: UsbDevice): Boolean {
        return usbManager?.hasPermission(device) == true
    }

    /**
     * 设备标识：productId + vendorId（与输入设备的标识一致）
     */
    fun getMac(device: UsbDevice): String {
        // The numbers are joined with no separator: productId 1234 and vendorId 5678 give
        // "12345678".
        return "" + device.productId + device.vendorId
    }

    /**
     * 读取扫码枪输入：按键逐个拼成条码，回车结束；
     * 订单码发 event_scan_to_finish_order，其他发 EVENT_BLE_CODE_DETECTED
     */
    fun detectUsbBarCode(event: KeyEvent?) {
        if (event == null || event.action != KeyEvent.ACTION_DOWN) return
        val device = event.device
        // Events that have no device are still accepted.
        if (device != null && !isUsbScanner(device)) return

        // With keys at 1000 ms and 1600 ms, the 600 ms gap exceeds 500, so the earlier characters
        // are dropped.
        if (event.eventTime - lastKeyTime > SCAN_KEY_INTERVAL) {
            barCode.clear()
        }
        lastKeyTime = event.eventTime

        if (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            val code = barCode.toString().trim()
            barCode.clear()
            if (code.isEmpty()) return
            // Order codes go to the order-finishing channel; every other code goes to the general
            // code channel.
            if (code.belongsToType(CodeTypes.ORDER)) {
                LiveEventBus.get<String>("event_scan_to_finish_order").post(code)
            } else {
                LiveEventBus.get<String>("EVENT_BLE_CODE_DETECTED").post(code)
            }
            return
        }

        val c = event.unicodeChar
        // Keys with no printable character, such as Shift, give 0 and add nothing.
        if (c != 0) {
            barCode.append(c.toChar())
        }
    }
}
