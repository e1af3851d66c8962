package com.raldenex.pos

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.data.response.LoginDto

/**
 * json转对象用
 */
class AppViewModelDeleteAccountInlinedGetLocalDataClosure : TypeToken<List<LoginDto.ShUserResponse>>()
