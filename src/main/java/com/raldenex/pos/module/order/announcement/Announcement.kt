package com.raldenex.pos.module.order.announcement

/**
 * 公告类型：顺序即公告弹窗里页签的顺序
 *
 * @param type 接口里的公告类型
 * @param title 页签名称
 */
enum class Announcement(val type: Int, val title: String) {
    ALL(0, "全部"),
}
