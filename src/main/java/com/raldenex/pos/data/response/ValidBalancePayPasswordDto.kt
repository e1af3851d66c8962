/*
 * Pairs a non-null message with a Boolean flag; both are read-only vals.
 */
package com.raldenex.pos.data.response

data class ValidBalancePayPasswordDto(
    val message: String,
    val flag: Boolean
)
