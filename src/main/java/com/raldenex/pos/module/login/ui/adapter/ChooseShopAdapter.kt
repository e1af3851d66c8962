/*
 * Binds each shop model to a list row that shows its name and shop number.
 */
package com.raldenex.pos.module.login.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldenex.pos.R
import com.raldenex.pos.data.model.ShopModel

/**
 * description : 选择门店
 */
class ChooseShopAdapter : BaseQuickAdapter<ShopModel, BaseViewHolder>(R.layout.item_choose_shop) {

    override fun convert(holder: BaseViewHolder, item: ShopModel) {
        holder.setText(R.id.tv_shop,item.name)
        // The number shown is principalId, or id when principalId is empty: principalId "" and id
        // "S1" show 门店编号:S1.
        holder.setText(R.id.tv_shopId,"门店编号:${item.principalId.ifEmpty { item.id }}")
    }
}
