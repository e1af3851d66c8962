/*
 * Holds one page of printer records, with pages and total describing the paging. Every field is
 * nullable, so any of them may be missing.
 */
package com.raldenex.pos.data.response

data class PrinterListResp(
    val pages: Int?,
    val result: List<PrinterItemResp>?,
    val total: Int?
) {
    /**
     * One printer record. getUniqueCode reads connectType, deviceInfo and ip from it to build an
     * identity key.
     */
    data class PrinterItemResp(
        val connectType: Int?,
        val deviceInfo: String?,
        val id: Long?,
        val ip: String?,
        val offlineTime: String?,
        val paperHeight: Int?,
        val paperWidth: Int?,
        val principalShopId: String?,
        val printerBrand: String?,
        val printerName: String?,
        val printerSn: String?,
        val printerStatus: Int?,
        val printerType: String?,
        val shopId: Int?,
        val shopName: String?,
        val waitPrintNum: Int?, //待打印数量
        val printDirection: Int?,
    )
}
