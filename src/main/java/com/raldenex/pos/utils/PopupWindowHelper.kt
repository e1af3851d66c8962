package com.raldenex.pos.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Shows a focusable popup anchored below a view and can dismiss it. The helper holds the last
 * window it created, so each new show first closes any popup still open.
 */
class PopupWindowHelper {
    private var popupWindow: PopupWindow? = null

    fun showPopupWindow(
        view: View,
        parent: View,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ) {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        popupWindow = PopupWindow(view, width, height, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The offsets are in pixels: 12 to the left of and 10 below the anchor's bottom-left
        // corner.
        popupWindow?.showAsDropDown(parent, -12, 10, Gravity.NO_GRAVITY)
    }

    fun dismissPopupWindow() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

}
