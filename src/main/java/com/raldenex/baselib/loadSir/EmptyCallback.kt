/*
 * Gives LoadSir the layout resource to inflate for its empty callback state.
 */
package com.raldenex.baselib.loadSir

import com.kingja.loadsir.callback.Callback
import com.raldenex.baselib.R

class EmptyCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_loadsir_empty
    }

}
