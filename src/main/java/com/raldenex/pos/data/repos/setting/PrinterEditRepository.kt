/*
 * Sends printer settings to the settings API and loads the stalls a printer can serve. addPrinter
 * and editPrinter each build a JSONObject request body from enum values, the shop id and an
 * optional PrinterDeviceInfo. For non-cloud printers, direction and beep settings are written into
 * that device info, which is then sent as a nested JSON string. queryStalls reads
 * printerCreateRepo.printerType to choose which stall types to fetch. The mapped results go into
 * three StateFlows that callers observe, and bindStall then links chosen stall ids to a printer
 * id.
 */
package com.raldenex.pos.data.repos.setting

import com.google.gson.Gson
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.SettingApi
import com.raldenex.pos.data.mapper.PrinterStallMapper
import com.raldenex.pos.data.model.PrinterBeepCountEnum
import com.raldenex.pos.data.model.PrinterBeepDurationEnum
import com.raldenex.pos.data.model.PrinterBrandEnum
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterDirectionEnum
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.data.model.printer.PrinterStallModel
import com.raldenex.pos.module.setting.print.PrinterSettingUtil
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

class PrinterEditRepository @Inject constructor(
    private val api: SettingApi,
    private val printerStallMapper: PrinterStallMapper,
    private val printerCreateRepo: PrinterCreateRepository,
    private val gson: Gson,
) : BaseRepository() {
    /**
     * Paper widths offered only for the Receipt type. Every other printer type gets tagSizeList.
     * Entries stay strings until PrinterSettingUtil.getPaperSize parses them.
     */
    private var receiptSizeList: List<String> = mutableListOf("58", "80")
    /**
     * Label sizes written as "first*second", returned by getSizeList for any non-Receipt type.
     */
    private var tagSizeList: List<String> =
        mutableListOf(
            "30*40",
            "30*60",
            "33*70",
            "40*30",
            "40*40",
            "40*50",
            "40*60",
            "40*65",
            "45*55",
            "45*65",
            "45*70",
            "45*75",
            "50*30",
            "50*40",
            "50*48",
            "50*60",
            "50*70",
            "50*100",
            "60*40",
            "60*50",
        )

    /**
     * Filled by queryReceiptStalls from stall type 1. It stays empty until a query succeeds.
     */
    private val _posStalls = MutableStateFlow<List<PrinterStallModel>>(emptyList())
    val posStalls = _posStalls.asStateFlow()

    /**
     * Filled by queryReceiptStalls from stall type 2, fetched after type 1.
     */
    private val _kitchenStalls = MutableStateFlow<List<PrinterStallModel>>(emptyList())
    val kitchenStalls = _kitchenStalls.asStateFlow()

    /**
     * Filled by queryTagStalls from stall type 3.
     */
    private val _tagStalls = MutableStateFlow<List<PrinterStallModel>>(emptyList())
    val tagStalls = _tagStalls.asStateFlow()

    /**
     * 品牌列表
     */
    fun getBrandEnums(
        connectEnum: PrinterConnectEnum,
    ): List<PrinterBrandEnum> =
        when (connectEnum) {
            // Cloud offers exactly two brands and Sunmi only Other. Every other connect type,
            // including Port and Usb, gets all six brands.
            PrinterConnectEnum.Cloud -> listOf(PrinterBrandEnum.FeiE, PrinterBrandEnum.XinYe)
            PrinterConnectEnum.Sunmi -> listOf(PrinterBrandEnum.Other)
            else -> listOf(
                PrinterBrandEnum.FeiE,
                PrinterBrandEnum.XinYe,
                PrinterBrandEnum.JiaBo,
                PrinterBrandEnum.SPRT,
                PrinterBrandEnum.DeLi,
                PrinterBrandEnum.Other,
            )
        }

    /**
     * 尺寸列表
     */
    fun getSizeList(printerType: PrinterTypeEnum): List<String> =
        if (printerType == PrinterTypeEnum.Receipt) receiptSizeList else tagSizeList

    /**
     * 添加打印机
     */
    suspend fun addPrinter(
        printerType: PrinterTypeEnum,
        connectType: PrinterConnectEnum,
        printerName: String?,
        brand: PrinterBrandEnum,
        paperSize: String?,
        direction: PrinterDirectionEnum,
        beepCount: PrinterBeepCountEnum?,
        beepDuration: PrinterBeepDurationEnum?,
        sn: String? = null,
        key: String? = null,
        ip: String? = null,
        deviceInfo: PrinterDeviceInfo? = null,
    ): Long? {
        // With org.json, putting a null value leaves the key out, so a null printerName, sn, key
        // or ip is simply absent from the body.
        val json =
            JSONObject().apply {
                put("printerName", printerName)
                put("printerType", printerType.title)
                put("shopId", KeyValueUtil.getShopId())
                put("printerBrand", brand.title)
                put("connectType", connectType.serverCode)

                // A null paperSize becomes "" before parsing. This local pair shadows the
                // parameter, and its first and second values become width and height.
                val paperSize = PrinterSettingUtil.getPaperSize(paperSize.orEmpty(), printerType)
                put("paperWidth", paperSize.first)
                put("paperHeight", paperSize.second)

                when (connectType) {
                    PrinterConnectEnum.Cloud -> {
                        // Cloud printers send the serial, but the key only for the FeiE brand.
                        put("printerSn", sn)
                        if (brand == PrinterBrandEnum.FeiE) {
                            put("printerKey", key)
                        }
                        if (printerType == PrinterTypeEnum.Tag) {
                            // Only Tag printers send a direction. Forward is encoded as 1 and any
                            // other value as 2.
                            put("printDirection", if (direction == PrinterDirectionEnum.Forward) 1 else 2)
                        }
                    }

                    PrinterConnectEnum.Port -> {
                        // Network printers put their address in the "ip" field.
                        put("ip", ip)
                    }

                    PrinterConnectEnum.Usb -> {
                        deviceInfo?.let {
                            // USB printers reuse the "ip" field for an id derived from the device
                            // info. The field is omitted when deviceInfo is null.
                            put("ip", PrinterSettingUtil.getUsbDeviceId(it))
                        }
                    }

                    else -> {}
                }

                // This mutates the caller's deviceInfo in place before serializing it. A null beep
                // enum sets that field to null, which clears any earlier value.
                if (connectType != PrinterConnectEnum.Cloud && deviceInfo != null) {
                    // 标签朝向
                    if (printerType == PrinterTypeEnum.Tag) {
                        // Direction is written onto the device info only for Tag printers. Receipt
                        // printers keep whatever direction it already had.
                        deviceInfo.direction = direction.direction
                    }
                    // 响铃
                    deviceInfo.beepCount = beepCount?.count
                    deviceInfo.beepDuration = beepDuration?.duration
                    put("deviceInfo", gson.toJson(deviceInfo))
                }
            }
        val body = json.toRequestBody()
        // Returns the new printer's id from the response, or null when getOrNull yields nothing.
        return api.addPrinter(body).getOrNull()
    }

    /**
     * 编辑打印机
     */
    suspend fun editPrinter(
        printer: PrinterSettingModel,
        printerName: String?,
        paperSize: String?,
        direction: PrinterDirectionEnum,
        beepCount: PrinterBeepCountEnum? = null,
        beepDuration: PrinterBeepDurationEnum? = null,
        ip: String? = null,
        deviceInfo: PrinterDeviceInfo? = null,
    ) {
        // Type, connect type and id come from the existing printer, so an edit cannot change them.
        // Brand, serial and key are never sent here.
        val json =
            JSONObject().apply {
                put("id", printer.id)
                put("printerName", printerName)
                put("printerType", printer.printerType.title)
                put("shopId", KeyValueUtil.getShopId())
                put("connectType", printer.connectType.serverCode)

                val paperSize = PrinterSettingUtil.getPaperSize(paperSize.orEmpty(), printer.printerType)
                put("paperWidth", paperSize.first)
                put("paperHeight", paperSize.second)

                when (printer.connectType) {
                    PrinterConnectEnum.Cloud -> {
                        if (printer.printerType == PrinterTypeEnum.Tag) {
                            // The same Forward=1, otherwise=2 encoding used by addPrinter.
                            put("printDirection", if (direction == PrinterDirectionEnum.Forward) 1 else 2)
                        }
                    }

                    PrinterConnectEnum.Port -> {
                        put("ip", ip)
                    }

                    PrinterConnectEnum.Usb -> {
                        deviceInfo?.let {
                            put("ip", PrinterSettingUtil.getUsbDeviceId(it))
                        }
                    }

                    else -> {}
                }

                // The same in-place mutation and nested serialization of deviceInfo as in
                // addPrinter.
                if (printer.connectType != PrinterConnectEnum.Cloud && deviceInfo != null) {
                    // 标签朝向
                    if (printer.printerType == PrinterTypeEnum.Tag) {
                        deviceInfo.direction = direction.direction
                    }
                    // 响铃
                    deviceInfo.beepCount = beepCount?.count
                    deviceInfo.beepDuration = beepDuration?.duration
                    put("deviceInfo", gson.toJson(deviceInfo))
                }
            }
        val body = json.toRequestBody()
        // The response value is dropped, so callers receive no result from an edit.
        api.editPrinter(body).getOrNull()
    }

    /**
     * 查询档口列表
     */
    suspend fun queryStalls() {
        // printerType must be set on printerCreateRepo before this is called. Receipt loads two
        // lists, and every other type loads only the tag list.
        if (printerCreateRepo.printerType == PrinterTypeEnum.Receipt) {
            queryReceiptStalls()
            return
        }
        // 标签
        queryTagStalls()
    }

    /**
     * 小票
     */
    suspend fun queryReceiptStalls() {
        // The two requests run in sequence. queryPrinterStallsRemote uses getOrThrow, so if the
        // second request throws, _posStalls is already updated while _kitchenStalls keeps its old
        // value.
        val stalls = queryPrinterStallsRemote(1)
        _posStalls.value = stalls.map { printerStallMapper.map(it) }
        val kitchenStalls = queryPrinterStallsRemote(2)
        _kitchenStalls.value = kitchenStalls.map { printerStallMapper.map(it) }
    }

    /**
     * 标签
     */
    suspend fun queryTagStalls() {
        // A failed request throws before the assignment, leaving _tagStalls unchanged.
        val stalls = queryPrinterStallsRemote(3)
        _tagStalls.value = stalls.map { printerStallMapper.map(it) }
    }

    /**
     * 远程查询档口
     */
    private suspend fun queryPrinterStallsRemote(type: Int) = api.getPrinterStalls(KeyValueUtil.getShopId(), type).getOrThrow()

    /**
     * 绑定档口
     */
    suspend fun bindStall(
        printerId: Long,
        stallIds: List<Long>,
    ) {
        // Delegates unchanged to bindStallRemote.
        bindStallRemote(printerId, stallIds)
    }

    /**
     * 远程绑定档口
     */
    private suspend fun bindStallRemote(
        printerId: Long,
        stallIds: List<Long>,
    ) {
        val json = JSONObject()
        json.put("shopId", KeyValueUtil.getShopId())
        json.put("printerId", printerId)
        // The ids become a JSON array. An empty list sends an empty array rather than omitting the
        // key.
        json.put("stallIds", JSONArray(stallIds))
        val body = json.toRequestBody()
        // The response value is discarded, so bindStall returns Unit either way.
        api.bindStall(body).getOrNull()
    }
}
