/*
 * A serializable print job holding a record id, raw content and optional test content, plus
 * mutable source and retry fields that start as Websocket and false.
 */
package com.raldenex.pos.print.model

import java.io.Serializable

data class PrintMessage(
    val recordId: String,
    val content: String,
    var testMessageContent: PrintMessageContent? = null,
) : Serializable {

    var source = PrintMessageSourceEnum.Websocket
    var isRetry = false

    /**
     * Only the three constructor fields are compared, so a retried or re-sourced copy still equals
     * the original.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrintMessage) return false
        if (recordId != other.recordId) return false
        if (content != other.content) return false
        if (testMessageContent != other.testMessageContent) return false

        return true
    }

    /**
     * Mixes the same three fields with factor 31, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = recordId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (testMessageContent?.hashCode() ?: 0)
        return result
    }
}
