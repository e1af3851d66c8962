/*
 * Serializable data value pairing a groupName with its msg text.
 */
package com.raldenex.pos.data.response

import java.io.Serializable

data class GroupBuyPrepareErrorMsg(
        val groupName: String,
        val msg: String
) : Serializable {
}
