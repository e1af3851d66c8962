@file:JvmName("OrderViewModelKt")

package com.raldenex.pos.module.order

import androidx.appcompat.app.AppCompatActivity
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity

/**
 * 获取[com.raldenex.pos.module.order.OrderViewModel]的实例
 */
fun getOrderViewModel(): OrderViewModel? =
    BaseApplication.instance.currentActivity?.get()?.run {
        if (this is OrderActivity) {
            this.vm as OrderViewModel
        } else {
            null
        }
    }
