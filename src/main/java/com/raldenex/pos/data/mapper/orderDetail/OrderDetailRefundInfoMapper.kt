/*
 * Turns an order-detail response's partial-refund records into a refund info model that lists, for
 * each record, label/value rows (time, operator, after-sale owner, reason, damage flag, quantity,
 * total), plus the refund content, box refund amount and business type. The result is null when
 * there are no refund records or when the order's platform is in
 * OrderPlatformUtil.refundGoodsInfoPlatforms. Any exception thrown while mapping any record is
 * printed and logged, and null is returned, so one bad record drops the whole section.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.data.enums.toRefundBusinessTypeEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.orderCenter.detail.OrderDetailItem
import com.raldenex.pos.module.orderCenter.detail.append
import com.raldenex.pos.utils.OrderPlatformUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class OrderDetailRefundInfoMapper @Inject constructor(private val wrapperInfoMapper: OrderDetailContentInfoMapper) {

    private val discountItemMapper = DiscountItemMapper()

    fun map(resp: OrderDetailResp): OrderDetailModel.RefundInfo? {
        try {
            val partRefundDetails = resp.partRefundDetails
            if (partRefundDetails.isNullOrEmpty()) return null

            //判断是否需要显示退款商品信息
            if (OrderPlatformUtil.refundGoodsInfoPlatforms.contains(resp.orderBaseInfo.platform)) return null

            val refundItems = partRefundDetails.map { orderDetail ->
                val refundInfo = mutableListOf<OrderDetailItem>()
                // shCreateTime is read as epoch milliseconds and formatted in the device's default
                // locale; a new formatter is built for each record.
                val refundDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(orderDetail.shCreateTime))
                refundInfo.append("退款时间", refundDate)
                refundInfo.append("操作人", orderDetail.userName ?: "-")
                // Only "shop" and "brand" get a label; any other value, including null, shows "-".
                val afterSaleDeal = orderDetail.afterSaleDeal.let {
                    when(it) {
                        "shop" -> "门店"
                        "brand" -> "品牌"
                        else -> "-"
                    }
                }
                refundInfo.append("售后归属",  afterSaleDeal)
                // A missing reason gives an empty value rather than a placeholder.
                refundInfo.append("原因", orderDetail.refundReason.orEmpty())
                val damageFlag = if (orderDetail.damageFlag == true) "是" else "否"
                refundInfo.append("是否报损", damageFlag)

                val refundAmountDetail = orderDetail.refundAmountDetailDTO
                val refundAmountDTOS = refundAmountDetail?.refundAmountDTOS.orEmpty()

                //菜品退款数量
                val refundDishQuantityList = orderDetail.refundDiscountDTOS.orEmpty()
                // Each dish entry counts its requested quantity minus failed refunds, e.g. count 3
                // with failCount 1 adds 2; a missing result counts as zero failures.
                val dishesQuantity = refundDishQuantityList.sumOf { it.count - (it.refundResultDTO?.failCount ?: 0) }

                //套餐退款数量
                val refundQuantity = orderDetail.details.sumOf { detail ->
                    (detail.attrs?.sumOf { it.attrDTO.refundCount ?: 0 } ?: 0) + (detail.partRefundSkuCount ?: 0)
                }
                // The shown quantity adds both sums, e.g. 2 attribute refunds plus 1 SKU refund
                // plus 2 dishes shows "5".
                refundInfo.append("退款数量", "${refundQuantity + dishesQuantity}")

                // With per-channel amounts the text joins "channel:¥amount" parts with "+", e.g.
                // two channels of 5 and 3 give "A:¥5+B:¥3"; otherwise the record's single amount
                // is used.
                val refundAmount = if (refundAmountDTOS.isNotEmpty()) {
                    refundAmountDTOS.joinToString(separator = "+") {
                        it.payChannelStr + ":¥${it.refundAmount}"
                    }
                } else "¥${orderDetail.amount}"

                //按渠道退款时，仅在退款成功时展示退款合计
                if (refundAmountDTOS.isNotEmpty()) {
                    // refundAmountDetailDTO here is the same object as refundAmountDetail above; a
                    // null or false successFlag hides the total row for channel refunds.
                    if (orderDetail.refundAmountDetailDTO?.refundResultDTO?.successFlag == true) {
                        refundInfo.append("退款合计", refundAmount)
                    }
                } else refundInfo.append("退款合计", refundAmount)

                // refundContent comes from the injected content mapper, which is given the same
                // refund record.
                OrderDetailModel.RefundDetailItem(
                    boxRefundAmount = orderDetail.boxRefundAmount,
                    refundDescs = refundInfo,
                    refundContent = wrapperInfoMapper.map(orderDetail),
                    businessType = orderDetail.refundBusinessType.toRefundBusinessTypeEnum()
                )
            }
            return OrderDetailModel.RefundInfo(refundDetails = refundItems)
        } catch (e: Exception) {
            e.printStackTrace()
            UploadLogUtil.addLogicToPush("OrderDetailRefundInfoMapper:解析失败：${e.message}")
            return null
        }
    }
}
