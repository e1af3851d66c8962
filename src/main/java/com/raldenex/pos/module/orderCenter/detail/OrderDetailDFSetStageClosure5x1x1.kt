/*
 * Callback that hands each fee it receives straight to df.vm.addFee.
 */
package com.raldenex.pos.module.orderCenter.detail

internal class OrderDetailDFSetStageClosure5x1x1(private val df: OrderDetailDF) : (Int) -> Unit {
    override fun invoke(fee: Int) {
        df.vm.addFee(fee)
    }
}
