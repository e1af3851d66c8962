/*
 * Reports the device id, whether a camera is present, and whether the maker is one of three
 * brands. A brand matches when its name appears, ignoring case, as a substring of MANUFACTURER or
 * BRAND.
 */
package com.raldenex.pos.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.raldenex.baselib.utils.DeviceIdUtil

/**
 * 设备信息：设备号、机型（商米、易敏、启华）、摄像头
 */
object DeviceInfoUtil {

    fun getDeviceId(context: Context): String = DeviceIdUtil.getDeviceId(context)

    fun isSunmiDevice(): Boolean = isMaker("sunmi")

    fun isYiminDevice(): Boolean = isMaker("yimin")

    fun isQiHuaDevice(): Boolean = isMaker("qihua")

    fun isCameraEnabled(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    /**
     * orEmpty guards against a null build field. For example, a BRAND of "SUNMI" matches "sunmi".
     */
    private fun isMaker(name: String): Boolean =
        Build.MANUFACTURER.orEmpty().contains(name, true) || Build.BRAND.orEmpty().contains(name, true)
}
