/*
 * Publishes soft keyboard height and visibility as state flows for the fragment or dialog fragment
 * it observes. On ON_START it registers a soft input listener on that owner's window, and on
 * ON_STOP it unregisters it, so values change only between those two events.
 */
package com.raldenex.baselib.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class KeyboardHeightObserver @Inject constructor(): LifecycleEventObserver {
    /**
     * Starts at 0 and keeps the last reported height after ON_STOP.
     */
    private val _keyBoardHeight = MutableStateFlow(0)
    val keyBoardHeight: StateFlow<Int> = _keyBoardHeight

    private val _isKeyBoardVisible = MutableStateFlow(false)
    val isKeyBoardVisible: StateFlow<Boolean> = _isKeyBoardVisible

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // DialogFragment is tested first because it is also a Fragment; it uses its own dialog's
        // window, while other fragments use the host activity's window. Any other owner, or a null
        // window, returns without doing anything.
        val window = when(source) {
            is DialogFragment -> source.dialog?.window // dialogFragment
            is Fragment -> source.activity?.window
            else -> null
        } ?: return
        when(event) {
            Lifecycle.Event.ON_START -> {
                KeyboardUtils.registerSoftInputChangedListener(window) {
                    _keyBoardHeight.value = it
                    // Visibility is derived from the height, so any positive height counts as
                    // shown.
                    _isKeyBoardVisible.value = it > 0
                }
            }
            Lifecycle.Event.ON_STOP -> KeyboardUtils.unregisterSoftInputChangedListener(window)
            else -> {}
        }
    }
}
