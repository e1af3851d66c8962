package com.raldenex.pos.module.setting.order

/**
 * 快捷入口数据类
 */
data class QuickEntryModel(
    val name: String,
    val title: String,
    val imageUrl: String,

    val isH5: Boolean,
    val h5Link: String,
)
