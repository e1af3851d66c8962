/*
 * Holds one printer's settings as a serializable list entry, and itemType lets the same class
 * stand for the add-printer row. getUniqueCode builds an identity string from the connection type:
 * the Bluetooth identifier, the port ip, the USB product id, vendor id and serial joined together,
 * or a fixed constant for Sunmi.
 */
package com.raldenex.pos.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import java.io.Serializable

/**
 * 打印机设置model
 */
data class PrinterSettingModel(
    val printerName: String = "",                               //打印机名称
    val connectType: PrinterConnectEnum = PrinterConnectEnum.Cloud,   //连接方式
    val printerType: PrinterTypeEnum = PrinterTypeEnum.Receipt,      //打印机类型
    val printerBrand: String = "",                                   //打印机品牌(厂商)
    val paperSize: String = "",                                      //纸张尺寸
    val id: Long = -1,                                               //主键ID
    val ip: String? = null,                                          //IP地址（连接方式为端口号）
    val paperWidth: Int? = null,                                     //纸张宽度
    val printerSn: String? = null,                                   //打印机自定义编号
    var isOnline: Boolean = false,
    val offlineTime: String = "",
    var waitPrintNum: Int? = null,                                   //待打印数量
    val deviceInfoStr: String? = null,                               //设备详细信息  USBDevice 序列化字符串
    var isDirectionForward: Boolean = false,
    //关联的设备信息
    var deviceInfo: PrinterDeviceInfo? = null,
    var version: Int = 0,                                            //版本
    var uniqueId: String? = null                                     //关联的打印机ID
) : MultiItemEntity, Serializable {
    /**
     * These are item type values for the multi-type list adapter: 0 marks a configured device row
     * and 1 marks the add entry.
     */
    companion object {
        const val Printer_ITEM_DEVICE = 0
        const val Printer_ITEM_ADD = 1
    }

    //item
    override var itemType: Int = Printer_ITEM_DEVICE

    //获取不同连接方式下的唯一ID
    fun getUniqueCode(): String {
        // The code stays empty for Cloud and for any other connection type not matched below.
        var uniqueCode = ""
        when (connectType) {
            PrinterConnectEnum.Bluetooth -> {
                // When deviceInfo is null, Kotlin's toString on null gives the text "null" here,
                // not an empty string.
                uniqueCode = deviceInfo?.identifier.toString()
            }

            PrinterConnectEnum.Port -> {
                // For port connections the ip field holds the address, and a missing ip gives an
                // empty code.
                uniqueCode = ip ?: ""
            }

            PrinterConnectEnum.Usb -> {
                // The parts are joined with no separator, so product 1234, vendor 5678 and serial
                // A1 give 12345678A1, and a missing part appears as "null".
                uniqueCode = (deviceInfo?.deviceDescriptor?.idProduct.toString() +
                        deviceInfo?.deviceDescriptor?.idVendor + deviceInfo?.serialNumber)
            }

            PrinterConnectEnum.Sunmi -> {
                // Every Sunmi printer gets the same fixed code, so this code cannot tell two Sunmi
                // devices apart.
                uniqueCode = "00:11:22:33:44:55"
            }

            else -> {

            }
        }
        return uniqueCode
    }
}
