/*
 * Checks and requests the runtime permissions needed for Bluetooth through PermissionX.
 * bluetoothPermissions builds the list for the running SDK level, and the check functions hand it
 * to checkPermission. checkPermission starts a PermissionX request whose result reaches
 * getRequestCallback's callback. That callback runs successFun only when every permission is
 * granted and runs failFun otherwise. isBluetoothPermissionGranted only reads the current state
 * and never starts a request.
 */
package com.raldenex.pos.utils

import android.Manifest
import android.os.Build

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.sdk.android.tbrest.utils.LogUtil
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ForwardScope
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.utils.showToast

import logcat.LogPriority
import logcat.logcat

object PermissionUtil {
    /**
     * 是否有蓝牙权限
     */
    fun isBluetoothPermissionGranted(): Boolean {
        val context = BaseApplication.appContext
        // Returns false at the first missing permission, so true requires every listed permission
        // to be granted.
        for (p in bluetoothPermissions) {
            if (!PermissionX.isGranted(context, p)) {
                return false
            }
        }
        return true
    }

    /**
     * 检查蓝牙权限
     */
    fun checkBluetoothPermission(
        activity: FragmentActivity,
        failFun: (() -> Unit)? = null,
        successFun: () -> Unit
    ) {
        checkPermission(
            activity,
            bluetoothPermissions,
            getRequestCallback(successFun, failFun ?: { showToast("请去设置页面申请位置信息权限") })
        )
    }

    fun checkBluetoothPermission(
        fragment: Fragment,
        failFun: (() -> Unit)? = null,
        toSettingFun: (() -> Unit)? = null,
        successFun: () -> Unit
    ) {
        checkPermission(
            fragment,
            bluetoothPermissions,
            getRequestCallback(successFun, failFun ?: { showToast("请去设置页面申请位置信息权限") }), toSettingFun
        )
    }

    private fun getRequestCallback(successFun: () -> Unit, failFun: (() -> Unit)? = null): RequestCallback {
        return RequestCallback { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?> ->
            if (allGranted) {
                logcat(LogPriority.DEBUG) { "All permissions are granted" }
                // Runs only on the all-granted branch. A partial grant goes to failFun, and
                // deniedList is logged.
                successFun()
            } else {
                logcat(LogPriority.ERROR) { "These permissions are denied: $deniedList" }
                failFun?.invoke()
            }
        }
    }

    val bluetoothPermissions: List<String>
         get() {
            // A new list is built on every read. Both branches request coarse and fine location
            // alongside the Bluetooth permissions.
            val permissions: MutableList<String> = ArrayList()
            LogUtil.d("Android SDK: " + Build.VERSION.SDK_INT)
            // From API 31 (S) onward, the list uses BLUETOOTH_SCAN and BLUETOOTH_CONNECT. Older
            // levels use BLUETOOTH and BLUETOOTH_ADMIN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                permissions.add(Manifest.permission.BLUETOOTH)
                permissions.add(Manifest.permission.BLUETOOTH_ADMIN)
            }
            return permissions
        }

    /**
     * 检查权限
     *
     * @param fragment
     * @param permissions
     * @param requestCallback
     */
    fun checkPermission(
        fragment: Fragment,
        permissions: List<String>,
        requestCallback: RequestCallback,
        toSettingFun: (() -> Unit)? = null
    ) {
        // The forward-to-settings handler only notifies toSettingFun and does not read scope or
        // deniedList.
        PermissionX.init(fragment)
            .permissions(permissions)
            .onForwardToSettings { scope: ForwardScope, deniedList: List<String?>? ->
                toSettingFun?.invoke()
            }
            .request(requestCallback)
    }

    /**
     * 检查权限
     *
     * @param activity
     * @param permissions
     * @param requestCallback
     */
    fun checkPermission(
        activity: FragmentActivity,
        permissions: List<String>,
        requestCallback: RequestCallback
    ) {
        PermissionX.init(activity)
            .permissions(permissions)
            .request(requestCallback)
    }
}
