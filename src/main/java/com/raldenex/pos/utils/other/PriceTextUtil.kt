/*
 * Builds the price CharSequence shown for a cart item. It is either a plain yuan amount or a
 * styled pair with the original total price struck through in gray. getFinalPriceText and
 * getFinalPriceTextInMakeOrder choose the case from the CartItem flags, then delegate to one of
 * the two span builders. The first builder puts the prices side by side with the new one in red,
 * and the second stacks the new price above the struck one.
 */
package com.raldenex.pos.utils.other

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import com.raldenex.baselib.utils.removeZero
import com.raldenex.pos.module.order.model.CartItemWrapper
import java.math.BigDecimal

object PriceTextUtil {
    fun getFinalPriceText(itemWrapper: CartItemWrapper) : CharSequence {
        val cartItem = itemWrapper.cartItem
        val orderDetailInfo = cartItem.orderDetailInfo
        // isSend is checked first, so a gifted item shows the struck total and ¥0 even when it
        // also has a goods discount.
        return if (cartItem.isSend()) {
            getGoodsDiscountPriceText(
                BigDecimal(orderDetailInfo.itemTotalPrice.toString()).removeZero(),
                "0"
            )
        } else {
            if (cartItem.isGoodsDiscount()) {
                getGoodsDiscountPriceText(
                    BigDecimal(orderDetailInfo.itemTotalPrice.toString()).removeZero(),
                    itemWrapper.shownPriceAmount.removeZero()
                )
            } else {
                "\u00a5${itemWrapper.shownPriceAmount.removeZero()}"
            }
        }
    }

    fun getFinalPriceTextInMakeOrder(itemWrapper: CartItemWrapper): CharSequence {
        val cartItem = itemWrapper.cartItem
        val orderDetailInfo = cartItem.orderDetailInfo
        return if (cartItem.isSend()) {
            getUpdatedMakeOrderPriceText(
                BigDecimal(orderDetailInfo.itemTotalPrice.toString()).removeZero(),
                "0",
            )
        } else {
            if (cartItem.isGoodsDiscount()) {
                getUpdatedMakeOrderPriceText(
                    BigDecimal(orderDetailInfo.itemTotalPrice.toString()).removeZero(),
                    itemWrapper.shownPriceAmount.removeZero()
                )
            } else if (itemWrapper.isSpecialPrice && !cartItem.isFulfil()) {
                getUpdatedMakeOrderPriceText(
                    BigDecimal(orderDetailInfo.itemTotalPrice.toString()).removeZero(),
                    itemWrapper.shownPriceAmount.removeZero()
                )
            }
            else {
                "\u00a5${itemWrapper.shownPriceAmount.removeZero()}"
            }
        }
    }

    /**
     * Same layout as getGoodsDiscountPriceText with a fixed new amount of 0, taking the raw price
     * string without removeZero.
     */
    fun getSendPriceText(price: String): CharSequence {
        val priceText = "\u00a5${price}"
        val sp = SpannableString("$priceText  \u00a50")
        val strStyle = StrikethroughSpan()
        val grayStyle = ForegroundColorSpan(Color.parseColor("#C0C4CC"))
        val redStyle = ForegroundColorSpan(Color.parseColor("#DC1E37"))
        sp.setSpan(grayStyle, 0, priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(strStyle, 0, priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(redStyle, priceText.length, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }

    /**
     * Yields "¥old  ¥new", with gray and strikethrough over the old part and red from its end to
     * the string end, spaces included. For example, old "12.5" and new "10" give "¥12.5  ¥10",
     * with the old part at 0..5 and red at 5..10.
     */
    fun getGoodsDiscountPriceText(oldAmount: String, newAmount: String): CharSequence {
        val priceText = "\u00a5${oldAmount}"
        val sp = SpannableString("$priceText  \u00a5$newAmount")
        val strStyle = StrikethroughSpan()
        val grayStyle = ForegroundColorSpan(Color.parseColor("#C0C4CC"))
        val redStyle = ForegroundColorSpan(Color.parseColor("#DC1E37"))
        sp.setSpan(grayStyle, 0, priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(strStyle, 0, priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(
            redStyle,
            priceText.length,
            sp.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sp
    }

    fun getUpdatedMakeOrderPriceText(oldAmount: String, newAmount: String): CharSequence {
        val priceText = "\u00a5${oldAmount}"
        // The new price on the first line gets no span and keeps the TextView's own color.
        val priceTextNew = "\u00a5$newAmount\n$priceText"
        val sb = SpannableString(priceTextNew)
        val strStyle = StrikethroughSpan()
        val grayStyle = ForegroundColorSpan(Color.parseColor("#C0C4CC"))
        // the old price is the second line, so take its last occurrence
        val index = sb.lastIndexOf(priceText)
        sb.setSpan(
            grayStyle,
            index,
            index + priceText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(strStyle, index, index + priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }
}
