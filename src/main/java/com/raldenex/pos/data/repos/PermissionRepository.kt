/*
 * Answers whether the current account holds a given permission, fetching the account's privileges
 * once for the stored brand. The result is cached until clearPermission. checkPermissionAndToast
 * wraps hasPermission, shows NOTIFY_TOAST on denial and logs the outcome.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.AppApi
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.response.QueryAccountPermissionResp
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton
import logcat.logcat
import org.json.JSONObject

@Singleton
class PermissionRepository @Inject constructor(
    private val api: AppApi,
) : BaseRepository() {
    private var permissionResp: QueryAccountPermissionResp? = null

    suspend fun checkPermissionAndToast(permission: PermissionEnum): Boolean {
        val hasPermission = hasPermission(permission)
        if (!hasPermission) {
            NOTIFY_TOAST.showToast()
        }
        logcat("permission") {
            "hasPermission:$hasPermission:$permission"
        }
        return hasPermission
    }

    /**
     * Grants when allPrivileges is set or urls contains the permission's serverParam. For example,
     * allPrivileges false and no matching url gives false. A failed query throws and keeps the
     * cache empty, so a later call retries.
     */
    suspend fun hasPermission(permission: PermissionEnum): Boolean {
        if (permissionResp == null) {
            permissionResp = queryAccountPermission()
        }
        val permissionResp = permissionResp!!
        return if (permissionResp.allPrivileges || permissionResp.urls.contains(permission.serverParam)) {
            true
        } else {
            false
        }
    }

    private suspend fun queryAccountPermission(): QueryAccountPermissionResp {
        // The body is a JSON object with the stored brand id and systemType 2.
        return api.queryAccountPrivilege(
            JSONObject().apply {
                put("brandId", KeyValueUtil.getBrandId())
                put("systemType", 2)
            }.toRequestBody(),
        ).getOrThrow()
    }

    /**
     * Makes the next hasPermission call query the server again.
     */
    fun clearPermission() {
        permissionResp = null
    }

    companion object {
        const val NOTIFY_TOAST = "您暂无此功能权限"
    }
}
