/*
 * Runs the second full-gift check of the checkout route between a LOADING and a SUCCESS state. It
 * logs the step and has fulfillGiftRepo run isAddFulfillGift. Inside the block given to
 * waitPreOrder, it then emits the quick-entry pay method on _toAutoDiscountCheck, which feeds the
 * auto-discount check.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PayMethodModelEnum
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority
import logcat.logcat

class OrderViewModelCheckFulfillGiftSecondInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderViewModel,
    private val quickEntryPayEnum: PayMethodModelEnum?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))

        viewModel.logcat(LogPriority.DEBUG) { "route:checkFulfillGiftSecond" }

        viewModel.fulfillGiftRepo.isAddFulfillGift()

        viewModel.waitPreOrder {
            viewModel.logcat(LogPriority.DEBUG) { "route:checkFulfillGiftSecond:waitPreOrder" }
            // The emitted value may be null when no quick-entry pay method was chosen.
            viewModel._toAutoDiscountCheck.emit(quickEntryPayEnum)
        }

        // SUCCESS is posted only after waitPreOrder returns, whether or not its block ran.
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
