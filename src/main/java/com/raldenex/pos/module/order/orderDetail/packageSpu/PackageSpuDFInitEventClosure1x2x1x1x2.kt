/*
 * Dismisses the held PackageSpuDF, allowing state loss so the call does not throw after state is
 * saved.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

internal class PackageSpuDFInitEventClosure1x2x1x1x2(private val df: PackageSpuDF) : () -> Unit {
    override fun invoke() = df.dismissAllowingStateLoss()
}
