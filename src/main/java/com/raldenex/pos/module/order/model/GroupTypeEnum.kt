/*
 * Serializable enum with two combination types, fixed or optional.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

// 搭配类型
enum class GroupTypeEnum : Serializable {
    FIXED,      //固定
    OPTIONAL    //可选
}
