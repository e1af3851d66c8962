/*
 * Holds a product label with its name, owning product id and optional background, font and border
 * colour strings.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

data class LabelDto(
    var labelId: Long,
    var labelName: String,
    var productId: Long,
    var labelColor: String?,//标签背景颜色
    var fontColor: String?,//标签字体颜色
    var borderColor: String?,//标签边框颜色
) : Serializable
