/*
 * Saves the five-dime switch as a suspend block: it posts LOADING, updates the switch state, moves
 * the selected rule off ReduceFiveDime when the switch is turned off, sends the shop config to the
 * server and posts SUCCESS.
 */
package com.raldenex.pos.module.setting.order

import com.raldenex.baselib.data.enums.DiscountReductionEnum
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType

import kotlinx.coroutines.CoroutineScope

// Request body launched by ReductionSettingViewModel.updateFiveDimeAvailableConfig
class ReductionSettingViewModelUpdateFiveDimeAvailableConfigInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: ReductionSettingViewModel,
    private val isChecked: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // 更新四散开关逻辑变量isFiveDimeTurnOn和数据库的DiscountConfig.reduceFiveDimeAvailable
        viewModel._isFiveDimeTurnOn.value = isChecked
        val discountConfig = viewModel.shopConfigRepo.queryShopConfig().discountConfig
        // Example: isChecked false with ReduceFiveDime selected resets the popup index to 0 and
        // the rule to ReduceYuan; isChecked true leaves the rule as it is.
        if (!isChecked && viewModel.autoReductionEnum.value == DiscountReductionEnum.ReduceFiveDime) {
            // 关闭时如果选中的规则是四散，则修改选中的规则为抹零
            // 更新选中的规则逻辑变量autoReductionEnum和数据库的DiscountConfig.autoReduceEnum
            viewModel.selectedPopupIndex.value = 0
            val newEnum = DiscountReductionEnum.ReduceYuan
            viewModel._autoReductionEnum.value = newEnum
            discountConfig.autoReduceEnum = newEnum
        }
        // Both edits land on the same config object before the single server update.
        discountConfig.isReduceFiveDimeAvailable = isChecked
        viewModel.shopConfigRepo.updateServerConfig()
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
