/*
 * Loads the order screen's access settings between a LOADING and a SUCCESS state. It stores
 * whether the Menu permission is granted in hasOrderPermission and the result of getDiscountMode
 * in discountMode, one after the other.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PermissionEnum
import kotlinx.coroutines.CoroutineScope

/**
 * @description:检查权限
 */
class OrderViewModelCheckPermissionsInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: OrderViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        viewModel.hasOrderPermission.value = viewModel.permissionRepo.hasPermission(
            PermissionEnum.Menu
        )
        viewModel.discountMode.value = viewModel.getDiscountMode.execute()
        // If either lookup throws, invoke exits early and loadState stays at LOADING.
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
