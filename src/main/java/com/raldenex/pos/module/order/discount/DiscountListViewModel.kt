/*
 * Decides which discount entries the dialog may show by asking the permission repository about
 * three permissions. Each answer is exposed as a flow that starts false.
 */
package com.raldenex.pos.module.order.discount

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.repos.PermissionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class DiscountListViewModel @Inject constructor(private val permissionRepo: PermissionRepository) : BaseViewModel() {
    /**
     * 是否显示订单折扣
     */
    val isOrderDiscountVisible = MutableStateFlow(false)

    /**
     * 是否显示商品折扣
     */
    val isGoodsDiscountVisible = MutableStateFlow(false)

    /**
     * 是否显示赠品
     */
    val isSendGoodsVisible = MutableStateFlow(false)

    /**
     * Runs the checks one after another in a single coroutine. If one throws, the exception
     * handler receives it, the later flows keep their current values and SUCCESS is never posted.
     */
    fun initData() = viewModelScope.launch(exceptionHandler) {
        // LOADING and SUCCESS wrap the checks, so observers of loadState can see when the check is
        // in progress.
        loadState.postValue(State(StateType.LOADING))
        isOrderDiscountVisible.value = permissionRepo.hasPermission(PermissionEnum.SetDiscount)
        isGoodsDiscountVisible.value = permissionRepo.hasPermission(PermissionEnum.GoodsDiscount)
        isSendGoodsVisible.value = permissionRepo.hasPermission(PermissionEnum.FreeCommodity)
        loadState.postValue(State(StateType.SUCCESS))
    }
}
