/*
 * Binds one refund timeline entry. The first row gets a red dot and the other rows a different
 * circle drawable, and the last row hides the connecting line. The body text lists the operator
 * with channel, the refunded goods, and the refunded assets followed by discounts. Failed coupon
 * refunds are colored theme_red using spans whose offsets are counted while the discount text is
 * built, so those offsets must stay in step with every string appended after len is taken.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.RefundBusinessTypeEnum
import com.raldenex.pos.data.enums.toOperateChannel
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.ItemPartRefundTimeLineBinding

class RefundTimeLineAdapter :
    BaseBindingAdapter<OrderDetailModel.TakeOutRefundTimeLineModel, ItemPartRefundTimeLineBinding>(
        ItemPartRefundTimeLineBinding::inflate
    ) {
    override fun convert(
        binding: ItemPartRefundTimeLineBinding,
        item: OrderDetailModel.TakeOutRefundTimeLineModel,
        position: Int
    ) {
        if (position != 0) {
            binding.ivCircle.background =
                ContextCompat.getDrawable(context, R.drawable.bg_circle_dedded)
        } else {
            binding.ivCircle.background =
                ContextCompat.getDrawable(context, R.drawable.bg_circle_red)
        }
        if (position == this.data.size - 1) {
            binding.ivLine.isInvisible = true
        }
        // Start and end offsets in content, end exclusive, for the red spans.
        val ranges = mutableListOf<Pair<Int, Int>>()
        val content = StringBuilder()
        content.append(
            "操作人: ${item.userName}(${
                item.refundPlatform.toOperateChannel().desc
            })\n"
        )
        if (item.originInfo.details.isNotEmpty()) {
            content.append(
                "退款商品: ${item.originInfo.details.joinToString("、") { "${it.spuName}x${it.skuCount}" }}\n"
            )
        } else content.append("退款商品:-\n")
        // The asset line is written only when assets or discounts exist; with neither, the text
        // ends after the goods line.
        if (!item.originInfo.refundAmountDetailDTO?.refundAmountDTOS.isNullOrEmpty() || !item.originInfo.refundDiscountDTOS.isNullOrEmpty()) {
            val refundAssets = item.originInfo.refundAmountDetailDTO?.refundAmountDTOS ?: listOf()
            val discounts = item.originInfo.refundDiscountDTOS ?: listOf()
            content.append("退款资产: ${refundAssets.joinToString("、") { "${it.payChannelStr}¥${it.refundAmount.keep2()}" }}")
            if (discounts.isNotEmpty() && refundAssets.isNotEmpty()) content.append("、")
            // len is read after the asset list and its joining separator, so it marks where the
            // first discount string starts in content.
            var len = content.length
            val discountStr = discounts.joinToString("、") {
                if (it.refundResultDTO?.successFlag == true) {
                    val str = "${it.discountName}*${it.count}"
                    // +1 for the separator that follows
                    len += str.length + 1
                    str
                } else {
                    // A missing result counts as zero failures, so the whole count shows as
                    // succeeded.
                    val failCount = it.refundResultDTO?.failCount ?: 0
                    val successCount = it.count - failCount
                    val reason = it.refundResultDTO?.failReason ?: "-"
                    val temp = StringBuilder()
                    // The trailing separator splits the succeeded and failed parts of the same
                    // discount.
                    if (successCount != 0) temp.append("${it.discountName}*${successCount}、")
                    if (failCount != 0) {
                        temp.append("${it.discountName}*${failCount}")
                        // The span skips the opening parenthesis and stops before the closing one.
                        // For example, with name A, count 3, failCount 2, reason X and len 10,
                        // temp is "A*1、A*2" (7 chars). So start is 18 and end is 10+7+9 = 26,
                        // which covers only the failure note text.
                        ranges.add(
                            Pair(
                                len + temp.length + 1,
                                len + temp.length + "(退券失败*${failCount}:${reason}".length
                            )
                        )
                        temp.append("(退券失败*${failCount}:${reason})")
                    }
                    // +1 for the separator that follows
                    len += temp.length + 1
                    temp.toString()
                }
            }
            if (discountStr.isNotEmpty()) content.append(discountStr)
        }
        // Any refundBusinessType other than OFFICIAL_PARTIAL_REFUND gets the failure title.
        binding.tvDesc.text = if (item.originInfo.refundBusinessType == RefundBusinessTypeEnum.OFFICIAL_PARTIAL_REFUND.code) "订单退款"
        else "订单退款失败"
        binding.tvTime.text = item.date
        binding.tvSecondDesc.text = SpannableString(content).apply {
            ranges.forEach {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_red)),
                    it.first,
                    it.second,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
