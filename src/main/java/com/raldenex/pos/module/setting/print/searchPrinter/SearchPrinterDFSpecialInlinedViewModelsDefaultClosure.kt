/*
 * Supplies the fragment it was built with, unchanged, whenever it is invoked.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import androidx.fragment.app.Fragment

class SearchPrinterDFSpecialInlinedViewModelsDefaultClosure(
    private val viewModelsFragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = viewModelsFragment
}
