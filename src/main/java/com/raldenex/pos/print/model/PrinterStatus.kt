/*
 * Lists the three states a printer can be in; declaration order fixes each ordinal.
 */
package com.raldenex.pos.print.model

enum class PrinterStatus {
    Connected,
    Printing,
    Disconnected
}
