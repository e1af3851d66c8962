/*
 * Outcome of a pre-order step: a result type plus an optional message, empty by default.
 */
package com.raldenex.pos.module.order

data class PreOrderResult(var type: PreOrderResultType, var msg: String = "")
