/*
 * Version-check payload: upgrade flags, version text, an optional description and a url.
 */
package com.allenliu.versionchecklib.repo

data class CheckVersionResp(
    val forceUpgrade: Boolean,
    val promptUpgrade: Boolean,
    val version: String,
    val versionDesc: String?,
    var url: String
)
