/*
 * Builds display text for refund details. The refund text is assembled from optional initiator and
 * confirmation lines, the reason, a voucher phrase, the amount and a fee note. When image URLs
 * exist, that voucher phrase becomes a clickable span that opens showImagePage, which converts the
 * URLs through prepareImages and launches a full-screen preview. getGoodsText separately joins the
 * description of each refunded product, one per line.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.orderCenter.detail.util.OrderDetailGoodsUtil

object RefundDescUtil {

    /**
     * The fee note is left out only when both prices are exactly the string "0"; for example
     * "0.00" with "0" still shows it.
     */
    fun getRefundDesc(
        reason: String,
        refundAmount: String,
        boxPrice: String,
        deliveryPrice: String,
        imageUrls: List<String>,
        adjustInitiator: String? = null,
        resultConfirm: String? = null,
        isShowUser: Boolean = false
    ):
            CharSequence {
        val urlIsEmpty = imageUrls.isEmpty()
        val imgTip = if (urlIsEmpty) "" else "，点击查看凭证"
        val boxAndDeliveryInfo =
            if (boxPrice == "0" && deliveryPrice == "0") "" else " (包含打包费¥${boxPrice}、配送费:¥${deliveryPrice})"
        val text =
            "${if (isShowUser) (adjustInitiator + "\n" + resultConfirm + "\n") else ""}$reason$imgTip\n退款金额 : ¥${refundAmount} $boxAndDeliveryInfo"

        val ssb = SpannableString(text)


        if (!urlIsEmpty) {
            // indexOf takes the first occurrence of the phrase, and the span end of start + 6
            // matches its six characters, so the link covers exactly that phrase.
            val start = text.indexOf("点击查看凭证")
            ssb.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        showImagePage(imageUrls)
                    }

                    // Replaces the default link paint so the phrase is drawn in the parsed color
                    // and underlined.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#DC1E37")
                        ds.isUnderlineText = true
                    }
                },
                start,
                start + 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return ssb
    }

    /**
     * 获取退款商品内容
     */
    fun getGoodsText(goodsDetails: List<OrderDetailResp.ProductInfo>): CharSequence {
        // Empty input returns an empty string; otherwise every product line, the last one
        // included, ends with a newline.
        if (goodsDetails.isEmpty()) return ""
        val spannableStringBuilder = SpannableStringBuilder()
        goodsDetails.forEach {
            spannableStringBuilder.append(OrderDetailGoodsUtil.getGoodsFullDesc(it))
                .append("\n")
        }
        return spannableStringBuilder
    }


    /**
     * Does nothing if there is no current activity; otherwise it opens the preview with the
     * download button hidden.
     */
    fun showImagePage(imageUrls: List<String>) {
        ImagePreview
            .instance
            .setContext(BaseApplication.getInstance().currentActivity?.get() ?: return)
            .setImageInfoList(imageUrls.prepareImages())
            .setShowDownButton(false)
            .start()
    }

    /**
     * Each URL serves as both the thumbnail and the original image, so one URL is loaded for both
     * sizes.
     */
    private fun List<String>.prepareImages(): List<ImageInfo> {
        return map { url ->
            ImageInfo().apply {
                thumbnailUrl = url
                originUrl = url
            }
        }
    }
}
