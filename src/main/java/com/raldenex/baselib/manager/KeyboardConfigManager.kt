/*
 * While an observed Fragment is resumed, switches the host activity window's soft input mode to
 * the given mode, and restores the saved mode on pause. Other lifecycle owners and other events
 * are ignored.
 */
package com.raldenex.baselib.manager

import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import logcat.logcat

class KeyboardConfigManager(private val newKeyboardMode: Int) :
    LifecycleEventObserver {

    private var oldKeyboardMode: Int? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        if (source is Fragment) {
            // Null when the fragment is not attached to an activity; the ?. calls then skip every
            // step below.
            val window: Window? = source.activity?.window

            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // 保存旧的键盘模式
                    oldKeyboardMode = window?.attributes?.softInputMode
                    // 设置新的键盘模式
                    window?.setSoftInputMode(newKeyboardMode)
                    logcat { "ON_RESUME" }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // 恢复旧的键盘模式
                    val oldMode = oldKeyboardMode
                    // Restores only after a resume has saved a mode; the saved value is never
                    // cleared, so a later pause restores it again.
                    if (oldMode != null) {
                        window?.setSoftInputMode(oldMode)
                    }
                    logcat { "ON_PAUSE" }
                }

                else -> {

                }
            }
        }
    }
}
