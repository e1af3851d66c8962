package com.raldenex.pos.module.login

const val PIN_LOGIN = 110      //PIN码登录
const val ACCOUNT_LOGIN = 111  //用户名密码登录
const val PHONE_LOGIN = 112    //手机号登录
