/*
 * Builds labelled strings for device name, device ID and version once, at construction, and
 * exposes them as state flows. checkVersion sets a loading state, asks the repository for a
 * version model, and either signals "no update" or passes the model to CheckVersionUtil.
 * editDeviceName normalizes the new name, stores it, refreshes the label flow and broadcasts the
 * bare name on the event bus.
 */
package com.raldenex.pos.module.setting.version

import androidx.lifecycle.viewModelScope
import com.allenliu.versionchecklib.v2.extra.CheckVersionUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.AppVersionUtil
import com.raldenex.pos.data.repos.AppRepository
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VersionViewModel @Inject constructor(private val repo: AppRepository) : BaseViewModel() {

    /**
     * Only this label changes later, through editDeviceName. The ID and version labels stay fixed
     * for the life of the view model.
     */
    private val _deviceName = MutableStateFlow<String>("设备名称:" + KeyValueUtil.deviceName)
    val deviceName : StateFlow<String> = _deviceName
    private val _deviceId =
        MutableStateFlow("设备号:" + DeviceInfoUtil.getDeviceId(BaseApplication.appContext))
    val deviceId: StateFlow<String> = _deviceId

    private val _version =
        MutableStateFlow("版本:" + AppVersionUtil.getVersionName(BaseApplication.appContext))
    val version : StateFlow<String> = _version

    /**
     * With no replay, an event emitted while the fragment is not collecting is dropped.
     */
    private val _toNoUpdate = MutableSharedFlow<String>()
    val toNoUpdate: SharedFlow<String> = _toNoUpdate

    fun checkVersion() =
        viewModelScope.launch(exceptionHandler) {
            // If the repository call throws, exceptionHandler receives it and the SUCCESS state
            // below is never posted.
            loadState.postValue(State(StateType.LOADING))
            var versionCheckModel = repo.checkVersion()
            if (versionCheckModel == null) {
                _toNoUpdate.emit("")
            } else {
                CheckVersionUtil.handleVersionModel(versionCheckModel, false)
            }
            loadState.postValue(State(StateType.SUCCESS))
        }

    fun editDeviceName(newName :String){
        // An empty input falls back to the default device name
        var nname = if (newName.isEmpty()) "shouyinji" else newName
        // This compares the normalized name, so entering nothing while the stored name is already
        // "shouyinji" returns here without updating or broadcasting.
        if (KeyValueUtil.deviceName == nname) return
        _deviceName.value="设备名称:" + nname
        KeyValueUtil.deviceName = nname
        // The bus carries the bare name without the label prefix, so subscribers receive exactly
        // what was stored.
        LiveEventBus.get<String>("UPDATE_DEVICE_NAME").post(nname)
    }
}
