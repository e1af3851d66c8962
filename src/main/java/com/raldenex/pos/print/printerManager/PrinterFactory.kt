/*
 * Builds a printer object from a print message and device details, choosing the transport by the
 * message's connection type: Bluetooth by address, USB by matching product, vendor and serial
 * among authorized devices, TCP from a "host:port" string, or a system print service reached
 * through a fixed Bluetooth address. Each successful branch sets config.uniqueCode, then the
 * printer is passed to PrinterHelper.repo, and a Bluetooth printer that is not connected starts
 * connecting. Any failure returns null, with a toast and log only when the message has no cmd.
 */
package com.raldenex.pos.print.printerManager

import android.bluetooth.BluetoothAdapter
import android.hardware.usb.UsbManager
import androidx.core.content.ContextCompat
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.UsbDeviceHelper
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.print.model.PrintMessageContent
import com.raldenex.pos.print.model.PrinterConfig
import com.raldenex.pos.print.printer.AbstractPrinter
import com.raldenex.pos.print.printer.BluetoothPrinter
import com.raldenex.pos.print.printer.TcpPrinter
import com.raldenex.pos.print.printer.UsbPrinter
import com.raldenex.pos.print.util.PrintConnectUtil
import com.raldenex.pos.print.util.PrintLogUtil
import com.raldenex.pos.print.util.PrintTypeUtil

object PrinterFactory {
    /**
     * 创建打印机配置
     * @param printerTypeCode 打印机类型
     * @param connType 连接类型
     * @return 返回创建好的PrinterConfig
     */
    private fun createPrinterConfig(printerTypeCode: Int, connType: Int) =
        PrinterConfig(
            PrintTypeUtil.getType(printerTypeCode),
            PrintConnectUtil.getConnectType(connType),
            false,
            ""
        )

    /**
     * 创建打印机，不存在的话才会新增
     * @param msg 打印机消息内容
     * @param deviceInfo 包含设备信息的PrinterDeviceInfo对象
     * @param type 打印机类型
     * @param connectType 连接类型
     * @param ipStr 端口打印机的ip地址
     * @param manualBtAddress 蓝牙打印机地址
     * @return 创建好的打印机，如果创建失败则返回null
     */
    fun createPrinter(
        msg: PrintMessageContent,
        deviceInfo: PrinterDeviceInfo?,
        type: Int,
        connectType: Int,
        ipStr: String? = null,
        isShowResult: Boolean? = true,
        manualBtAddress: String? = null
    ): AbstractPrinter? {
        try {
            val config = createPrinterConfig(type, connectType)
            val printer: AbstractPrinter
            // The branch comes from msg.connectType, not from the connectType argument, which only
            // feeds the config; an unmatched code returns null with no report.
            when (PrinterConnectEnum.findByCode(msg.connectType)) {
                PrinterConnectEnum.Bluetooth -> {
                    // The address from deviceInfo wins, and manualBtAddress is used only when
                    // deviceInfo or its identifier is null.
                    val deviceAddress = deviceInfo?.identifier ?: manualBtAddress
                    if (deviceAddress.isNullOrEmpty()) {
                        handleErr(isShowResult, "打印失败!蓝牙地址错误!", msg)
                        return null
                    }
                    val bluetoothDevice =
                        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress)
                    config.uniqueCode = deviceAddress
                    printer = BluetoothPrinter(bluetoothDevice, config)
                }
                PrinterConnectEnum.Usb -> {
                    // sn may be null, in which case the match below needs a device whose serial
                    // number is also null.
                    val sn =
                        deviceInfo?.serialNumber
                    val pid = deviceInfo?.deviceDescriptor?.idProduct ?: kotlin.run {
                        handleErr(isShowResult, "打印失败!打印信息解析异常(pid is null)", msg)
                        return null
                    }
                    val vid = deviceInfo?.deviceDescriptor?.idVendor ?: kotlin.run {
                        handleErr(isShowResult, "打印失败!打印信息解析异常(vid is null)", msg)
                        return null
                    }
                    val usbDeviceList = UsbDeviceHelper.findUsbWithUsbManager()
                    if (usbDeviceList.isNullOrEmpty()) {
                        handleErr(isShowResult, "打印失败!未检测到任何USB设备!", msg)
                        return null
                    }
                    val usbManager =
                        ContextCompat.getSystemService(BaseApplication.appContext, UsbManager::class.java) ?: return null
                    // 检查是否有任何权限为 false 的 USB 打印机设备
                    var hasUnauthorizedDevices = false
                    // Aborts when any attached USB printer lacks permission, not only the target,
                    // after asking the view model to request permissions for all devices.
                    usbDeviceList.values.forEach { device ->
                        if (UsbDeviceHelper.isUsbPrinter(device) && !usbManager.hasPermission(device)) {
                            hasUnauthorizedDevices = true
                        }
                    }
                    if (hasUnauthorizedDevices) {
                        appViewModel.checkAllUsbPermissions { }
                        handleErr(isShowResult, "打印失败!请先授权!", msg)
                        return null
                    }
                    val device =
                        usbDeviceList.values.firstOrNull {
                            // A device matches only if it is authorized and its product id, vendor
                            // id and serial number all equal the values from deviceInfo.
                            UsbDeviceHelper.hasPermission(it) &&
                                    it.productId == pid &&
                                    it.vendorId == vid &&
                                    it.serialNumber == sn
                        } ?: kotlin.run {
                            // On no match, the error text lists each local USB printer, showing
                            // its serial number when authorized and otherwise its product name
                            // with an unauthorized marker.
                            var logInfo = "目标打印机序列号:$sn,本地所有USB打印机序列号:"
                            usbDeviceList.values.filter { UsbDeviceHelper.isUsbPrinter(it) }.forEach {
                                logInfo += if (UsbDeviceHelper.hasPermission(it)) {
                                    "${it.serialNumber},"
                                } else {
                                    "${it.productName},未授权"
                                }
                            }
                            handleErr(
                                isShowResult,
                                "打印失败!未检测到匹配的打印机!请检查打印机连接状态!$logInfo",
                                msg
                            )
                            return null
                        }
                    // Parts are joined with no separator, e.g. pid 1234, vid 5678 and sn "A1" give
                    // "12345678A1".
                    config.uniqueCode = "${pid}${vid}${sn}"
                    printer = UsbPrinter(device, config)
                }
                PrinterConnectEnum.Port -> {
                    // For example "host:9100" splits into host "host" and port 9100; a non-numeric
                    // port makes toInt throw, which the catch below turns into a logged null
                    // result.
                    if (ipStr.isNullOrEmpty() || !ipStr.contains(":")) {
                        handleErr(isShowResult, "打印失败!ip地址错误!", msg)
                        return null
                    }
                    val info = ipStr.split(":").takeIf { it.size >= 2 } ?: kotlin.run {
                        return null
                    }
                    config.uniqueCode = ipStr
                    printer = TcpPrinter(info[0], info[1].toInt(), config)
                }
                PrinterConnectEnum.Sunmi -> {
                    val serialNumber = deviceInfo?.serialNumber
                    // Proceeds only when the device serial number equals the one reported by the
                    // view model's print service; a null service makes the comparison fail.
                    if (serialNumber.isNullOrEmpty() || serialNumber != appViewModel.sunmiPrinterService?.printerSerialNo) {
                        handleErr(isShowResult, "打印失败!serialNumber错误!", msg)
                        return null
                    }
                    // 安卓系统打印服务特殊处理，使用蓝牙打印消息+写死的地址
                    val bluetoothDevice =
                        BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                    if (bluetoothDevice == null) return null
                    config.uniqueCode = "00:11:22:33:44:55"
                    printer = BluetoothPrinter(bluetoothDevice, config)
                }
                else -> {
                    return null
                }
            }
            PrinterHelper.repo.addPrinterIfNeed(printer)

            printer.config.isShowToast = true
            // Only Bluetooth printers that are not yet connected are connected here; other
            // transports are returned as built.
            if (printer.config.connectType == PrinterConnectEnum.Bluetooth && !printer.isConnected()) {
                printer.initConnection()
            }

            return printer
        } catch (e: Exception) {
            PrintLogUtil.uploadLog("createPrinter fail:$e")
        }

        return null
    }

    private fun handleErr(canShowToast: Boolean?, info: String, content: PrintMessageContent) {
        // Errors are reported only when content.cmd is null or empty, and the toast also needs
        // canShowToast to be exactly true, so null suppresses it.
        if (content.cmd.isNullOrEmpty()) {
            if (canShowToast == true) showToast(info)
            PrintLogUtil.uploadLog("$info$content")
        }
    }
}
