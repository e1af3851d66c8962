/*
 * Two orderings for cart items, one by first add time and one by latest order time, each newest
 * first.
 */
package com.raldenex.pos.module.setting.order

enum class AddCartOrderEnum(
    val desc: String,
) {

    FirstAdd("按首次加购时间倒序"),
    NewOrder("按最新点单时间倒序"),

}
