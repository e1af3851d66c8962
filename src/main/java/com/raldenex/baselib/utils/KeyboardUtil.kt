/*
 * Hides the soft keyboard when a touch lands outside the given EditText.
 * hideKeyboardWhenTouchOutEditText asks shouldHideKeyboard, which can answer true only for an
 * EditText and then delegates to isEventOutOfView. That method compares the event's raw screen
 * coordinates with the view's on-screen bounds.
 */
package com.raldenex.baselib.utils

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils

object KeyboardUtil {
    /**
     * 如果点击了 edittext 以外的区域，则隐藏软件盘
     */
    fun hideKeyboardWhenTouchOutEditText(ev:MotionEvent, v: View?) {
        // A null view means there is nothing to check; exceptions from the check or the hiding are
        // printed and swallowed.
        if(v == null) return
        try {
            if(shouldHideKeyboard(ev, v)) KeyboardUtils.hideSoftInput(v)
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否需要隐藏当前软键盘
     */
    fun shouldHideKeyboard(event: MotionEvent, view: View?): Boolean {
        if (view == null) return false

        // 点击的是输入框区域，保留点击EditText的事件
        if (view is EditText) {
            return isEventOutOfView(event, view)
        }
        // A view that is not an EditText never causes hiding.
        return false
    }

    /**
     * 点 event 是否在 view 外面
     */
    fun isEventOutOfView(event: MotionEvent, view: View): Boolean {
        try {
            val left: Int
            val top: Int
            val right: Int
            val bottom: Int
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            view.getLocationOnScreen(leftTop)
            left = leftTop[0]
            top = leftTop[1]
            right = left + view.width
            bottom = top + view.height
            // Edges count as inside: with left 100 and width 200, rawX 300 is inside and 300.5 is
            // outside.
            return event.rawX < left
                    || event.rawX > right
                    || event.rawY < top
                    || event.rawY > bottom
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, so the touch is then treated as inside.
        return false
    }

}
