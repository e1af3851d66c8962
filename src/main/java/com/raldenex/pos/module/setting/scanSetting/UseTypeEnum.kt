/*
 * Lists scanner use types, each with an int value, a title and a description.
 */
package com.raldenex.pos.module.setting.scanSetting

enum class UseTypeEnum(val value: Int, val title: String, val desc: String) {
    ALL(0, "内置摄像头", ""),
    FOREGROUND(1, "前台收银", "前台收银（仅用会员识别、扫码付款、团购核销）"),
    BACKGROUND(2, "后厨出餐", "后厨出餐（仅用做扫码出餐）")
}
