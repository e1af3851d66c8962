/*
 * Wraps the password endpoints of SettingApi for the logged-in account. Each call reads the
 * username from the stored user info. When no username is stored, each call does nothing, or
 * reports false for a query. Queries throw on a failed response, while set, update and delete
 * discard the outcome through getOrNull.
 */
package com.raldenex.pos.data.repos.setting

import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.SettingApi
import com.raldenex.pos.utils.KeyValueUtil
import org.json.JSONObject
import javax.inject.Inject

class SettingPasswordRepository @Inject constructor(
    private val api: SettingApi
) : BaseRepository() {

    private fun getUserName() = KeyValueUtil.getUserInfo()?.shUserResponse?.username

    suspend fun queryPassword(): Boolean {
        // With no stored username, the password is reported as absent rather than queried from the
        // server.
        val userName = getUserName() ?: return false
        return api.queryPassword(userName).getOrThrow()
    }

    suspend fun setPassword(newPwd: String) {
        val userName = getUserName() ?: return
        val param = JSONObject().apply {
            put("accountNum", userName)
            put("newPassword", newPwd)
        }.toRequestBody()
        // The result is dropped, so callers cannot tell whether the change succeeded.
        api.setPassword(param).getOrNull()
    }

    suspend fun updatePassword(oldPwd: String, newPwd: String) {
        val userName = getUserName() ?: return
        val param = JSONObject().apply {
            put("accountNum", userName)
            // Unlike setPassword, an update must also send the current password for the server to
            // check.
            put("originPassword", oldPwd)
            put("newPassword", newPwd)
        }.toRequestBody()
        api.updatePassword(param).getOrNull()
    }

    suspend fun deletePassword() {
        val userName = getUserName() ?: return
        val param = JSONObject().apply {
            put("accountNum", userName)
        }.toRequestBody()
        api.deletePassword(param).getOrNull()
    }


}
