/*
 * A factory function that creates a new LabelAdapter on every call and takes no arguments.
 */
package com.raldenex.pos.module.order.orderDetail.spu

import com.raldenex.pos.module.order.orderDetail.LabelAdapter

internal object SpuDFMLabelAdapterClosure2 : () -> LabelAdapter {
    override fun invoke(): LabelAdapter {
        return LabelAdapter()
    }
}
