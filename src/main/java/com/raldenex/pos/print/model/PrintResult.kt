/*
 * A serializable outcome of one print job: its id and whether it succeeded.
 */
package com.raldenex.pos.print.model

import java.io.Serializable

data class PrintResult(
    val id: String,
    val success: Boolean,
) : Serializable
