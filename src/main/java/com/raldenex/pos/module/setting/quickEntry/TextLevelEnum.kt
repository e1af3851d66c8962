/*
 * Three text size options, each pairing a numeric size level with a display label.
 */
package com.raldenex.pos.module.setting.quickEntry

import java.io.Serializable

enum class TextLevelEnum(val level: Int, val desc: String) : Serializable {
    Small(14, "小号"),
    Standard(16, "标准"),
    Big(20, "大号")
}
