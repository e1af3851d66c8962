/*
 * Returns, on every call, the fragment it was constructed with.
 */
package com.raldenex.pos.module.orderCenter

import androidx.fragment.app.Fragment

class OrderCenterDFSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment by { fragment }
