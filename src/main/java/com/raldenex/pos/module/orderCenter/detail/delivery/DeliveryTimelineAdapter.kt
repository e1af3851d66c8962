/*
 * Binds the rows of a delivery timeline. A NORMAL row shows its entry's time, text and optional
 * second description. An EXPAND or PACK_UP row hides those fields and shows only a toggle label
 * with a down or up arrow. Taps on the toggle are reported as child clicks, and the caller is left
 * to change the row list. The first row gets a red dot, and every other row gets a different dot
 * drawable.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

import android.view.View
import androidx.core.content.ContextCompat
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemOrderDeliveryTimelineBinding

class DeliveryTimelineAdapter: BaseBindingAdapter<DeliveryTimeLineWrapper, ItemOrderDeliveryTimelineBinding>(ItemOrderDeliveryTimelineBinding::inflate) {

    init {
        // Registers tv_expand so that taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_expand)
    }

    override fun convert(
        binding: ItemOrderDeliveryTimelineBinding,
        item: DeliveryTimeLineWrapper,
        position: Int
    ) {
        binding.also {
            it.tvTime.visibility = if (item.type == TimeLineStatus.NORMAL) View.VISIBLE else View.GONE
            it.tvDesc.visibility = if (item.type == TimeLineStatus.NORMAL) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the row height when desc is null or empty.
            it.tvSecondDesc.visibility = if (item.type == TimeLineStatus.NORMAL && item.timeLine?.desc.isNullOrEmpty().not()) View.VISIBLE else View.INVISIBLE
            // The refund detail is hidden for every row this adapter binds.
            it.tvRefundDetail.visibility = View.GONE
            it.tvExpand.visibility = if (item.type != TimeLineStatus.NORMAL) View.VISIBLE else View.GONE
            it.ivCircle.setImageResource(if(position == 0) R.drawable.bg_circle_red else R.drawable.bg_circle_e5e6ec)
            if(item.type == TimeLineStatus.NORMAL) {
                // A NORMAL row with a null timeLine keeps whatever text the recycled view held
                // before.
                item.timeLine?.also {
                    binding.tvTime.text = it.date
                    binding.tvDesc.text = it.text
                    binding.tvSecondDesc.text = it.desc
                }
            }else {
                if(item.type == TimeLineStatus.EXPAND) {
                    it.tvExpand.text = "展开进度"
                    // If the drawable is null, the chain passes null on and the end drawable is
                    // cleared.
                    ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_323233)?.also{
                        it.setBounds(0,0,it.intrinsicWidth,it.intrinsicHeight)
                    }.also { img ->
                        it.tvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,img,null)
                    }


                }else {
                    // Any non-NORMAL type other than EXPAND lands here, which in practice means
                    // PACK_UP.
                    it.tvExpand.text = "收起进度"
                    ContextCompat.getDrawable(context, R.drawable.ic_arrow_up_323233)?.also{
                        it.setBounds(0,0,it.intrinsicWidth,it.intrinsicHeight)
                    }.also { img ->
                        it.tvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,img,null)
                    }
                }
            }
        }
    }
}
