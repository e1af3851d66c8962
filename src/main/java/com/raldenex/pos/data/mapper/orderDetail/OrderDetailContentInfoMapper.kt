/*
 * Turns a partial-refund detail into one flat list of content items. Each goods entry becomes a
 * goods item, with attribute text, remarks and a count description built along the way. The refund
 * discount entries follow, mapped through DiscountItemMapper and kept only when their type is a
 * part-refund type. Any exception discards the whole result, is logged, and yields an empty list.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.dot
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.enums.DiscountTypeEnum.Companion.isPartRefundType
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.utils.OrderAttrUtil
import java.math.BigDecimal
import javax.inject.Inject

class OrderDetailContentInfoMapper @Inject constructor() {
    /**
     * This single instance is reused for every refund discount DTO in map.
     */
    private val discountItemMapper: DiscountItemMapper = DiscountItemMapper()

    /**
     * 映射部分退款详情为内容信息
     * @param detail 部分退款详情数据
     * @return 商品项与部分退款优惠项列表
     */
    fun map(detail: OrderDetailResp.PartRefundDetail): List<OrderDetailModel.OrderDetailContentItem> {
        // One try wraps both conversions, so a failure in any one entry drops every item, not just
        // that entry.
        try {
            // 转换商品数据列表
            val goodsList = detail.details.map { info ->
                // 组装规格属性
                val attrsStr = buildString {
                    // A null attrs list leaves the attribute text empty.
                    info.attrs?.apply {
                        forEachIndexed { index, dto ->
                            if (dto.attrDTO.skuId == null && dto.attrDTO.attrType != 1) {
                                // 古法属性+口味，不展示数量部分
                                append(dto.attrDTO.attributeName)
                            } else {
                                // An attribute that has a skuId, or has attrType 1, shows its
                                // quantity, so num 2 gives "2x" followed by the attribute name.
                                append("${dto.num}x${dto.attrDTO.attributeName}")
                            }
                            //带属性直接拼接口味
                            val attrs = OrderAttrUtil.getAttrDesc(dto)
                            // The extra description from OrderAttrUtil is appended in parentheses
                            // only when it is non-empty.
                            if (attrs.isNotEmpty()) {
                                append("($attrs)")
                            }
                            //非末项追加分隔符：无 skuId 用逗号，否则换行
                            if (index != lastIndex) {
                                // The separator depends on the current attribute's skuId, not on
                                // the next one's.
                                if (dto.attrDTO.skuId == null) {
                                    append("，")
                                } else {
                                    append("\n")
                                }
                            }
                        }
                    }
                }

                // 组装备注信息
                val remarkStr = info.ext?.remarkInfo?.joinToString(separator = "，")

                // 商品数量显示
                val goodCountStr = if (info.productEnum == ProductEnum.WEIGHING_SKU.name) {
                    "${info.saleWeight?.dot(3, true)}${info.saleCnUnit}"
                } else {
                    "${info.skuCount}${info.unitTemplateName ?: "份"}"
                }

                // 转换商品数据
                val itemData = OrderDetailModel.OrderDetailGoodsItem(
                    id = info.id ?: "0",
                    name = "${info.spuName}${if (info.skuName.isNullOrEmpty()) "" else "/${info.skuName}"}",
                    count = info.skuCount,
                    countDesc = goodCountStr,
                    refundMaxSkuCount = info.refundMaxSkuCount,
                    partRefundSkuCount = info.partRefundSkuCount ?: 0,
                    partRefundSkuPrice = info.partRefundSkuPrice?.takeIf { it >= BigDecimal.ZERO } ?: BigDecimal.ZERO,
                    skuCount = info.skuCount,
                    skuId = info.skuId,
                    originPrice = info.originSkuPrice * info.skuCount,
                    totalPrice = info.itemTotalPrice,
                    skuPrice = info.skuPrice,
                    isSend = info.activityType == 13,
                    remark = remarkStr,
                    desc = attrsStr,
                    unitTemplateName = info.unitTemplateName,
                    activityType = info.activityType ?: -1,
                    discountMatchId = info.ext?.discountUniqueId
                )
                // The item built above defaults a null id to "0". It clamps a null or negative
                // partRefundSkuPrice to zero, so -1.5 becomes 0. originPrice is originSkuPrice
                // times skuCount, so 12.50 × 2 gives 25.00. isSend is set when activityType is 13.
                OrderDetailModel.OrderDetailContentItem(good = itemData)
            }

            // 转换优惠项列表
            val partRefundDiscountDTOS = detail.refundDiscountDTOS ?: emptyList()
            // A null refundDiscountDTOS yields no discount items. Each DTO is mapped before
            // filtering, so the filter checks the mapped discount's type, which is null when
            // discount is null.
            val discountItemPartRefundList = partRefundDiscountDTOS
                .map {
                    OrderDetailModel.OrderDetailContentItem(
                        discount = discountItemMapper.map(it)
                    )
                }
                .filter {
                    it.discount?.discountType.isPartRefundType()
                }

            // Goods items always come first, followed by the kept discount items, each in its
            // source order.
            return goodsList + discountItemPartRefundList
        } catch (e: Exception) {
            e.printStackTrace()
            // The message goes to UploadLogUtil, and the caller gets an empty list instead of the
            // exception.
            UploadLogUtil.addLogicToPush("OrderDetailGoodsInfoMapper:解析失败：" + e.message)
            return listOf()
        }
    }
}
