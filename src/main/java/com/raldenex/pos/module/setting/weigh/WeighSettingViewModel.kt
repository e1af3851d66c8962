/*
 * Holds the selected scale brand as a StateFlow that is seeded from WeighUtil.getWeighType(), and
 * persists changes to it. setWeightType runs in viewModelScope: it posts a loading state, stores
 * the brand code through KeyValueUtil, updates the flow so collectors redraw, broadcasts
 * UPDATE_WEIGH_BRAND on LiveEventBus so other listeners can react, and then posts success.
 */
package com.raldenex.pos.module.setting.weigh

import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.weigh.WeighType
import com.raldenex.pos.weigh.WeighUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WeighSettingViewModel @Inject constructor() : BaseViewModel() {

    /**
     * This is read once when the view model is created, and after that only setWeightType changes
     * it.
     */
    private val _weightType = MutableStateFlow(WeighUtil.getWeighType())
    val weightType: StateFlow<WeighType> = _weightType

    fun initData() {}

    fun setWeightType(weighType: WeighType): Job {
        return viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))
            // The code is stored before the flow update and the bus post are issued.
            KeyValueUtil.weighCode = weighType.code
            _weightType.value = weighType
            // The event key signals the change, and the payload carries no brand data.
            LiveEventBus.get<String>("UPDATE_WEIGH_BRAND").post("")
            loadState.postValue(State(StateType.SUCCESS))
        }
    }
}
