/*
 * Printer kinds, each with a display title and a numeric server code.
 */
package com.raldenex.pos.data.model

/**
 * 打印机设置enum
 */
enum class PrinterTypeEnum(val title: String, val serverCode: Int) {
    Receipt("热敏打印机", 1),
    Tag("标签打印机", 2),
}
