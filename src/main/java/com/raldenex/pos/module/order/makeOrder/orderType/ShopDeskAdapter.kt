/*
 * Binds each desk to a list row with its name and diner range, giving the row the red-stroke
 * background when it equals the selected desk and the other stroke background otherwise.
 */
package com.raldenex.pos.module.order.makeOrder.orderType

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemShopDeskBinding

class ShopDeskAdapter :
    BaseBindingAdapter<ShopDeskResponse, ItemShopDeskBinding>(ItemShopDeskBinding::inflate) {

    /**
     * Compared with data-class equality, so a copy with equal fields also counts as selected;
     * setting it does not redraw rows.
     */
    var mSelectedDesk: ShopDeskResponse? = null

    override fun convert(binding: ItemShopDeskBinding, item: ShopDeskResponse) {
        super.convert(binding, item)
        binding.apply {
            tvDeskName.text = item.name
            // E.g. minNum 2, maxNum 4 shows "2~4人".
            tvNum.text = "${item.minNum}~${item.maxNum}人"
            if (item == mSelectedDesk) {
                binding.llRoot.setBackgroundResource(R.drawable.bg_r4_white_stroke_red)

            } else {
                binding.llRoot.setBackgroundResource(R.drawable.bg_r4_white_stroke_dd)
            }
        }
    }
}
