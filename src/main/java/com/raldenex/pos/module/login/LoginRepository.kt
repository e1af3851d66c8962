/*
 * Performs password, SMS-code and PIN logins and turns each successful response into shared app
 * state. Each login method fetches a LoginDto through its Remote counterpart, then hands it to
 * handleLoginResp. That step publishes the mapped brands, stores the response, sets the app-wide
 * user info, adds the user to a Gson-encoded list under "local_users" and clears cached
 * permissions. getLocalUserInfo reads that same list back.
 */
package com.raldenex.pos.module.login

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.mmkv
import com.raldenex.baselib.utils.saveLocalData
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.mapper.BrandMapper
import com.raldenex.pos.data.model.BrandModel
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.data.response.LoginDto
import com.raldenex.pos.module.login.data.LoginModel
import com.raldenex.pos.module.login.data.PinLoginModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginRepository @Inject constructor(
    private val api: LoginService,
    private val brandMapper: BrandMapper,
    private val permissionRepo: PermissionRepository
) : BaseRepository() {

    /**
     * Brands from the latest login response; the flow stays empty until a login has been handled.
     */
    private val _allBrands = MutableStateFlow<List<BrandModel>>(emptyList())
    val allBrands: StateFlow<List<BrandModel>> = _allBrands

    fun getLocalUserInfo(): MutableList<LoginDto.ShUserResponse> {
        val json = mmkv().decodeString("local_users")
        val type = object: TypeToken<MutableList<LoginDto.ShUserResponse>>() {}.type
        // Missing, empty or JSON-null stored data all yield a new empty list.
        return if (json.isNullOrEmpty()) ArrayList() else Gson().fromJson<MutableList<LoginDto.ShUserResponse>?>(json, type) ?: ArrayList()
    }

    private fun handleLoginResp(resp: LoginDto) {
        _allBrands.value = resp.brandInfoList.map { brandMapper.map(it) }
        val user = resp.shUserResponse
        saveLocalData("key_local_login_response", resp)

        appViewModel.userInfo.value = resp

        val json = mmkv().decodeString("local_users")
        val type = object: TypeToken<MutableList<LoginDto.ShUserResponse>>() {}.type
        val localUserList = if (json.isNullOrEmpty()) ArrayList() else Gson().fromJson<MutableList<LoginDto.ShUserResponse>?>(json, type) ?: ArrayList()

        // Users are matched by userId only, so when the same user logs in again, the stored entry
        // is not replaced and the list is not rewritten.
        if (localUserList.none { it.userId == user.userId }) {
            localUserList.add(user)
            saveLocalData("local_users", localUserList)
        }

        // Runs on every handled login, after the new user info is set.
        permissionRepo.clearPermission()
    }

    suspend fun loginByPwd(loginModel: LoginModel) {
        val data = loginByPwdRemote(loginModel)
        handleLoginResp(data)
    }


    suspend fun loginBySms(loginModel: LoginModel) {
        val data = loginBySmsRemote(loginModel)
        handleLoginResp(data)
    }


    suspend fun loginByPin(loginModel: PinLoginModel) {
        // 调用网络
        val data = loginByPinRemote(loginModel)
        handleLoginResp(data)
    }

    suspend fun loginByPwdRemote(loginModel: LoginModel): LoginDto {
        // If this throws, loginByPwd never reaches handleLoginResp, so no local state changes.
        return api.loginByPwd(loginModel).getOrThrow()
    }

    suspend fun loginBySmsRemote(loginModel: LoginModel): LoginDto {
        return api.mobileBySms(loginModel).getOrThrow()
    }

    suspend fun loginByPinRemote(pinLoginModel: PinLoginModel): LoginDto {
        return api.loginByPin(pinLoginModel).getOrThrow()
    }

    suspend fun sendSms(phone: String): String? {
        // Only the phone argument is filled; the other three are empty strings.
        val loginModel = LoginModel("", "", phone, "")
        return api.sendSms(loginModel).getOrNull()
    }
}
