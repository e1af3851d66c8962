/*
 * Gson target for a web-page message with an action and an order id, tab and name.
 */
package com.raldenex.pos.module.h5

data class H5ValidateMessage(
    val action: String? ,
    val data: Data?
) {
    data class Data(
        val id: String ,// 单号
        val tab: String? ,
        val name: String? ,
    )
}
