/*
 * Function object that returns a new Paint on every invocation.
 */
package com.raldenex.baselib.widget

import android.graphics.Paint

internal object NumberInputViewMPaintClosure2 : () -> Paint {
    override fun invoke(): Paint {
        return Paint()
    }
}
