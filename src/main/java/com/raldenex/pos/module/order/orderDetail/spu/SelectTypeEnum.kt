/*
 * Tells whether an option is picked alone or together with other options; it is serializable.
 */
package com.raldenex.pos.module.order.orderDetail.spu

import java.io.Serializable

enum class SelectTypeEnum : Serializable {
    SELECT_SINGLE, // 单选
    SELECT_MUL,    // 多选
}
