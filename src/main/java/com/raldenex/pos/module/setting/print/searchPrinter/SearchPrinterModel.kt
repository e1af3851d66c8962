/*
 * Holds a printer's name, MAC string and USB flag.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

data class SearchPrinterModel(
    val isUsb: Boolean,
    val name: String,
    val mac: String
)
