/*
 * Binds each string to one text cell of an input grid, restyling cells by their label.
 */
package com.raldenex.pos.module.login.ui.adapter

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldenex.pos.R

class InputAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_soft_input) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_content,item)
        // An empty string stands for the delete key, so its cell gets the delete drawable as its
        // background instead of text.
        if(item.isEmpty()){
            holder.getView<TextView>(R.id.tv_content).background = ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_input_delete, null)
        }
        // Labels longer than one character, such as a two-character key, get 12sp text.
        if(item.length>1){
            holder.getView<TextView>(R.id.tv_content).textSize = 12f
        }
    }
}
