/*
 * Binds each ProductWrapper to an order product cell, showing the name, price (with unit for
 * weighed goods), package label, first activity tag, alias, sold-out or abnormal marker and a
 * cart-count badge. The full convert redraws the whole cell, while the payload convert with
 * PAYLOADS_UPDATE_COUNT refreshes only the badge. isShowCount sits in the companion, so every
 * adapter instance shares it, and allowToShowCount changes it and redraws all rows. textLevel is
 * read once, at construction, and applied to the name size on each bind.
 */
package com.raldenex.pos.module.order.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemOrderProductsBinding
import com.raldenex.pos.module.order.model.PackageStatusEnum
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.module.order.model.ProductWrapper
import com.raldenex.pos.module.order.model.SaleStatusEnum
import com.raldenex.pos.module.order.model.getWeighUnit
import com.raldenex.pos.module.order.model.isWeighGoods
import com.raldenex.pos.module.setting.quickEntry.TextLevelEnum
import com.raldenex.pos.utils.KeyValueUtil

class ProductAdapter :
    BaseBindingAdapter<ProductWrapper, ItemOrderProductsBinding>(ItemOrderProductsBinding::inflate) {

    companion object {
        /**
         * Starts from the stored preference. Because it is companion state, calling
         * allowToShowCount on one adapter also changes what any other instance shows on its next
         * bind.
         */
        private var isShowCount = KeyValueUtil.isShowProductCount

        const val PAYLOADS_UPDATE_COUNT = 999
    }

    /**
     * Resolved from the stored index when the adapter is created, so later preference changes only
     * take effect if this field is reassigned.
     */
    var textLevel = TextLevelEnum.values()[KeyValueUtil.textLevelIndex].level

    override fun convert(
        binding: ItemOrderProductsBinding,
        item: ProductWrapper
    ) {
        super.convert(binding, item)
        val productDto = item.productDto
        // The badge needs both a positive count and counting enabled; for example, a count of 0
        // hides it even when counting is allowed.
        binding.tagCount.visibility = if (item.cartCount > 0 && isShowCount) View.VISIBLE else View.GONE
        if(isShowCount){
            binding.tagCount.text = item.cartCount.toString()
        }
        binding.tvName.text = productDto.name
        if (productDto.isWeighGoods()) {
            binding.tvShowPrice.text = "¥${productDto.showPrice}/${productDto.getWeighUnit().title}"
        } else {
            binding.tvShowPrice.text = "¥${productDto.showPrice}"
        }
        binding.tvPackageLabel.visibility = if (productDto.productEnum == ProductEnum.PACKAGE_SPU) {
                View.VISIBLE
            } else {
            View.GONE
        }
        // The tag appears only for items that are on sale and have a normal package status, and
        // only the first activity's tag is drawn.
        if (!productDto.activities.isNullOrEmpty() && productDto.saleStatus == SaleStatusEnum.SALE_IN && productDto.packageStatus == PackageStatusEnum.NORMAL) {
            binding.tvActivities.show()
            productDto.activities!![0].tag?.let {
                binding.tvActivities.text = it.name
                val gd = GradientDrawable()
                gd.cornerRadius = 4f
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
                // Catching it keeps the bind going, and the drawable is still applied with
                // whatever colors were set before the failure.
                try {
                    binding.tvActivities.setTextColor(Color.parseColor(it.fontColor ?: "#D80000"))
                    gd.setColor(Color.parseColor(it.backColor ?: "#FFFFFF"))
                    gd.setStroke(2, Color.parseColor(it.borderColor ?: "#FFFFFF"))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                binding.tvActivities.background = gd
            }
        } else {
            binding.tvActivities.gone()
        }
        binding.tvAliasName.text = productDto.aliasName
        binding.tvAliasName.visibility =
            if (productDto.aliasName.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Sold-out or abnormal items get the grey background; all other items get the white one.
        if (productDto.saleStatus != SaleStatusEnum.SALE_OUT && productDto.packageStatus != PackageStatusEnum.ABNORMAL) {
            binding.productBg.background =
                AppCompatResources.getDrawable(context, R.drawable.bg_r4_white_stroke_dd)
        } else {
            binding.productBg.background =
                AppCompatResources.getDrawable(context, R.drawable.bg_r4_ee_stork_dd)
        }

        // Sold-out takes precedence, so an item that is both sold out and abnormal shows only the
        // sold-out marker.
        if (productDto.saleStatus == SaleStatusEnum.SALE_OUT) {
            binding.ivSaleOut.show()
            binding.tvAbnormal.gone()
        } else {
            if (productDto.packageStatus == PackageStatusEnum.ABNORMAL) {
                binding.tvAbnormal.show()
                binding.ivSaleOut.gone()

            } else {
                binding.ivSaleOut.gone()
                binding.tvAbnormal.gone()
            }
        }
        binding.tvName.textSize = textLevel.toFloat()
    }
    fun allowToShowCount(isAllow:Boolean){
        // Returning early when the value is unchanged avoids a needless full redraw.
        if(isAllow == isShowCount){
            return
        }
        isShowCount = isAllow
        notifyDataSetChanged()
    }

    override fun convert(
        binding: ItemOrderProductsBinding,
        item: ProductWrapper,
        position: Int,
        payloads: List<Any>
    ) {
        // Only payloads[0] is examined; any value other than PAYLOADS_UPDATE_COUNT leaves the cell
        // as it is.
        val payload = payloads[0]
        when (payload) {
            PAYLOADS_UPDATE_COUNT -> {
                updateCount(binding, item)
            }
        }
    }

    private fun updateCount(
        holder: ItemOrderProductsBinding,
        item: ProductWrapper,
    ) {
        // Uses the same visibility rule as the full bind, so a count change refreshes the badge
        // without rebinding the name, price or tags.
        holder.tagCount.visibility = if (item.cartCount > 0 && isShowCount) View.VISIBLE else View.GONE
        if(isShowCount){
            holder.tagCount.text = item.cartCount.toString()
        }
    }
}
