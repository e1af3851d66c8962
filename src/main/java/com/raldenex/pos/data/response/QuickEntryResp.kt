/*
 * Describes one quick entry with separate PAD and PC targets. Every field defaults to null, and
 * PADParams accepts any type.
 */
package com.raldenex.pos.data.response

data class QuickEntryResp (
    val name: String? = null,
    val title: String? = null,
    val image: String? = null,
    val type: String? = null,
    val link: String? = null,
    val PADUrl: String? = null,
    val PADParams: Any? = null,
    val PCUrl: String? = null,
    val PCParams: String? = null
)
