/*
 * Extends scrolling text movement so that ClickableSpan links inside the text react to taps. Touch
 * coordinates are mapped to a character offset; a link there consumes the press and fires on
 * release, and everything else falls back to normal scrolling. One shared instance is created
 * lazily and handed out.
 */
package com.raldenex.baselib.common_ui

import android.text.Layout
import android.text.Spannable
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkAndScrollMovementMethod : ScrollingMovementMethod() {
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN
        ) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            // Adding the scroll offset maps the touch from view coordinates onto the laid-out
            // text, so a tap on scrolled content still hits the right line.
            x += widget.scrollX
            y += widget.scrollY

            val layout: Layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val links = buffer.getSpans(off, off, ClickableSpan::class.java)

            // A down on a link is consumed too, so scrolling does not start; only the up calls
            // onClick, on the first span found.
            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                }
                return true
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /**
         * Created on first access and then reused by every caller.
         */
        private var sInstance: LinkAndScrollMovementMethod? = null
        val instance: LinkAndScrollMovementMethod
            get() {
                if (sInstance == null) sInstance = LinkAndScrollMovementMethod()
                return sInstance!!
            }
    }
}
