/*
 * Printer brands, each carrying the display title shown for it.
 */
package com.raldenex.pos.data.model

enum class PrinterBrandEnum(val title: String) {
    FeiE("飞鹅"),
    XinYe("芯烨"),
    JiaBo("佳博"),
    SPRT("思普瑞特"),
    DeLi("得力"),
    Other("其他")
}
