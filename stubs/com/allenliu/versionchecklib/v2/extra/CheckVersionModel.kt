// Stand-in for versionchecklib's CheckVersionModel (not served): the version the server offers.
package com.allenliu.versionchecklib.v2.extra

data class CheckVersionModel(
    val forceUpgrade: Boolean,
    val promptUpgrade: Boolean,
    val version: String,
    val versionDesc: String,
    val url: String,
    val grayscale: Boolean
)
