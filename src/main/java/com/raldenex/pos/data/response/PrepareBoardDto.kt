/*
 * Carries a single count of timed-out orders for a prepare board.
 */
package com.raldenex.pos.data.response

data class PrepareBoardDto(
    val timeoutOrderCount: Long
)
