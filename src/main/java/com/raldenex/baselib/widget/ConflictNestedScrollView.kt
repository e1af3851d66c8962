/*
 * A NestedScrollView that asks its parent not to intercept on every intercept check, so an
 * enclosing scroller leaves gestures to it.
 */
package com.raldenex.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class ConflictNestedScrollView(context: Context, attrs: AttributeSet): NestedScrollView(context, attrs) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)//禁止父容器拦截事件
        return super.onInterceptTouchEvent(e)
    }
}
