/*
 * Renders the normal check list as sections: header items use the title layout and show only the
 * title, while detail items show title, description and an arrow.
 */
package com.raldenex.pos.module.setting.storecheck

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldenex.pos.R

class StoreCheckAdapter : BaseSectionQuickAdapter<StoreCheckItem, BaseViewHolder>(R.layout.item_store_check_title) {

    init {
        setNormalLayout(R.layout.item_store_check_detail)
    }

    /**
     * 普通布局的绑定
     */
    override fun convert(holder: BaseViewHolder, item: StoreCheckItem) {
        holder.getView<TextView>(R.id.tv_title).text = item.title
        holder.getView<TextView>(R.id.tv_go_handle).text = item.desc
        // The arrow appears only for types in canJumpTypeList, so type 8 shows it and type 3 hides
        // it; this list should stay matched to the types the fragment navigates for.
        holder.getView<View>(R.id.tv_arrow).visibility = if (canJumpTypeList.indexOf(item.type) > -1) View.VISIBLE else View.GONE
    }

    /**
     * 头布局的绑定
     */
    override fun convertHeader(holder: BaseViewHolder, item: StoreCheckItem) {
        holder.getView<TextView>(R.id.tv_title).text = item.title
    }

    companion object {
        /**
         * 可以跳转的项目
         */
        val canJumpTypeList = listOf(2, 8, 12, 16)
    }

}
