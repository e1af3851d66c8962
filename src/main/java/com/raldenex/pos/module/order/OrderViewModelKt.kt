/*
 * Finds the order view model through the application's current activity, returning that activity's
 * vm only when it is an OrderActivity, and null otherwise.
 */
@file:JvmName("OrderViewModelKt")

package com.raldenex.pos.module.order

import androidx.appcompat.app.AppCompatActivity
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity

/**
 * 获取[com.raldenex.pos.module.order.OrderViewModel]的实例
 */
fun getOrderViewModel(): OrderViewModel? =
    BaseApplication.getInstance().currentActivity?.get()?.run {
        if (this is OrderActivity) {
            // If vm holds any other type, this cast throws instead of returning null.
            this.vm as OrderViewModel
        } else {
            null
        }
    }

/**
 * 点单页的[OrderViewModel]，不在点单页时为 null
 */
val orderViewModel: OrderViewModel?
    @JvmName("orderViewModel")
    get() = getOrderViewModel()
