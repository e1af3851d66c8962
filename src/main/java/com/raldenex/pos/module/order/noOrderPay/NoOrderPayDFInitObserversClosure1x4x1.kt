/*
 * Pays in cash with a zero amount through the view model's order repository, inside the fragment's
 * lifecycle scope.
 */
package com.raldenex.pos.module.order.noOrderPay

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import com.raldenex.pos.data.enums.PayMethodModelEnum
import java.math.BigDecimal
import kotlinx.coroutines.launch

class NoOrderPayDFInitObserversClosure1x4x1(
    private val df: NoOrderPayDF
) : Function1<AppCompatDialogFragment, Unit> {

    override fun invoke(dialog: AppCompatDialogFragment) {
        df.lifecycleScope.launch {
            df.mViewModel.makeOrderRepo.handlePay(PayMethodModelEnum.Cash, BigDecimal.ZERO)
            // Runs only after handlePay returns, and the state-loss variant avoids a crash if the
            // fragment's state is already saved.
            df.dismissAllowingStateLoss()
        }
    }
}
