/*
 * Tracks whether the observed owner is started, in a flag shared by every instance through the
 * companion; isFront reads it.
 */
package com.raldenex.baselib.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 进程前后台状态
 */
class ProcessLifecycleObserver : DefaultLifecycleObserver {

    companion object {
        private var front = false

        fun isFront() = front
    }

    override fun onStart(owner: LifecycleOwner) {
        front = true
    }

    override fun onStop(owner: LifecycleOwner) {
        front = false
    }
}
