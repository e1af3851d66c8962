/*
 * Zero-argument callback that, when invoked, forwards its stored pay type and isFromPayMethods
 * flag to the view model's toDetailPayPage.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.pos.data.enums.PayMethodModelEnum

internal class MakeOrderViewModelSelectPayMethodClosure1x1(
    private val viewModel: MakeOrderViewModel,
    private val payType: PayMethodModelEnum,
    private val isFromPayMethods: Boolean
): Function0<Unit> {

    override fun invoke() {
        viewModel.toDetailPayPage(payType, isFromPayMethods)
    }

}
