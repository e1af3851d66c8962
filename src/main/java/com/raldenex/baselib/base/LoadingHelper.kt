/*
 * Shows a centered loading popup over an anchor view, and initLoadingPop must run first or showing
 * does nothing. A close is posted to the anchor's queue and a later show removes a pending close,
 * so a close followed quickly by a show leaves the popup up.
 */
package com.raldenex.baselib.base

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.raldenex.baselib.R

/**
 * 加载中弹窗
 */
class LoadingHelper(private val context: Context) {

    /** 是否显示默认的加载弹窗 */
    var isOpenDefaultLoading = true

    private var anchor: View? = null
    private var loadingPop: PopupWindow? = null

    /**
     * The same Runnable instance is used throughout, so removeCallbacks can cancel a close that
     * has been posted.
     */
    val mDismissPopAction = Runnable {
        loadingPop?.dismiss()
    }

    fun initLoadingPop(view: View) {
        anchor = view
        loadingPop = PopupWindow(
            LayoutInflater.from(context).inflate(R.layout.layout_loadsir_loading, null),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
    }

    fun showLoadingPop() {
        val view = anchor ?: return
        view.removeCallbacks(mDismissPopAction)
        val pop = loadingPop ?: return
        // Without a window token the anchor is not attached, and the show is dropped, not queued.
        if (!pop.isShowing && view.windowToken != null) {
            pop.showAtLocation(view, Gravity.CENTER, 0, 0)
        }
    }

    fun closeLoadingPop() {
        // With no anchor, the dismiss runs at once on the calling thread.
        anchor?.post(mDismissPopAction) ?: mDismissPopAction.run()
    }

    fun destroy() {
        anchor?.removeCallbacks(mDismissPopAction)
        mDismissPopAction.run()
        loadingPop = null
        anchor = null
    }
}
