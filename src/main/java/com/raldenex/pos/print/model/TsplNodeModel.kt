package com.raldenex.pos.print.model

/**
 * QR nodes from parseTsplInput carry an empty font, h = 0 and r = null.
 */
data class TsplNodeModel(
    val x: Int,             // X 坐标
    val y: Int,             // Y 坐标
    val font: String? = "", // 字体名称
    val w: Int,             // 宽度（放大倍数）
    val h: Int,             // 高度
    val r: Int? = null,     // 最大行宽
    val type: String,       // 节点类型（"TEXT" 或 "QR"）
    val content: String     // 节点内容（文本内容或二维码数据）
)
