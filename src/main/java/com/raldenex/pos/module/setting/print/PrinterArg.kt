/*
 * Shared key string for passing a printer type as an argument.
 */
package com.raldenex.pos.module.setting.print

const val ARG_PRINTER_TYPE = "printerType"
