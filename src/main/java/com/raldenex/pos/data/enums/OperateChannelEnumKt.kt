/*
 * Converts an integer into an operation channel by matching each entry's value. Any unmatched
 * number, such as 0 or 6, maps to POS instead of failing.
 */
@file:JvmName("OperateChannelEnumKt")

package com.raldenex.pos.data.enums

fun Int.toOperateChannel(): OperateChannelEnum {
    return when (this) {
        OperateChannelEnum.MINI.value -> OperateChannelEnum.MINI
        OperateChannelEnum.POS.value -> OperateChannelEnum.POS
        OperateChannelEnum.MANAGE.value -> OperateChannelEnum.MANAGE
        OperateChannelEnum.APP.value -> OperateChannelEnum.APP
        OperateChannelEnum.KDS.value -> OperateChannelEnum.KDS
        else -> OperateChannelEnum.POS
    }
}
