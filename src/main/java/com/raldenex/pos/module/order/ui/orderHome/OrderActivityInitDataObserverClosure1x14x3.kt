/*
 * Shows the empty-state page and hides the all-categories and refresh labels, matching the error
 * handler but using EmptyCallback.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.view.View
import com.raldenex.baselib.loadSir.EmptyCallback
import com.raldenex.pos.databinding.ActivityOrderBinding

internal class OrderActivityInitDataObserverClosure1x14x3(
    private val activity: OrderActivity,
    private val orderBinding: ActivityOrderBinding
) : () -> Unit {
    override fun invoke() {
        activity.mLoadService.showCallback(EmptyCallback::class.java)
        orderBinding.tvAllCategories.visibility = View.GONE
        orderBinding.tvRefresh.visibility = View.GONE
    }
}
