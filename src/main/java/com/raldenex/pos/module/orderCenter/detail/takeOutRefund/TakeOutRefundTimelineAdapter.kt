/*
 * Adapter that binds refund-progress timeline rows into the delivery timeline item layout. Each
 * row is either a NORMAL entry, showing its time, text and description, or a toggle row whose type
 * picks an expand or collapse label and arrow. The first row gets the red dot, and every later row
 * gets the grey one. Taps on the refund-detail link and the toggle are registered as child clicks,
 * so they reach the adapter's child-click listener rather than the row click.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

import android.view.View

import androidx.core.content.ContextCompat

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.ShStatus
import com.raldenex.pos.databinding.ItemOrderDeliveryTimelineBinding
import com.raldenex.pos.module.orderCenter.detail.delivery.TimeLineStatus

class TakeOutRefundTimelineAdapter : BaseBindingAdapter<TakeOutRefundTimeLineWrapper, ItemOrderDeliveryTimelineBinding>(
    ItemOrderDeliveryTimelineBinding::inflate
) {

    //退款详情默认不显示
    var isRefundDetailVisible = false

    init {
        addChildClickViewIds(R.id.tv_refund_detail)
        addChildClickViewIds(R.id.tv_expand)
    }

    override fun convert(
        binding: ItemOrderDeliveryTimelineBinding,
        item: TakeOutRefundTimeLineWrapper,
        position: Int,
    ) {
        //进度item
        val isNormal = item.type == TimeLineStatus.NORMAL
        binding.tvTime.visibility = if (isNormal) View.VISIBLE else View.GONE
        binding.tvDesc.visibility = if (isNormal) View.VISIBLE else View.GONE
        binding.tvSecondDesc.visibility = if (isNormal) View.VISIBLE else View.GONE
        //是否显示退款详情
        val isRefundDetailShow = isRefundDetailVisible && isNormal && item.timeLineModel?.originInfo?.shStatus == ShStatus.toBeConfirmed.type
        binding.tvRefundDetail.visibility = if (isRefundDetailShow) View.VISIBLE else View.GONE
        // The toggle is the reverse of the text fields, so a row shows either its content or the
        // toggle, never both.
        binding.tvExpand.visibility = if (isNormal) View.GONE else View.VISIBLE
        binding.ivCircle.setImageResource(
            if (position == 0) {
                R.drawable.bg_circle_red
            } else {
                R.drawable.bg_circle_e5e6ec
            }
        )
        if (isNormal) {
            binding.tvTime.text = item.timeLineModel?.date
            binding.tvDesc.text = item.timeLineModel?.text
            binding.tvSecondDesc.text = item.timeLineModel?.desc
        } else {
            // Any non-NORMAL type other than EXPAND falls here and is shown as the collapse
            // toggle.
            if (item.type == TimeLineStatus.EXPAND) {
                binding.tvExpand.text = "展开进度"
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_323233)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }.let {
                    binding.tvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, it, null
                    )
                }
            } else {
                binding.tvExpand.text = "收起进度"
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_up_323233)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }.let {
                    binding.tvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, it, null
                    )
                }
            }

        }
    }
}
