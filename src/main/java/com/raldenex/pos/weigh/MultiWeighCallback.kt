/*
 * Receives each weight reading as text, with whether it is usable.
 */
package com.raldenex.pos.weigh

interface MultiWeighCallback {
    fun onUpdatePrice(weight: String, status: WeighStatus)
}
