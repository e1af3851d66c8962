/*
 * Callback taking a String that forwards a fixed action and order detail to df.vm.toSimpleAction.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.model.OrderDetailModel

internal class OrderDetailDFInitEventClosure2x1(private val df: OrderDetailDF, private val action: OrderActionEnum, private val detail: OrderDetailModel): (String)->Unit {
    /**
     * The string is ignored, so every call sends the same pair captured at construction.
     */
    override fun invoke(it: String) {
        df.vm.toSimpleAction(action, detail)
    }
}
