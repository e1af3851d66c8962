/*
 * Has the same message and flag shape as ValidBalancePayPasswordDto, but both fields are var and
 * can be reassigned.
 */
package com.raldenex.pos.data.response

data class ValidSetBalancePayPasswordDto(
    var message: String,
    var flag: Boolean
)
