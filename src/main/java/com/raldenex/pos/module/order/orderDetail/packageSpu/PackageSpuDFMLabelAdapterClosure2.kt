/*
 * Creates a new LabelAdapter on every call and takes no arguments.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.pos.module.order.orderDetail.LabelAdapter

internal object PackageSpuDFMLabelAdapterClosure2 : () -> LabelAdapter {
    override fun invoke() = LabelAdapter()
}
