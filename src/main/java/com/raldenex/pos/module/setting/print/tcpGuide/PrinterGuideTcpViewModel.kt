/*
 * Drives a two-step printer setup guide: a state flag records whether the first page is showing,
 * and a one-shot event tells the screen to open the edit page. Calling toNextPage on the first
 * page moves to the second page. Calling it again on the second page emits the event. Calling back
 * returns to the first page.
 */
package com.raldenex.pos.module.setting.print.tcpGuide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.bluetooth.repo.BluetoothStateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PrinterGuideTcpViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    btStateRepo: BluetoothStateRepository
) : BaseViewModel() {

    private val _isFirstPage = MutableStateFlow(true)
    val isFirstPage: StateFlow<Boolean> = _isFirstPage.asStateFlow()

    /**
     * With no replay and no buffer, emit waits until every current collector has the value, and it
     * is dropped if nobody is collecting.
     */
    private val _toEditPage = MutableSharedFlow<Boolean>()
    val toEditPage: SharedFlow<Boolean> = _toEditPage.asSharedFlow()

    fun back() {
        _isFirstPage.value = true
    }

    /**
     * Runs in viewModelScope because emit suspends. The returned Job lets callers wait for or
     * cancel the step.
     */
    fun toNextPage(): Job = viewModelScope.launch {
        if (isFirstPage.value) {
            _isFirstPage.value = false
        } else {
            _toEditPage.emit(true)
        }
    }

}
