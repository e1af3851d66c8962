/*
 * Tag printer size options, each with a display title.
 */
package com.raldenex.pos.data.model

/**
 * 打印机设置enum
 */
enum class PrinterTagSizeEnum(val title: String) {
    XinYe14("飞鹅"),
    XinYe("芯烨"),
}
