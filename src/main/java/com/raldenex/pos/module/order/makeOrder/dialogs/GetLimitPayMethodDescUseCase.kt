/*
 * Builds the confirmation text shown when the tentatively chosen pay method would cancel goods
 * discounts that only some pay channels allow. invoke asks getShownPayChannelDesc for the channel
 * names, which in turn calls getCanUseActivityPayType once per goods item, then writes one bullet
 * line per item. goodsList must not be empty, because the fallback path calls all.first().
 */
package com.raldenex.pos.module.order.makeOrder.dialogs

import com.raldenex.pos.data.enums.PayChannelEnum
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.response.PreviewOrderResp
import javax.inject.Inject

class GetLimitPayMethodDescUseCase @Inject constructor() {
    operator fun invoke(
        tempSelectedPayType: PayMethodModelEnum?,
        goodsList: List<PreviewOrderResp.OrderDetail>
    ): String {
        val wantToUse = tempSelectedPayType?.title //暂选方式
        val payChannelDesc = getShownPayChannelDesc(goodsList)

        val sb = StringBuilder()
        sb.append("以下商品限")
            .append(payChannelDesc)
            .append("可享商品优惠，若选择")
            .append(wantToUse)
            .append("，将取消对应优惠；确定使用")
            .append(wantToUse)
            .append("吗？")
        sb.append("\n")
        goodsList.forEach {
            sb.append("· ")
                .append(if (it.skuName.isNullOrEmpty()) it.spuName else "${it.spuName}(${it.skuName})")
                .append("\n")
        }
        return sb.toString()
    }

    /**
     * 展示哪些类型的可以最划算。
     */

    private fun getShownPayChannelDesc(unAvailableActivityGoodsList: List<PreviewOrderResp.OrderDetail>): String {
        // One list per goods item of the channels whose code is not in that item's
        // unablePayChannels.
        val canUseActivityPayTypeList =
            unAvailableActivityGoodsList.map { getCanUseActivityPayType(it) }
        val all = ArrayList<PayChannelEnum>()
        canUseActivityPayTypeList.forEach { all.addAll(it) }
        //所有商品都可以参与活动的支付方式
        val canUseActivityPayType = all.toSet().filter { payChannel ->
            canUseActivityPayTypeList.all {
                it.contains(payChannel)
            }
        }
        // With no shared channel (A only X, B only Z), the first channel collected, X, is named
        // alone instead.
        return if (canUseActivityPayType.isEmpty()) {
            all.first().displayName
        } else {
            canUseActivityPayType.joinToString("/") { it.displayName }
        }

    }

    /**
     * 能参与活动的支付列表
     */
    private fun getCanUseActivityPayType(goods: PreviewOrderResp.OrderDetail): List<PayChannelEnum> {
        // Starts from every PayChannelEnum value and drops those whose code the item lists as
        // unable.
        val allList = PayChannelEnum.values().toMutableList()
        val findList = goods.unablePayChannels
        allList.removeAll { findList.contains(it.code) }
        return allList
    }
}
