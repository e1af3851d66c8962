/*
 * Holds one row of the sectioned check list, and the constructor flag becomes isHeader for the
 * section adapter.
 */
package com.raldenex.pos.module.setting.storecheck

import com.chad.library.adapter.base.entity.SectionEntity

class StoreCheckItem(
    private val isHead: Boolean,
    val title: String,
    val desc: String,
    val type: Int
) : SectionEntity {
    override val isHeader: Boolean
        get() = isHead
}
