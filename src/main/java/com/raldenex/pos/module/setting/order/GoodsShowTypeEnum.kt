/*
 * Product grid layouts, where columnNum sets the items per row and secondaryText is the key
 * OrderSettingViewModel uses to find an entry.
 */
package com.raldenex.pos.module.setting.order

import java.io.Serializable

/**
 * 商品显示类型枚举
 */
enum class GoodsShowTypeEnum(
    val title: String,
    val secondaryText: String,
    val columnNum: Int,
) : Serializable {

    Standard("标准模式", "一行4列", 4),
    Small("缩小模式", "一行5列", 5),
    ZOOM("放大模式", "一行3列", 3),


}
