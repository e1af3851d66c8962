/*
 * Keeps the second-screen switch state and refreshes the second-screen configuration. The switch
 * state starts from KeyValueUtil, and toggle writes it to both storage and the flow. updateConfig
 * runs the repository refresh in a coroutine and reports its progress through loadState.
 */
package com.raldenex.pos.module.setting.secondScreen

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.SecondScreenConfigRepository
import com.raldenex.pos.utils.KeyValueUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SecondScreenSettingViewModel @Inject constructor(
    val secondScreenConfigRepo: SecondScreenConfigRepository,
) : BaseViewModel() {

    private val _isSecondScreenSwitchOn = MutableStateFlow<Boolean>(false)
    val isSecondScreenSwitchOn: StateFlow<Boolean> = _isSecondScreenSwitchOn

    init {
        // Seeding from storage lets the switch keep its setting after the view model is recreated.
        _isSecondScreenSwitchOn.value = KeyValueUtil.isSecondScreenSwitchOn
    }

    /**
     * The steps run in order: clear, query the config, then update the banners. If a step throws,
     * exceptionHandler receives the error and SUCCESS is not posted.
     */
    fun updateConfig() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        secondScreenConfigRepo.clear()
        secondScreenConfigRepo.queryConfigResp()
        secondScreenConfigRepo.updateBanners()
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun toggle(isSwitchOn: Boolean) {
        // Storage is written before the flow emits, so observers never see a value that has not
        // been saved.
        KeyValueUtil.isSecondScreenSwitchOn = isSwitchOn
        _isSecondScreenSwitchOn.value = isSwitchOn
    }

}
