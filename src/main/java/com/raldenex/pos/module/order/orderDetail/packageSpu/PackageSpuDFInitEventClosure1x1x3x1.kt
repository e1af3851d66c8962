/*
 * Passes typed text to the view model as the number, and text that is not an integer falls back to
 * 1.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

internal class PackageSpuDFInitEventClosure1x1x3x1(private val df: PackageSpuDF) : (String) -> Unit {
    override fun invoke(text: String) = df.mViewModel.setNumberInputViewNum(text.toIntOrNull() ?: 1)
}
