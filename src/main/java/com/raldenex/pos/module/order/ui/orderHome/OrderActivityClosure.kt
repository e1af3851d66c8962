/*
 * Inflates an ActivityOrderBinding from the LayoutInflater it is given, exposed as a singleton
 * function object.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.view.LayoutInflater
import com.raldenex.pos.databinding.ActivityOrderBinding

internal object OrderActivityClosure : (LayoutInflater) -> ActivityOrderBinding {
    override operator fun invoke(p1: LayoutInflater) = ActivityOrderBinding.inflate(p1)
}
