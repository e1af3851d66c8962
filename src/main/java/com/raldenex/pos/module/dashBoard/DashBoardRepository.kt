/*
 * Decides whether the dashboard must ask for a password before showing sensitive data, and checks
 * that password with the server. isNeedVerify asks the server first, and a locally stored
 * verification time can still waive the prompt within a window given in minutes. verifyPassword
 * hashes the password, posts it with the current account and brand, and on success stores the time
 * that isNeedVerify later reads.
 */
package com.raldenex.pos.module.dashBoard

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.sha256
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.response.LoginDto
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import org.json.JSONObject

class DashBoardRepository @Inject constructor(private val api: DashBoardApi) : BaseRepository() {

    suspend fun getDashBoardConfig() = api.getDashBoardConfig()

    /**
     * 是否需要密码验证，true 需要，false 不需要
     */
    suspend fun isNeedVerify(): Boolean {
        // When the server says no verification is needed, the local time window is not checked at
        // all.
        val remote = isNeedVerifySensitiveDataInner()

        if (!remote) return false

        // 本地有效期内也可以访问，不需要验证
        val isValid =
            System.currentTimeMillis() - KeyValueUtil.dataCenterVerifyTimeMills < KeyValueUtil.dataCenterVerifyValidDuration * 60 * 1000
        return !isValid
    }

    private suspend fun isNeedVerifySensitiveDataInner(): Boolean {
        return try {
            isNeedVerifySensitiveDataRemote().verify
        } catch (e: Exception) {
            e.printStackTrace()
            // 当网络请求出现异常时，默认需要验证
            true
        }
    }

    suspend fun verifyPassword(password: String): Boolean {
        // Only the SHA-256 hash is sent to the server, never the plain text.
        val encryptedPassword = password.sha256()
        val result = verifyPasswordRemote(encryptedPassword)
        return if (result.dataPrivilege) {
            KeyValueUtil.dataCenterVerifyTimeMills = System.currentTimeMillis()
            true
        } else {
            // On failure the stored time is left unchanged, and a toast appears only if the server
            // returned a message.
            result.message?.showToast()
            false
        }
    }

    private suspend fun verifyPasswordRemote(password: String): PasswordVerifyDto {
        val shUser = KeyValueUtil.userInfo?.shUserResponse
        val data = JSONObject().apply {
            put("accountNum", shUser?.username)
            put("password", password)
            put("brandId", KeyValueUtil.brandId)
        }.toRequestBody()
        return api.verifyPassword(data).getOrThrow()

    }

    private suspend fun isNeedVerifySensitiveDataRemote(): NeedVerifyDto {
        val shUser = KeyValueUtil.userInfo?.shUserResponse
        val data = JSONObject().apply {
            put("accountNum", shUser?.username)
            put("userId", shUser?.userId)
            put("brandId", KeyValueUtil.brandId)
        }.toRequestBody()
        return api.isNeedVerifySensitiveData(data).getOrThrow()
    }

}
