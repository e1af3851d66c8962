/*
 * Forwards typed text to spuDF's view model as an integer, and uses 1 when the text does not
 * parse.
 */
package com.raldenex.pos.module.order.orderDetail.spu

internal class SpuDFInitEventClosure1x2x3x1(private val spuDF: SpuDF) : (String) -> Unit {
    override fun invoke(it1: String) {
        spuDF.mViewModel.setNumberInputViewNum(it1.toIntOrNull() ?: 1)
    }
}
