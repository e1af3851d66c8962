/*
 * Holds two nullable strings, topBgColor and topBgImg; either may be absent.
 */
package com.raldenex.pos.data.response

data class StyleDTO(
    val topBgColor: String?,
    val topBgImg: String?
)
