/*
 * Function object that returns, on every call, the same Fragment passed to its constructor.
 */
package com.raldenex.pos.module.setting.print.edit

import androidx.fragment.app.Fragment

class PrinterEditDFSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
