/*
 * Percent-encodes text as UTF-8 through URLEncoder.
 */
package com.raldenex.pos.module.h5

import java.net.URLEncoder

/**
 * 与 JavaScript encodeURIComponent 相同的编码
 */
object EncodingUtil {

    fun encodeURIComponent(s: String): String {
        // Form encoding differs from encodeURIComponent: "a b!" first becomes "a+b%21", then is
        // rewritten to "a%20b!".
        return URLEncoder.encode(s, "UTF-8")
            .replace("+", "%20")
            .replace("%21", "!")
            .replace("%27", "'")
            .replace("%28", "(")
            .replace("%29", ")")
            .replace("%7E", "~")
    }
}
