/*
 * A function object that does nothing when invoked.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

internal object SearchPrinterDFInitViewClosure2 : () -> Unit {
    override fun invoke() {}
}
