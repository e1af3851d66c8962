/*
 * Binds each brand model to a row of the brand list. The name goes to the text view, and Glide
 * loads the logo URL, cropped to a circle, into the image view.
 */
package com.raldenex.pos.module.login.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldenex.pos.R
import com.raldenex.pos.data.model.BrandModel

/**
 * description : 选择品牌
 */
class ChooseBrandAdapter : BaseQuickAdapter<BrandModel, BaseViewHolder>(R.layout.item_choose_brand) {

    override fun convert(holder: BaseViewHolder, item: BrandModel) {
        holder.setText(R.id.tv_brand,item.name.toString())
        // Glide.with(context) ties the image request to the adapter's context, so the load follows
        // that context's lifecycle.
        Glide.with(context)
            .load(item.logoUrl)
            .transform(CircleCrop())
            .into(holder.getView<ImageView>(R.id.iv_brand))
    }
}
