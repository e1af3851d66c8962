/*
 * Records a reduction rule picked by list position, as a suspend block: it posts LOADING, sets the
 * view model's selected rule, writes the same rule into the shop config's discount settings, sends
 * the config to the server and posts SUCCESS. If any step throws, SUCCESS is not posted.
 */
package com.raldenex.pos.module.setting.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType

import kotlinx.coroutines.CoroutineScope

// Request body launched by ReductionSettingViewModel.updateAutoReduceEnumConfig
class ReductionSettingViewModelUpdateAutoReduceEnumConfigInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val viewModel: ReductionSettingViewModel,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // 更新选中的规则逻辑变量autoReductionEnum和数据库的DiscountConfig.autoReduceEnum
        val newEnum = viewModel.getOptions(viewModel.isFiveDimeTurnOn.value)[position]
        viewModel._autoReductionEnum.value = newEnum
        val shopConfig = viewModel.shopConfigRepo.queryShopConfig()
        shopConfig.discountConfig.autoReduceEnum = newEnum
        viewModel.shopConfigRepo.updateServerConfig()
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
