/*
 * Holds one page of announcement details; total and pages default to zero.
 */
package com.raldenex.pos.data.response

data class AnnouncePageResp(
    val result: List<AnnounceDetail>?,
    val total: Int = 0,
    val pages: Int = 0
)
