/*
 * A no-argument callback that, each time it runs, selects the pay method it was built with.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.pos.data.enums.PayMethodModelEnum

internal class MakeOrderViewModelHandleQuickEntryClosure1x1x2(
    private val vm: MakeOrderViewModel,
    private val quickEntry: PayMethodModelEnum
) : () -> Unit {
    override fun invoke() {
        vm.selectPayMethod(quickEntry)
    }
}
