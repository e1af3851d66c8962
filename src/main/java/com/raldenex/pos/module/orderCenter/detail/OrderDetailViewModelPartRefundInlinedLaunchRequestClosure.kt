/*
 * Checks the PartRefund permission, then either shows a toast or emits true on _toPartRefund.
 * loadState is set to LOADING before the check and to SUCCESS after either branch.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PermissionEnum
import kotlinx.coroutines.CoroutineScope

class OrderDetailViewModelPartRefundInlinedLaunchRequestClosure(
    private val base: BaseViewModel,
    private val vm: OrderDetailViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        base.loadState.postValue(State(StateType.LOADING))
        if (!vm.permissionRepo.hasPermission(PermissionEnum.PartRefund)) {
            showToast("您无此功能权限")
        } else {
            // Reached only when hasPermission returns true for PartRefund, so a collector of
            // _toPartRefund is signalled just in that case.
            vm._toPartRefund.emit(true)
        }
        base.loadState.postValue(State(StateType.SUCCESS))
    }

}
