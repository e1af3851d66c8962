package com.raldenex.pos.module.order.makeOrder

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MakeOrderDFInitObserversClosure7x1(
    private val df: MakeOrderDF
) : () -> Unit {

    override fun invoke() {
        // Once the pre-order is ready, continue the balance payment after a short delay
        df.vm.waitPreOrder {
            // Tied to the fragment's lifecycleScope: if the fragment is destroyed during the
            // delay, the call never runs.
            df.lifecycleScope.launch {
                delay(16L)
                df.vm.handlePayBalanceNext()
            }
        }
    }
}
