/*
 * Checks the quick and custom goods discount permissions and turns them into one show mode for the
 * dialog. It posts loading before the checks and success after them.
 */
package com.raldenex.pos.module.order.discount.goodsDiscount

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.module.order.discount.both.DiscountShowMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class GoodsDiscountViewModel @Inject constructor(
    private val permissionRepo: PermissionRepository,
) : BaseViewModel() {

    /**
     * Stays Both when neither permission is granted, since none of the branches below sets it.
     */
    private val _discountShowMode = MutableStateFlow<DiscountShowMode>(DiscountShowMode.Both)
    val discountShowMode = _discountShowMode

    fun initData() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // The two checks run one after the other inside the coroutine.
        val quick = permissionRepo.hasPermission(PermissionEnum.GoodsQuickDiscount)
        val custom = permissionRepo.hasPermission(PermissionEnum.GoodsCustomDiscount)

        // For example, quick true and custom false gives Quick, and both true gives Both.
        if (quick && custom) {
            _discountShowMode.value = DiscountShowMode.Both
        } else if (quick) {
            _discountShowMode.value = DiscountShowMode.Quick
        } else if (custom) {
            _discountShowMode.value = DiscountShowMode.Custom
        }

        loadState.postValue(State(StateType.SUCCESS))
    }

}
