/*
 * Looks up the application's current activity and returns its SecondScreenViewModel only when that
 * activity is an OrderActivity; the property below repeats this lookup on every read.
 */
@file:JvmName("SecondScreenViewModelKt")

package com.raldenex.pos.module.secondScreen

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity

fun getSecondScreenViewModel(): SecondScreenViewModel? {
    val activity = BaseApplication.getInstance().currentActivity?.get() ?: return null
    return if (activity is OrderActivity) {
        // Scoped to the activity, the provider returns the same instance while that activity's
        // store lives.
        ViewModelProvider(activity).get<SecondScreenViewModel>()
    } else {
        null
    }
}

/**
 * 点单页的[SecondScreenViewModel]，不在点单页时为 null
 */
val secondScreenViewModel: SecondScreenViewModel?
    @JvmName("secondScreenViewModel")
    get() = getSecondScreenViewModel()
