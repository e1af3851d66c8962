/*
 * Creates a fresh CommonTabAdapter on every invocation; nothing is cached or shared between calls.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import com.raldenex.pos.module.order.ui.adapter.CommonTabAdapter

internal object PartRefundNewDFMTabAdapterClosure2 : () -> CommonTabAdapter {
    override fun invoke() = CommonTabAdapter()
}
