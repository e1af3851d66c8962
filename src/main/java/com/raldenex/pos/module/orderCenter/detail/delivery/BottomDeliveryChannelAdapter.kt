/*
 * Shows each delivery channel entry as a row in a single-select list, with both texts built from
 * the channel's description, and shows or hides the check icon through the selected and unselected
 * hooks.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

import android.view.View
import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.data.response.orderCenter.DeliveryOpenStatusResp
import com.raldenex.pos.databinding.ItemBottomDeliveryChannelBinding

class  BottomDeliveryChannelAdapter : SingleSelectBindingAdapter<DeliveryOpenStatusResp.ChannelOpenStatus, ItemBottomDeliveryChannelBinding>(ItemBottomDeliveryChannelBinding::inflate, true) {
    override fun update(binding: ItemBottomDeliveryChannelBinding, item: DeliveryOpenStatusResp.ChannelOpenStatus) {
        // Only deliveryChannelDesc is used, so a description X gives the title "呼叫X配送" and the
        // line below it "该订单由X平台进行配送".
        binding.tvTitle.text = "呼叫${item.deliveryChannelDesc}配送"
        binding.tvDesc.text = "该订单由${item.deliveryChannelDesc}平台进行配送"
    }

    override fun updateSelected(binding: ItemBottomDeliveryChannelBinding, item: DeliveryOpenStatusResp.ChannelOpenStatus) {
        binding.ivSelected.visibility = View.VISIBLE
    }

    override fun updateUnSelected(binding: ItemBottomDeliveryChannelBinding, item: DeliveryOpenStatusResp.ChannelOpenStatus) {
        binding.ivSelected.visibility = View.GONE
    }
}
