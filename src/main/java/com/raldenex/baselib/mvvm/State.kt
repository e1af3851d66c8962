package com.raldenex.baselib.mvvm

data class State(
    var code: StateType,
    var msg: String = "",
    var tips: Int = 0,
    var methodName: String? = null
)
