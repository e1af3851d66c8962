@file:JvmName("SecondScreenViewModelKt")

package com.raldenex.pos.module.secondScreen

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity

fun getSecondScreenViewModel(): SecondScreenViewModel? {
    val activity = BaseApplication.instance.currentActivity?.get() ?: return null
    return if (activity is OrderActivity) {
        ViewModelProvider(activity).get<SecondScreenViewModel>()
    } else {
        null
    }
}
