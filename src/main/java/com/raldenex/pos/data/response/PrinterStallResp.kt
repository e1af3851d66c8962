/*
 * A stall with its print types, each wrapped in a PrintType.
 */
package com.raldenex.pos.data.response

data class PrinterStallResp(
    val id: Long,
    val stallName: String,
    val printType: List<PrintType>
) {
    data class PrintType(
        val printType: Int
    )
}
