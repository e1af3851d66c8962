/*
 * Runs as a coroutine body that looks up the EditWeighAmount permission, stores the result on the
 * view model, and brackets the lookup with LOADING and SUCCESS states on the requesting view
 * model.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PermissionEnum

import kotlinx.coroutines.CoroutineScope

class WeighingSkuViewModelCheckPermissionInlinedLaunchRequestClosure(
    private val requestViewModel: BaseViewModel,
    private val viewModel: WeighingSkuViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        requestViewModel.loadState.postValue(State(StateType.LOADING))

        // If hasPermission throws, SUCCESS is never posted.
        viewModel._isHasEditWeightPermission.value =
            viewModel.permissionRepo.hasPermission(PermissionEnum.EditWeighAmount)

        requestViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
