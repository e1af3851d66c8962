/*
 * A reusable function object that inflates DfOrderCenterBinding from the LayoutInflater passed in.
 */
package com.raldenex.pos.module.orderCenter

import android.view.LayoutInflater
import com.raldenex.pos.databinding.DfOrderCenterBinding

internal object OrderCenterDFClosure : (LayoutInflater) -> DfOrderCenterBinding by { DfOrderCenterBinding.inflate(it) }
