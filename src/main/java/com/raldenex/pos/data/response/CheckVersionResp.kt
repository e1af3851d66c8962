/*
 * Version-check result with two upgrade flags; url is the only reassignable field.
 */
package com.raldenex.pos.data.response

data class CheckVersionResp(
    val forceUpgrade: Boolean,
    val promptUpgrade: Boolean,
    val version: String,
    val versionDesc: String? = null,
    var url: String
)
