/*
 * Wraps a network printer's IP address; equality compares that address.
 */
package com.raldenex.pos.module.setting.print

data class NetPrinterDeviceModel(val ipAddress: String)
