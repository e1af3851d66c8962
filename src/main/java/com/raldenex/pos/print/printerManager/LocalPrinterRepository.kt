/*
 * Keeps the app's printer instances in one concurrent map keyed by each printer config's unique
 * code, so there is one entry per code. Printers enter through addPrinterIfNeed and leave through
 * removeUsbPrinter or clearBtPrinter, while lookups and the Bluetooth connect pass read the same
 * map.
 */
package com.raldenex.pos.print.printerManager

import android.hardware.usb.UsbDevice

import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.print.printer.AbstractPrinter
import com.raldenex.pos.print.printer.BluetoothPrinter
import com.raldenex.pos.print.printer.UsbPrinter
import com.raldenex.pos.print.util.PrintLogUtil

import java.util.concurrent.ConcurrentHashMap

class LocalPrinterRepository : BaseRepository() {

    val printerMap: ConcurrentHashMap<String, AbstractPrinter> = ConcurrentHashMap()
    /**
     * Each read builds a new list from the map's values, so later adds or removes do not change a
     * list already returned.
     */
    val allPrinters: List<AbstractPrinter>
        get() = printerMap.values.toMutableList()

    fun getPrinterByUniqueCode(code: String): AbstractPrinter? {
        return printerMap[code]
    }

    fun containPrinter(code: String): Boolean {
        return printerMap.containsKey(code)
    }

    /**
     * Selects by the config's connect type, not by printer class as clearBtPrinter does.
     */
    fun getBtPrinters(): List<AbstractPrinter> {
        val list = mutableMapOf<String, AbstractPrinter>()
        printerMap.forEach {
            if (it.value.config.connectType == PrinterConnectEnum.Bluetooth) {
                list[it.key] = it.value
            }
        }
        return list.values.toMutableList()
    }

    fun addPrinterIfNeed(printer: AbstractPrinter?) {
        if (printer == null) return
        PrintLogUtil.d("构建打印机实例：${printer.printerLogDesc}")
        val currentUniqueCode = printer.config.uniqueCode
        // A printer already stored under the same code is replaced by this one.
        printerMap[currentUniqueCode] = printer
    }

    fun removeUsbPrinter(device: UsbDevice) {
        // Takes the first USB printer whose device equals the given one; with no match nothing
        // happens.
        val currentPrinter = printerMap.values.find { it is UsbPrinter && it.device == device } ?: return
        currentPrinter.destroy()
        printerMap.remove(currentPrinter.config.uniqueCode)
    }

    fun clearBtPrinter() {
        // Keys are collected first and removed afterward; the removed printers are not destroyed
        // here.
        val list = mutableListOf<String>()
        printerMap.forEach {
            if (it.value is BluetoothPrinter) {
                list.add(it.key)
            }
        }
        list.forEach {
            printerMap.remove(it)
        }
    }

    fun connectAllBluetoothPrinter() {
        PrintLogUtil.d("connectAllBluetoothPrinter")
        val btPrinters = getBtPrinters()
        btPrinters.forEach {
            if (!it.isConnected()) {
                it.initConnection()
            }
        }
    }
}
