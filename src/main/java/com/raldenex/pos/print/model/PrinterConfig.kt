/*
 * Bundles a printer's type, connection kind, unique code and toast flag; only the connection kind
 * is fixed once built.
 */
package com.raldenex.pos.print.model

import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum

data class PrinterConfig(var printerType: PrinterTypeEnum, val connectType: PrinterConnectEnum, var isShowToast: Boolean = true, var uniqueCode: String)
