/*
 * Each call runs dismissAllowingStateLoss on the held spuDF.
 */
package com.raldenex.pos.module.order.orderDetail.spu

internal class SpuDFInitEventClosure1x3x1x2(private val spuDF: SpuDF) : () -> Unit {
    override fun invoke() {
        spuDF.dismissAllowingStateLoss()
    }
}
