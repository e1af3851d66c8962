/*
 * Builds the display text for one ordered product: a header line of the product name, the optional
 * variant in brackets and the count, then an optional grey block listing its attributes.
 * getGoodsFullDesc calls getGoodsSubDesc and adds that block on a new line only when it is not
 * empty.
 */
package com.raldenex.pos.module.orderCenter.detail.util

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.utils.OrderAttrUtil

object OrderDetailGoodsUtil {
    fun getGoodsFullDesc(goods: OrderDetailResp.ProductInfo): SpannableStringBuilder {
        val spuName = goods.spuName
        val skuName = goods.skuName
        // An empty or null skuName gives only spuName, so spuName "Latte", skuName "Large" and
        // count 2 give "Latte(Large)*2".
        val spuDesc = if (skuName.isNullOrEmpty()) spuName else "${spuName}(${skuName})"
        val full = SpannableStringBuilder(spuDesc + "*" + goods.skuCount)
        val subDescSb = getGoodsSubDesc(goods)
        if (subDescSb.isNotEmpty()) {
            full.append("\n").append(subDescSb)
        }
        return full
    }

    fun getGoodsSubDesc(goods: OrderDetailResp.ProductInfo): SpannableString {
        val attrs = goods.attrs
        // The empty span makes the caller's isNotEmpty check skip the newline.
        if (attrs.isNullOrEmpty()) return SpannableString("")

        val sb1 = StringBuilder()
        for ((index, attr) in attrs.withIndex()) {
            // Only entries with no skuId and an attrType other than 1 show a bare name; all others
            // show "- name*num".
            if (attr.attrDTO.skuId == null && attr.attrDTO.attrType != 1) {
                sb1.append(attr.attrDTO.attributeName)
            } else {
                sb1.append("- ${attr.attrDTO.attributeName}*${attr.num}")
            }

            val desc = OrderAttrUtil.getAttrDesc(attr)

            if (desc.isNotEmpty()) {
                sb1.append("($desc)")
            }
            // No separator follows the last entry; an entry without a skuId is followed by a
            // full-width comma, otherwise by a newline.
            if (index != attrs.lastIndex) {
                if (attr.attrDTO.skuId == null) {
                    sb1.append("，")
                } else {
                    sb1.append("\n")
                }

            }
        }
        val span = SpannableString(sb1)
        // The grey colour covers the whole attribute text.
        span.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
