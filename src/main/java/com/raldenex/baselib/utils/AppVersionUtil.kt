/*
 * Reads this app's version name from PackageManager and returns an empty string when the lookup
 * throws NameNotFoundException, which is printed rather than rethrown.
 */
package com.raldenex.baselib.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * 应用版本信息
 */
object AppVersionUtil {
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            val pm: PackageManager = context.packageManager
            val packageInfo = pm.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }
}
