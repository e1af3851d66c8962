/*
 * Declares the Retrofit POST endpoints for password, PIN and SMS-code login, for sending an SMS
 * code and for shop search. Each call suspends and returns its body wrapped in BaseResponse; all
 * three login endpoints yield a LoginDto.
 */
package com.raldenex.pos.module.login

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.data.response.LoginDto
import com.raldenex.pos.data.response.SearchShopResp
import com.raldenex.pos.module.login.data.LoginModel
import com.raldenex.pos.module.login.data.PinLoginModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {
    // 密码登录
    @POST("/api/userLogin/login")
    suspend fun loginByPwd(@Body model: LoginModel): BaseResponse<LoginDto>

    // PIN 码登录
    @POST("/api/userLogin/num/login")
    suspend fun loginByPin(@Body model: PinLoginModel): BaseResponse<LoginDto>

    // 发送验证码
    @POST("/api/userLogin/sendSms")
    suspend fun sendSms(@Body phone: LoginModel): BaseResponse<String>

    // 验证码登录
    @POST("/api/userLogin/loginByMobile")
    suspend fun mobileBySms(@Body model: LoginModel): BaseResponse<LoginDto>

    // 搜索门店
    @POST("/api/user/shopList")
    suspend fun searchShop(@Body body: RequestBody): BaseResponse<List<SearchShopResp>>

}
