/*
 * Shutdown path that finishes every task of the app, releases the BLE manager and then stops the
 * app's services through ServiceHelper.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.app.ActivityManager
import android.content.Context

import com.clj.fastble.BleManager
import com.raldenex.pos.service.ServiceHelper

internal class OrderActivityInitEventHandleOnBackPressedClosure2x1(
    private val activity: OrderActivity
) : () -> Unit {
    override fun invoke() {
        (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).appTasks.forEach {
            // finishAndRemoveTask also takes each task out of the recents list, not just finishing
            // it.
            it.finishAndRemoveTask()
        }
        BleManager.getInstance().destroy()
        ServiceHelper.stopAllService()
    }
}
