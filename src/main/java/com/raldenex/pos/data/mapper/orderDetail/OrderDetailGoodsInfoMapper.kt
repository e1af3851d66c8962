/*
 * Turns the response's product list into goods rows for the order detail screen. For each product,
 * map builds a display name from spuName and skuName, and a multi-line attribute description from
 * attrs with OrderAttrUtil descriptions. It then copies counts, prices and refund figures with
 * defaults for missing values. The whole mapping runs inside one try block, so a single failing
 * product empties the entire result.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.dot
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.utils.OrderAttrUtil
import java.math.BigDecimal
import javax.inject.Inject

class OrderDetailGoodsInfoMapper @Inject constructor() {
    fun map(
        productInfos: List<OrderDetailResp.ProductInfo>,
    ): MutableList<OrderDetailModel.OrderDetailGoodsItem> {
        return try {
            productInfos.map { infoDTO ->
                val spu = StringBuilder(infoDTO.spuName)
                if (!infoDTO.skuName.isNullOrEmpty()) {
                    spu.append("/${infoDTO.skuName}")
                }
                val attrString = StringBuilder()
                infoDTO.attrs?.let { attrList ->
                    if (!attrList.isNullOrEmpty()) {
                        // Attributes with a null skuId and an attrType other than 1 show only
                        // their name. All others are prefixed with their count, like "2xName". A
                        // non-empty OrderAttrUtil description is appended in parentheses.
                        attrList.forEachIndexed { index, attrsDTO ->
                            if (attrsDTO.attrDTO.skuId == null &&
                                attrsDTO.attrDTO.attrType != 1
                            ) {
                                attrString.append(attrsDTO.attrDTO.attributeName)
                            } else {
                                attrString.append("${attrsDTO.num}x${attrsDTO.attrDTO.attributeName}")
                            }
                            val desc = OrderAttrUtil.getAttrDesc(attrsDTO)
                            if (desc.isNotEmpty()) {
                                attrString.append("($desc)")
                            }
                            // The separator follows the current attribute, not the next one, and
                            // nothing is appended after the last. For example, a name-only
                            // attribute A followed by an attribute B with skuId set and num 2
                            // gives "A，2xB". If the skuId-set attribute came first, a line break
                            // would separate them instead.
                            if (index != attrList.lastIndex) {
                                if (attrsDTO.attrDTO.skuId == null) { // 老属性（口味一类）
                                    attrString.append("，")
                                } else { // 新属性 加Sku
                                    attrString.append("\n")
                                }
                            }
                        }
                    }
                }
                OrderDetailModel.OrderDetailGoodsItem(
                    id = infoDTO.id ?: "0",
                    name = spu.toString(),
                    count = infoDTO.skuCount,
                    countDesc = if (infoDTO.productEnum == ProductEnum.WEIGHING_SKU.name) {
                        infoDTO.saleWeight?.let { it.dot(3, true) } +
                            infoDTO.saleCnUnit
                    } else {
                            "${infoDTO.skuCount}" +
                                "${infoDTO.unitTemplateName ?: "份"}"
                        },
                    refundMaxSkuCount = infoDTO.refundMaxSkuCount,
                    partRefundSkuCount = infoDTO.partRefundSkuCount ?: 0,
                    partRefundSkuPrice =
                        if (infoDTO.partRefundSkuPrice != null && infoDTO.partRefundSkuPrice!! >= BigDecimal.ZERO) {
                            infoDTO.partRefundSkuPrice!!
                        } else {
                            BigDecimal.ZERO
                        },
                    skuCount = infoDTO.skuCount,
                    skuId = infoDTO.skuId,
                    originPrice = (infoDTO.originSkuPrice * infoDTO.skuCount),
                    totalPrice = infoDTO.itemTotalPrice,
                    skuPrice = infoDTO.skuPrice,
                    activityType = infoDTO.activityType ?: -1,
                    isSend = infoDTO.activityType == 13,
                    remark = infoDTO.ext?.remarkInfo?.joinToString("，"),
                    desc = attrString.toString(),
                    discountMatchId = infoDTO.ext?.discountUniqueId,
                    unitTemplateName = infoDTO.unitTemplateName,
                )
            }.toMutableList()
        } catch (e: Exception) {
            // On any exception, the failure is pushed to the upload log and an empty list is
            // returned for all products.
            e.printStackTrace()
            UploadLogUtil.addLogicToPush("OrderDetailGoodsInfoMapper:解析失败：${e.message}")
            mutableListOf()
        }
    }
}
