/*
 * Lists the print types, each pairing a Chinese display title with a value string equal to its
 * constant name.
 */
package com.raldenex.pos.module.orderCenter.detail.print

enum class OrderDetailPrintTypeEnum(val title: String, val value: String) {
    PAY_WM("外卖消费清单", "PAY_WM"),
    KITCHEN_PAY("后厨点单", "KITCHEN_PAY"),
    LABEL("标签", "LABEL"),
    PAY("店内消费清单（商家联）", "PAY"),
    JZD("店内消费清单（顾客联）", "JZD"),
    INVOICE("发票打印", "INVOICE")
}
