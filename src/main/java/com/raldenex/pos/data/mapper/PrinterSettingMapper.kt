/*
 * Converts one printer list item into a settings model. It builds the paper size text, parses the
 * deviceInfo JSON, maps the connect and printer types and sets the online flag. The print
 * direction is taken from a different source depending on whether the printer connects by cloud.
 */
package com.raldenex.pos.data.mapper

import com.google.gson.Gson
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterDirectionEnum
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.data.response.PrinterListResp
import javax.inject.Inject

class PrinterSettingMapper @Inject constructor(private val gson: Gson) :
    Mapper<PrinterListResp.PrinterItemResp, PrinterSettingModel> {
    override fun map(resp: PrinterListResp.PrinterItemResp): PrinterSettingModel {
        // A height of 0 shows only the width, for example "58 mm", while width 80 and height 40
        // give "80*40 mm".
        val size = if (resp.paperHeight == 0) {
            "${resp.paperWidth}"
        } else {
            "${resp.paperWidth}*${resp.paperHeight}"
        } + " mm"

        // Malformed JSON is logged and gives a null deviceInfo, and the raw string is still kept
        // in deviceInfoStr.
        val deviceInfo = try {
            gson.fromJson(
                resp.deviceInfo,
                PrinterDeviceInfo::class.java
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
        // A missing id becomes -1 and a missing waitPrintNum becomes 0. Only printerStatus 1
        // counts as online, and any printerType other than the tag label text becomes Receipt.
        val m = PrinterSettingModel(
            printerName = resp.printerName.orEmpty(),
            paperSize = size,
            id = resp.id ?: -1L,
            ip = resp.ip,
            printerSn = resp.printerSn,
            deviceInfoStr = resp.deviceInfo.orEmpty(),
            deviceInfo = deviceInfo,
            connectType = PrinterConnectEnum.findByCode(resp.connectType),
            printerType = when (resp.printerType) {
                "标签打印机" -> PrinterTypeEnum.Tag
                else -> PrinterTypeEnum.Receipt
            },
            // 这里用打印机品牌展示 Tag
            printerBrand = resp.printerBrand.orEmpty(),
            paperWidth = resp.paperWidth,
            isOnline = resp.printerStatus == 1,
            offlineTime = resp.offlineTime.orEmpty(),
            waitPrintNum = resp.waitPrintNum ?: 0
        )
        // Cloud printers read direction from printDirection == 1; other printers compare the
        // parsed direction and are not forward when deviceInfo is null.
        if(m.connectType == PrinterConnectEnum.Cloud){
            m.isDirectionForward = resp.printDirection == 1
        }else{
            m.isDirectionForward = deviceInfo?.direction == PrinterDirectionEnum.Forward.direction
        }
        return m
    }
}
