/*
 * Works out which discount pages the dialog may show from two permission checks. The result is
 * published through a state flow, and a loading state is posted before the checks and a success
 * state after them.
 */
package com.raldenex.pos.module.order.discount.orderDiscount

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.module.order.discount.both.DiscountShowMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OrderDiscountViewModel @Inject constructor(
    private val permissionRepo: PermissionRepository
) : BaseViewModel() {

    /**
     * Starts at Both and stays there when neither permission is granted.
     */
    val discountShowMode = MutableStateFlow(DiscountShowMode.Both)

    /**
     * Both permissions are checked one after the other in a view-model coroutine. The success
     * state is posted only after the mode is set.
     */
    fun initData(): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))

        val hasQuickP = permissionRepo.hasPermission(PermissionEnum.OrderQuickDiscount)
        val hasCustomP = permissionRepo.hasPermission(PermissionEnum.OrderCustomDiscount)

        // For example, if only the custom permission is granted, the first two tests fail and the
        // mode becomes Custom.
        if (hasQuickP && hasCustomP) {
            discountShowMode.value = DiscountShowMode.Both
        } else if (hasQuickP) {
            discountShowMode.value = DiscountShowMode.Quick
        } else if (hasCustomP) {
            discountShowMode.value = DiscountShowMode.Custom
        }

        loadState.postValue(State(StateType.SUCCESS))
    }
}
