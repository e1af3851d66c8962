package com.raldenex.baselib.mvvm

/**
 * launchRequest itself posts only LOADING and SUCCESS.
 */
enum class StateType {
    //成功
    SUCCESS,

    //请求失败
    ERROR,

    //空数据
    EMPTY,

    //正在加载
    LOADING,

    // 登录过期
    RE_LOGIN,

    // 异常捕获
    EXCEPTION_CAUGHT
}
