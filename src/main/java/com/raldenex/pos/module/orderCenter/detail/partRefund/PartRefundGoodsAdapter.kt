/*
 * Binds each refundable goods row of a partial refund to its item view, showing name, count,
 * refund ceiling, discount badge and a reference refund amount. The full bind installs a per-row
 * text watcher on the count field and keeps it in the field's tag, so the next bind of a recycled
 * view can remove it first. Typed counts are clamped to 0..refundMaxSkuCount and passed to the
 * optional callback. When that callback yields null, the adapter stores the count in the item
 * itself.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setAvailable
import com.raldenex.baselib.utils.toBigDecimalOrZero
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.enums.DiscountTypeEnum.Companion.isPartRefundType
import com.raldenex.pos.data.enums.DiscountsPlatFormEnum
import com.raldenex.pos.databinding.ItemPartRefundGoodsBinding

import java.math.BigDecimal

import logcat.logcat

/**
 * isAdjust sets the plus button's ceiling on bind: goodsInner.count when true, refundMaxSkuCount
 * otherwise. A non-null callback result is shown as the count text, and the adapter then leaves
 * item.count alone.
 */
class PartRefundGoodsAdapter(
    private var isAdjust: Boolean,
    private val editTextWatcherCallback: ((PartRefundTempGoods, Int, Int) -> BigDecimal?)? = null
    ) :
    BaseBindingAdapter<PartRefundTempGoods, ItemPartRefundGoodsBinding>(ItemPartRefundGoodsBinding::inflate) {
    /**
     * These values are matched against the first payload, and PAYLOADS_PLUS_COUNT doubles as the
     * index that reads it.
     */
    companion object{
        const val PAYLOADS_PLUS_COUNT = 0
        const val PAYLOADS_MINUS_COUNT = 1
        const val PAYLOADS_UPDATE_COUNT = 2
    }
    init {
        // 加入需要做事件的view
        addChildClickViewIds(R.id.tv_plus, R.id.tv_minus, R.id.tvCount)
    }

    /**
     * Only the first payload is checked, and it shows item.count plus or minus one without
     * changing item.count. PAYLOADS_UPDATE_COUNT and any other payload leave the view untouched.
     */
    override fun convert(
        binding: ItemPartRefundGoodsBinding,
        item: PartRefundTempGoods,
        position: Int,
        payloads: List<Any>
    ) {
        when(payloads.getOrNull(PAYLOADS_PLUS_COUNT)){
            PAYLOADS_MINUS_COUNT -> {
                // 更新数量减一
                binding.tvCount.setText((item.count - 1).toString())
            }
            PAYLOADS_PLUS_COUNT -> {
                // 更新数量加一
                binding.tvCount.setText((item.count + 1).toString())
            }
            PAYLOADS_UPDATE_COUNT -> {
            }
            else -> {}
        }

    }

    override fun convert(binding: ItemPartRefundGoodsBinding, item: PartRefundTempGoods, position: Int) {
        val goodsInner = item.goodsInner
        binding.tvName.text = goodsInner.name
        // Detaching the previous bind's watcher keeps the setText below from running another row's
        // logic against this item.
        if(binding.tvCount.tag != null && binding.tvCount.tag is TextWatcher){
            binding.tvCount.removeTextChangedListener(binding.tvCount.tag as TextWatcher)
        }
        binding.tvCount.setText(item.count.toString())
        binding.tvMinus.setAvailable(item.count != 0)
        // Gift items and part-refund activity types get no reference amount. For other items it
        // stays empty until the count is edited.
        binding.tvRefundReferAmount.visibility = if (goodsInner.isSend || goodsInner.activityType.isPartRefundType()) View.GONE else View.VISIBLE
        binding.tvRefundReferAmount.text = ""
        //加号放开限制
        if (isAdjust){
            binding.tvPlus.setAvailable(item.count != item.goodsInner.count)
        }else{
            binding.tvPlus.setAvailable(item.count != item.goodsInner.refundMaxSkuCount)
        }
        binding.tvRefundMaxCount.text = goodsInner.refundMaxSkuCount.toString() + "份"
        binding.tvDetails.visibility = if (goodsInner.desc == null) View.GONE else View.VISIBLE
        binding.tvDetails.text = goodsInner.desc
        setDiscountTag(goodsInner.isSend,item.discountPlatform,binding.tvDiscount,binding.ivAssets)
        /*
        监听输入
         */
        val tempWatch = object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                logcat { "dbg textChange$position new:${item.count} old:${s.toString().toIntOrNull() ?: 0}| watcher:${this}" }
                // Matching text and count means nothing changed, which also ends the echo from the
                // adapter's own setText. Unparseable text counts as 0.
                if(s.toString().toIntOrNull() ?: 0 == item.count) return
                // Removed so that the setText calls below do not re-enter this watcher.
                binding.tvCount.removeTextChangedListener(this)
                // With refundMaxSkuCount 3, "5" becomes 3, "2" stays 2, and "", "0" or "-1" become
                // 0.
                val maxCount = if (s.toString().toIntOrNull() ?: 0 > item.goodsInner.refundMaxSkuCount){
                    item.goodsInner.refundMaxSkuCount
                }else if(s.toString().toIntOrNull() ?: -1 > 0){
                    s.toString().toIntOrNull()?:0
                }else{
                    0
                }
                // A non-null callback result only replaces the text. Otherwise the adapter stores
                // the clamped count and refreshes both buttons against refundMaxSkuCount.
                editTextWatcherCallback?.invoke(item,maxCount,position)?.let {
                    binding.tvCount.setText(it.toString())
                }?: kotlin.run {
                    item.count = maxCount
                    binding.tvCount.setText(maxCount.toString())
                    binding.tvPlus.setAvailable(maxCount < item.goodsInner.refundMaxSkuCount)
                    binding.tvMinus.setAvailable(maxCount > 0)
                }
                logcat { "dbg watcher addTextChangedListener${position} watcher${this}" }
                // editext焦点不在的时候 会自动设置到初始位置
                if (!binding.tvCount.isFocused) {
                    binding.tvCount.requestFocus()
                }
                binding.tvCount.setSelection(binding.tvCount.text.length)
                binding.tvCount.addTextChangedListener(this)
                //计算退款参考金额
                val currentCount = binding.tvCount.text.toString().toBigDecimalOrZero()
                binding.tvRefundReferAmount.text = if(currentCount.isZero()){
                    ""
                }else {
                    goodsInner.partRefundSkuPrice.multiply(currentCount).keep2() + "元"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        binding.tvCount.addTextChangedListener(tempWatch)
        // The tag lets the next bind find and remove this watcher.
        binding.tvCount.setTag(tempWatch)
    }

    /**
     * Gifts show the "赠" badge and no platform icon, while other items hide the badge and may show
     * a platform icon.
     */
    private fun setDiscountTag(isSend: Boolean = false, platform: Int? = null, tvDiscount: TextView, iv: ImageView) {
        if (isSend) {
            tvDiscount.visibility = View.VISIBLE
            tvDiscount.text = "赠"
            tvDiscount.background = ContextCompat.getDrawable(tvDiscount.context, R.drawable.bg_e6a23c_r2)
            iv.visibility = View.GONE
        } else {
            tvDiscount.visibility = View.GONE
            val res = when (platform) {
                // The three MeiTuan codes share one icon.
                DiscountsPlatFormEnum.MeiTuanFood.code, DiscountsPlatFormEnum.MeiTuanSelf.code, DiscountsPlatFormEnum.MeiTuanDianPing.code -> R.drawable.icon_assets_meituan
                DiscountsPlatFormEnum.KouBei.code -> R.drawable.icon_assets_koubei
                DiscountsPlatFormEnum.DouYin.code -> R.drawable.icon_assets_douyin
                DiscountsPlatFormEnum.AliPay.code -> R.drawable.icon_assets_alipay
                DiscountsPlatFormEnum.KuaiShou.code -> R.drawable.icon_assets_ks
                DiscountsPlatFormEnum.Other.code -> R.drawable.icon_assets_discount
                else -> R.drawable.icon_assets_other
            }
            // A null or unknown platform falls to icon_assets_other, which hides the icon instead
            // of loading it.
            if (res == R.drawable.icon_assets_other) {
                iv.visibility = View.GONE
            } else {
                iv.visibility = View.VISIBLE
                Glide.with(iv.context).load(res).into(iv)
            }
        }
    }

}
