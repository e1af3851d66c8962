/*
 * Binds each asset row of a partial refund and lets the user set how much of that asset to refund,
 * either by typing or through payload-driven plus and minus updates. A row with a discount holds
 * an integer count capped at the discount's remainCount. A row without one holds a money amount
 * capped at maxValue. A full bind installs a TextWatcher, kept in the count view's tag, that
 * clamps the input, reports the result with the row position to updateCallback, and toggles plus
 * and minus. Payload binds only rewrite the count text, and that rewrite then passes through the
 * same watcher.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setAvailable
import com.raldenex.baselib.utils.toBigDecimalOrZero
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.DiscountsPlatFormEnum
import com.raldenex.pos.data.enums.PayTypeEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.ItemPartRefundAssetsBinding

import java.math.BigDecimal

/**
 * updateCallback receives the clamped value and the bind-time position after every change to the
 * count text.
 */
class PartRefundAssetsAdapter(val updateCallback: (BigDecimal, Int) -> Unit) : BaseBindingAdapter<PartRefundTempAssets, ItemPartRefundAssetsBinding>(
    ItemPartRefundAssetsBinding::inflate) {

    init {
        // The buttons are only registered as child click views here; this adapter never changes a
        // count on a click by itself.
        addChildClickViewIds(R.id.tv_plus, R.id.tv_minus)
    }

    /**
     * Payload codes for partial rebinds; the payload convert reads only the first payload.
     */
    companion object {
        const val PAYLOADS_PLUS_COUNT = 0
        const val PAYLOADS_MINUS_COUNT = 1
        const val PAYLOADS_UPDATE_COUNT = 2
    }

    override fun convert(binding: ItemPartRefundAssetsBinding, item: PartRefundTempAssets, position: Int, payloads: List<Any>) {
        val currentCount = binding.tvCount.text.toString()
        when (payloads.getOrNull(0)) {
            PAYLOADS_PLUS_COUNT -> {
                // Discount rows count up from item.value, so a value of 2 gives "3". Money rows
                // count up from the displayed text, so "12.50" becomes "13.50".
                val newCount = if (item.inner.discount != null) {
                    (item.value.toInt() + 1).toString()
                } else {
                    currentCount.toBigDecimalOrZero().add(BigDecimal.ONE).toString()
                }
                // If the full bind's watcher is still attached, this setText fires it, so clamping
                // and the callback apply here as well.
                binding.tvCount.setText(newCount)
            }
            PAYLOADS_MINUS_COUNT -> {
                // Unlike plus, the discount branch counts down from the displayed text rather than
                // from item.value.
                val newCount = if (item.inner.discount != null) {
                    (currentCount.toInt() - 1).toString()
                } else {
                    currentCount.toBigDecimalOrZero().subtract(BigDecimal.ONE).toString()
                }
                binding.tvCount.setText(newCount)
            }
            PAYLOADS_UPDATE_COUNT -> {
                binding.tvCount.setText(item.value.toString())
            }
        }

    }

    override fun convert(binding: ItemPartRefundAssetsBinding, item: PartRefundTempAssets, position: Int) {
        super.convert(binding, item)
        val inner = item.inner
        binding.tvName.text = inner.name
        // Drop the watcher left by a previous bind of this recycled view
        if (binding.tvCount.tag != null && binding.tvCount.tag is TextWatcher) {
            binding.tvCount.removeTextChangedListener(binding.tvCount.tag as TextWatcher)
        }
        // These setText calls run after the old watcher has been removed and before the new one is
        // added, so binding a row doesn't trigger the callback.
        binding.tvAssetsAmount.text = if (inner.discount == null) {
            binding.tvCount.setText(item.value.keep2())
            "\u00a5" + inner.maxValue
        } else {
            binding.tvCount.setText(item.value.toInt().toString())
            inner.discount!!.remainCount.toString() + inner.unit
        }
        binding.tvUnit.text = inner.unit

        setIcon(binding.ivAssets, inner.discount?.platform, inner.payType)

        // Plus is enabled only below the cap and minus only above zero. For example, with
        // remainCount 3 and value 3, plus is disabled.
        if (item.inner.discount != null) {
            binding.tvPlus.setAvailable(item.value.toInt() < item.inner.discount!!.remainCount)
            binding.tvMinus.setAvailable(item.value.toInt() > 0)
        } else {
            binding.tvPlus.setAvailable(item.value < item.inner.maxValue)
            binding.tvMinus.setAvailable(item.value > BigDecimal.ZERO)
        }

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvCount.removeTextChangedListener(this)
                if (inner.discount == null) {
                    // The checks run in order: above maxValue, then negative, then more than two
                    // decimals. Otherwise the text is normalised, unless it ends in '.', which
                    // leaves an entry like "5." open for further typing.
                    if (s.toString().toBigDecimalOrZero() > (item.inner.maxValue)) {
                        binding.tvCount.setText(item.inner.maxValue.keep2())
                    } else if (s.toString().toBigDecimalOrZero() < BigDecimal.ZERO) {
                        binding.tvCount.setText("0.00")
                    } else if (s.toString().toBigDecimalOrZero().scale() > 2) {
                        binding.tvCount.setText(s.toString().toBigDecimalOrZero().keep2())
                    } else if (!s.isNullOrEmpty() && s.last() != '.') {
                        binding.tvCount.setText(s.toString().toBigDecimalOrZero().toString())
                    }

                } else {
                    // Text that doesn't parse counts as 0 for the upper check, and as -1 for the
                    // lower check, which rewrites it to "0".
                    val inputCount: Int = s.toString().toIntOrNull() ?: 0
                    if (inputCount > inner.discount!!.remainCount) {
                        binding.tvCount.setText(inner.discount!!.remainCount.toString())
                    } else if ((s.toString().toIntOrNull() ?: -1) < 0) {
                        binding.tvCount.setText("0")
                    }
                }
                // setText resets the cursor, so it is moved back to the end for continued typing.
                binding.tvCount.setSelection(binding.tvCount.text.length)
                binding.tvCount.addTextChangedListener(this)
                // The value reported comes from the text after clamping, not from the raw input.
                val inputCount = binding.tvCount.text.toString().toBigDecimalOrZero()
                updateCallback.invoke(inputCount,position)
                if (item.inner.discount != null) {
                    binding.tvPlus.setAvailable(inputCount.toInt() < item.inner.discount!!.remainCount)
                    binding.tvMinus.setAvailable(inputCount.toInt() > 0)
                } else {
                    binding.tvPlus.setAvailable(inputCount < item.inner.maxValue)
                    binding.tvMinus.setAvailable(inputCount > BigDecimal.ZERO)
                }
            }

        }

        binding.tvCount.addTextChangedListener(textWatcher)
        binding.tvCount.tag = textWatcher

        // A non-null overTimeReason is shown as a warning and disables both buttons, overriding
        // the states set above.
        binding.tvWarn.visibility = if (inner.discount?.overTimeReason.let {
                if (it == null) {
                    false
                } else {
                    binding.tvWarn.text = it
                    binding.tvPlus.setAvailable(false)
                    binding.tvMinus.setAvailable(false)
                    true
                }
            }
        ) View.VISIBLE else View.GONE
        // The count can be edited only while no warning is shown.
        binding.tvCount.isEnabled=!(binding.tvWarn.visibility==View.VISIBLE)
    }

    /**
     * A discount platform takes precedence over payType; an unmatched platform code keeps the
     * default icon.
     */
    private fun setIcon(iv: ImageView, discountType: Int?, payType: Int?) {
        var res = R.drawable.icon_assets_other
        if (discountType != null) {
            when (discountType) {
                DiscountsPlatFormEnum.MeiTuanFood.code -> {
                    res = R.drawable.icon_assets_meituan
                }
                DiscountsPlatFormEnum.MeiTuanSelf.code -> {
                    res = R.drawable.icon_assets_meituan
                }
                DiscountsPlatFormEnum.MeiTuanDianPing.code -> {
                    res = R.drawable.icon_assets_meituan
                }
                DiscountsPlatFormEnum.KouBei.code -> {
                    res = R.drawable.icon_assets_koubei
                }
                DiscountsPlatFormEnum.DouYin.code -> {
                    res = R.drawable.icon_assets_douyin
                }
                DiscountsPlatFormEnum.AliPay.code -> {
                    res = R.drawable.icon_assets_alipay
                }
                DiscountsPlatFormEnum.KuaiShou.code -> {
                    res = R.drawable.icon_assets_ks
                }
                DiscountsPlatFormEnum.Other.code -> {
                    res = R.drawable.icon_assets_discount
                }
                else -> {}
            }
        } else {
            // A null payType is treated as 0.
            when ((payType ?: 0).toLong()) {
                PayTypeEnum.Wechat.value -> {
                    res = R.drawable.icon_assets_wechat
                }
                PayTypeEnum.Alipay.value -> {
                    res = R.drawable.icon_assets_alipay
                }
                PayTypeEnum.Cash.value, PayTypeEnum.Balance.value, PayTypeEnum.GiftCardPay.value -> {
                    res = R.drawable.icon_assets_cash
                }
                else -> {
                    // An unmatched pay type at or below CustomPay.value gets the custom icon; a
                    // higher one keeps the default.
                    if ((payType ?: 0).toLong() <= PayTypeEnum.CustomPay.value) {
                        res = R.drawable.icon_assets_custom
                    }
                }
            }
        }
        // Glide loads the chosen drawable resource into the row's image view.
        Glide.with(context).load(res).into(iv)
    }
}
