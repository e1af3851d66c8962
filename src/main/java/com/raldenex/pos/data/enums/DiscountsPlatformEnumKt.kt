/*
 * Looks up a platform name by code and returns "-" when no entry matches.
 */
@file:JvmName("DiscountsPlatformEnumKt")

package com.raldenex.pos.data.enums

fun Int.getDiscountsPlatFormName(): String {
    val model = DiscountsPlatFormEnum.values().find{ it.code == this }
    return model?.desc ?: "-"
}
