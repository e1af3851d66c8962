/*
 * View model for the order reduction settings, holding the five-dime switch, the auto-reduction
 * switch and the chosen reduction mode as state flows. initData seeds all three from the shop's
 * discount config. The popup titles follow the five-dime switch, which decides whether
 * ReduceFiveDime is offered. updateAutoReduceConfig writes the flows and the cached config, then
 * calls updateServerConfig, with loadState going LOADING then SUCCESS around the work.
 */
package com.raldenex.pos.module.setting.order

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.data.enums.DiscountReductionEnum
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.ShopConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ReductionSettingViewModel @Inject constructor(
    internal val shopConfigRepo: ShopConfigRepository
) : BaseViewModel() {
    internal val _isFiveDimeTurnOn = MutableStateFlow(false)
    val isFiveDimeTurnOn: StateFlow<Boolean> = _isFiveDimeTurnOn

    internal val _isAutoReductionTurnOn = MutableStateFlow(false)
    val isAutoReductionTurnOn: StateFlow<Boolean> = _isAutoReductionTurnOn

    /**
     * Recomputed on every emission of the five-dime switch; it is collected only through
     * popupTitles.
     */
    private val popupOptions = isFiveDimeTurnOn.map { isFiveDimeTurnOn ->
        getOptions(isFiveDimeTurnOn)
    }
    /**
     * Eagerly starts collecting at construction, so titles exist before initData runs and match
     * the switch's initial false value.
     */
    val popupTitles: StateFlow<List<String>> = popupOptions
        .map { options ->
            options.map { "自动${it.title}" }.toMutableList()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableListOf())

    /**
     * Index into getOptions for the current switch state, not into values().
     */
    val selectedPopupIndex = MutableStateFlow(0)

    internal val _autoReductionEnum = MutableStateFlow(DiscountReductionEnum.ReduceYuan)
    val autoReductionEnum: StateFlow<DiscountReductionEnum> = _autoReductionEnum

    fun initData() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        shopConfigRepo.queryShopConfig().discountConfig.apply {
            _isFiveDimeTurnOn.value = isReduceFiveDimeAvailable
            _isAutoReductionTurnOn.value = isAutoReduce
            val options = getOptions(isReduceFiveDimeAvailable)
            // indexOf gives -1 when the stored mode is ReduceFiveDime but the five-dime switch is
            // off.
            selectedPopupIndex.value = options.indexOf(autoReduceEnum)
            _autoReductionEnum.value = autoReduceEnum
        }
        loadState.postValue(State(StateType.SUCCESS))
    }

    /**
     * Keeps declaration order, so a popup index maps straight back to an enum; off means every
     * value except ReduceFiveDime.
     */
    internal fun getOptions(isFiveDimeTurnOn: Boolean): List<DiscountReductionEnum> {
        return if (isFiveDimeTurnOn) {
            DiscountReductionEnum.values().toList()
        } else {
            DiscountReductionEnum.values().filter { it != DiscountReductionEnum.ReduceFiveDime }
        }
    }

    fun updateFiveDimeAvailableConfig(isChecked: Boolean): Job = viewModelScope.launch(
        exceptionHandler,
        block = ReductionSettingViewModelUpdateFiveDimeAvailableConfigInlinedLaunchRequestClosure(this, this, isChecked)
    )

    fun updateAutoReduceConfig(isChecked: Boolean) = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        _isAutoReductionTurnOn.value = isChecked
        // The flow is reset to ReduceYuan only when switching on, yet the stored config below gets
        // ReduceYuan either way.
        if (isChecked) {
            _autoReductionEnum.value = DiscountReductionEnum.ReduceYuan
        }
        shopConfigRepo.queryShopConfig().discountConfig.apply {
            isAutoReduce = isChecked
            autoReduceEnum = DiscountReductionEnum.ReduceYuan
        }
        shopConfigRepo.updateServerConfig()
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun updateAutoReduceEnumConfig(index: Int): Job = viewModelScope.launch(
        exceptionHandler,
        block = ReductionSettingViewModelUpdateAutoReduceEnumConfigInlinedLaunchRequestClosure(this, this, index)
    )
}
