/*
 * Binds announcement summaries into list rows, showing the title, description, formatted date, and
 * a red dot for unread items.
 */
package com.raldenex.pos.module.order.announcement

import android.view.View
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.DateUtils
import com.raldenex.pos.data.response.AnnounceDetail
import com.raldenex.pos.databinding.ItemAnnounceBriefBinding

class AnnounceListAdapter :
    BaseBindingAdapter<AnnounceDetail, ItemAnnounceBriefBinding>(ItemAnnounceBriefBinding::inflate) {
    override fun convert(binding: ItemAnnounceBriefBinding, item: AnnounceDetail) {
        super.convert(binding, item)

        binding.title.text = item.title
        binding.desc.text = item.desc
        // toLongOrNull skips the date when notifyTime isn't numeric, where the detail dialog's
        // toLong would throw.
        item.notifyTime.toLongOrNull()?.let {
            binding.date.text = DateUtils.longToString(it, DateUtils.datePattern)
        }

        // Both branches set visibility, so a recycled row doesn't keep a previous item's dot.
        if (item.isRead) {
            binding.redDot.visibility = View.GONE
        } else {
            binding.redDot.visibility = View.VISIBLE
        }
    }
}
