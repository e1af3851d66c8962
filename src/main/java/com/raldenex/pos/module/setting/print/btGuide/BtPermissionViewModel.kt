/*
 * Tracks the two conditions the Bluetooth permission step waits on and merges them into
 * isJumpEnable, which is true only when Bluetooth is on and permission is held.
 */
package com.raldenex.pos.module.setting.print.btGuide

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.bluetooth.repo.BluetoothStateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

@HiltViewModel
class BtPermissionViewModel @Inject constructor(
  btStateRepo: BluetoothStateRepository,
) : BaseViewModel() {

  /**
   * Starts false and is never set in this class, so the screen must write the permission result
   * here before isJumpEnable can turn true.
   */
  val isHasBtPermission = MutableStateFlow(false)

  val isBtEnabled: StateFlow<Boolean> = btStateRepo.isBlueToothEnabled

  val isJumpEnable: Flow<Boolean> = combine(isBtEnabled, isHasBtPermission) { btEnabled, hasBtPermission ->
    btEnabled && hasBtPermission
  }

}
