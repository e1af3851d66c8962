package com.raldenex.pos.module.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Shared by the settings dialog and its pages: a page asks to switch to another page.
 */
@HiltViewModel
class SettingViewModel @Inject constructor() : ViewModel() {

    private val _toPage = MutableSharedFlow<SettingItemEnum>()
    val toPage: SharedFlow<SettingItemEnum> = _toPage

    fun toPage(page: SettingItemEnum) {
        viewModelScope.launch {
            _toPage.emit(page)
        }
    }
}
