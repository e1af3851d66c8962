/*
 * Carries a StateType with an optional message, tip value and tag, and the secondary constructor
 * stores that tag as methodName.
 */
package com.raldenex.baselib.mvvm

data class State(
    var code: StateType,
    var msg: String = "",
    var tips: Int = 0,
    var methodName: String? = null
) {
    constructor(type: StateType, msg: String = "", tag: String? = null) : this(code = type, msg = msg, methodName = tag)
}
