/*
 * Wraps a paged shop search result with page count, entries and total.
 */
package com.raldenex.pos.data.response

data class SearchShopResp(val shopInfoList: ShopInfoList){
    data class ShopInfoList(
        val pages: Int,
        val result: List<ShopDto>,
        val total: Int
    )
}
