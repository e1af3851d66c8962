/*
 * Checks whether the user may cancel orders before cancellation goes ahead. With the CancelOrder
 * permission it emits true on the view model's _toCancelOrder so a listener can continue.
 * Otherwise it shows a no-permission toast. Loading and success states bracket both branches.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PermissionEnum
import kotlinx.coroutines.CoroutineScope

class OrderDetailViewModelCancelOrderInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // Only the permission check decides the branch; orderDetail is not read here.
        if (viewModel.permissionRepo.hasPermission(PermissionEnum.CancelOrder)) {
            // emit is a suspend call, so success is posted only after it returns.
            viewModel._toCancelOrder.emit(true)
        } else {
            showToast("您无此功能权限")
        }
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
