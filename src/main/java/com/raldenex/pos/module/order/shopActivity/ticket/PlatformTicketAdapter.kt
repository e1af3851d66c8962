/*
 * Renders group-buy tickets of one platform as list rows, choosing each row's background and
 * labels from the ticket's fields. The platform is fixed when the adapter is built, and together
 * with isDaiJin it picks one of two backgrounds for that platform. Only tickets that pass isDaiJin
 * show the discount strip, whose text comes from getTopPriceText. The unavailable label and the
 * scan icon are toggled per row from isAvailable and posValidate.
 */
package com.raldenex.pos.module.order.shopActivity.ticket

import android.view.View
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum.AliPay
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum.DouYin
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum.KouBei
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum.KuaiShou
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum.MeiTuan
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.databinding.ItemShopActivityTicketBinding

class PlatformTicketAdapter(private val platformEnum: GroupBuyPlatformEnum) :
    BaseBindingAdapter<ShopActivityDto, ItemShopActivityTicketBinding>(ItemShopActivityTicketBinding::inflate) {

    override fun convert(binding: ItemShopActivityTicketBinding, item: ShopActivityDto) {
        binding.root.setBackgroundResource(getTicketRes(item, platformEnum))
        // Both branches set visibility explicitly because recycled rows may still carry the
        // previous ticket's state.
        if (isDaiJin(item)) {
            binding.viewDaijing.visibility = View.VISIBLE
            binding.tvDiscount.visibility = View.VISIBLE
            binding.tvDiscount.text = getTopPriceText(item)
        } else {
            binding.viewDaijing.visibility = View.GONE
            binding.tvDiscount.visibility = View.GONE
        }

        binding.tvName.text = item.name
        binding.tvUnavailable.visibility = if (!item.isAvailable) View.VISIBLE else View.GONE
        binding.ivScan.visibility = if (!item.posValidate) View.GONE else View.VISIBLE
    }

    /**
     * The when has no else branch, so it must cover every platform value; AliPay, KouBei and Other
     * share one background pair.
     */
    private fun getTicketRes(item: ShopActivityDto, platformEnum: GroupBuyPlatformEnum) = when (platformEnum) {
        MeiTuan -> if (isDaiJin(item)) R.drawable.ticket_00 else R.drawable.ticket_01
        DouYin -> if (isDaiJin(item)) R.drawable.ticket_20 else R.drawable.ticket_21
        AliPay, KouBei, GroupBuyPlatformEnum.Other -> if (isDaiJin(item)) R.drawable.ticket_10 else R.drawable.ticket_11
        KuaiShou -> if (isDaiJin(item)) R.drawable.ticket_30 else R.drawable.ticket_31
    }

    /**
     * An unrecognised priceDiscountType yields an empty string, so a voucher row then shows a
     * visible but blank discount label.
     */
    private fun getTopPriceText(item: ShopActivityDto) = when (item.priceDiscountType) {
        "YIKOUJIA" -> "一口价${item.price.keep2()}元"
        "IMMEDIATE_REDUCTION" -> " 立减${item.price.keep2()}元"
        "DISCOUNT" -> "${item.price.keep2()}折"
        else -> ""
    }

    // groupBuyType 0 marks a voucher (daijin) ticket
    private fun isDaiJin(item: ShopActivityDto) = item.groupBuyType == 0
}
