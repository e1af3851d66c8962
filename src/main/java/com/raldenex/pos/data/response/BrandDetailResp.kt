/*
 * Holds an optional skuAttrSort integer list, which is null when not supplied.
 */
package com.raldenex.pos.data.response

data class BrandDetailResp(
    val skuAttrSort: List<Int>? = null
)
