/*
 * The stored value is checked first, so ANDROID_ID is read only when nothing non-empty is saved.
 * The result is ANDROID_ID, or a random UUID when that is empty, unreadable or the listed invalid
 * value, and it is saved through mmkv() before returning, so later calls return the same string.
 */
package com.raldenex.baselib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceIdUtil {

    private const val KEY_DEVICE_ID = "key_device_id"

    /**
     * 无效的 ANDROID_ID（部分 2.2 设备共用）
     */
    private const val INVALID_ANDROID_ID = "9774d56d682e549c"

    /**
     * 设备号：优先 ANDROID_ID，取不到时生成一个并保存在本地，之后一直使用它
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        mmkv().decodeString(KEY_DEVICE_ID)?.takeIf { it.isNotEmpty() }?.let { return it }
        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
        val deviceId = if (androidId.isNullOrEmpty() || androidId == INVALID_ANDROID_ID) {
            // A random UUID without its four dashes: 32 hex characters.
            UUID.randomUUID().toString().replace("-", "")
        } else {
            androidId
        }
        mmkv().encode(KEY_DEVICE_ID, deviceId)
        return deviceId
    }
}
