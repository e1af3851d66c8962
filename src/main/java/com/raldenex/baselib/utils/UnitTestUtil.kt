/*
 * Reads test identity values from a system property first, then from an environment variable. A
 * missing token gives an empty string, and a missing or non-numeric id gives 0.
 */
package com.raldenex.baselib.utils

import android.os.Build

/**
 * 在 JVM 单元测试里直接请求接口时使用：身份信息取自系统属性（-Dunit.test.token 等）或环境变量（UNIT_TEST_TOKEN 等）
 */
object UnitTestUtil {

    /**
     * 单元测试模式：classpath 上有 JUnit，且不在 Android 运行时中（真机、Robolectric 都不算）
     */
    fun isUnitTestMode(): Boolean {
        return isJUnitPresent() && !isAndroidRuntime()
    }

    fun getToken(): String = config("unit.test.token", "UNIT_TEST_TOKEN") ?: ""

    /**
     * For example, a brandId of "12a" fails toLongOrNull and becomes 0.
     */
    fun getBrandId(): Long = config("unit.test.brandId", "UNIT_TEST_BRAND_ID")?.toLongOrNull() ?: 0L

    fun getShopId(): Long = config("unit.test.shopId", "UNIT_TEST_SHOP_ID")?.toLongOrNull() ?: 0L

    private fun config(property: String, env: String): String? {
        return System.getProperty(property) ?: System.getenv(env)
    }

    private fun isJUnitPresent(): Boolean {
        return try {
            Class.forName("org.junit.Test")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    private fun isAndroidRuntime(): Boolean {
        return try {
            // 纯 JVM 下 android.os.Build 无法初始化
            Build.FINGERPRINT != null
        } catch (e: Throwable) {
            // Catching Throwable also covers errors thrown while Build initialises, so any failure
            // counts as not Android.
            false
        }
    }
}
