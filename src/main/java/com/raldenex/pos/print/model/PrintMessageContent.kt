/*
 * A serializable print payload sent by the server, describing the target printer, its connection
 * and the content to print.
 */
package com.raldenex.pos.print.model

import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum

import java.io.Serializable

/**
 * Server Print Content details.
 */
data class PrintMessageContent(
    val deviceInfo: String?,
    val content: String,
    val id: Long,
    val ip: String,
    val mType: Int,
    val num: Int,
    val connectType: Int,
    val logoUrl: String?,
    var recordId: String? = null,
    var cmd: String? = null,
) : Serializable {

    companion object {
        /**
         * Builds a placeholder with content "init", id 0, an empty ip, one copy, and the server
         * codes of the given printer type and connection.
         */
        fun getEmptyPrintMessageContent(printerType: PrinterTypeEnum, connectType: PrinterConnectEnum) : PrintMessageContent {
            return PrintMessageContent(null, "init", 0L, "", printerType.serverCode, 1, connectType.serverCode, null)
        }
    }
}
