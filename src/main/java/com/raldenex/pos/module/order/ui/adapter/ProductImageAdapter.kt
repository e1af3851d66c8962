/*
 * Binds each ProductWrapper into a product tile showing its image, name, price, first activity
 * tag, sale or package status and cart-count badge. The full convert redraws the whole tile, while
 * the payload convert only refreshes the badge when it gets PAYLOADS_UPDATE_COUNT. Whether the
 * badge may show lives in the companion's isShowCount, so every instance shares it;
 * allowToShowCount changes it and rebinds all rows. Name text size comes from textLevel, which is
 * read once when the adapter is built.
 */
package com.raldenex.pos.module.order.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemOrderProductsImgBinding
import com.raldenex.pos.module.order.model.PackageStatusEnum
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.module.order.model.ProductWrapper
import com.raldenex.pos.module.order.model.SaleStatusEnum
import com.raldenex.pos.module.order.model.getWeighUnit
import com.raldenex.pos.module.order.model.isWeighGoods
import com.raldenex.pos.module.setting.quickEntry.TextLevelEnum
import com.raldenex.pos.utils.KeyValueUtil

class ProductImageAdapter : BaseBindingAdapter<ProductWrapper, ItemOrderProductsImgBinding>(
    ItemOrderProductsImgBinding::inflate
) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        binding: ItemOrderProductsImgBinding,
        item: ProductWrapper,
        @SuppressLint("RecyclerView") position: Int
    ) {
        super.convert(binding, item)
        // The badge shows only when counts are allowed and the cart holds at least one of this
        // product, so a count of 0 hides it.
        if (isShowCount) {
            binding.tagCount.visibility = if (item.cartCount > 0) View.VISIBLE else View.GONE
            binding.tagCount.text = item.cartCount.toString()
        } else {
            binding.tagCount.visibility = View.GONE
        }
        val productDto = item.productDto
        //The product is a set meal
        binding.tvPackageLabel.visibility =
            if (productDto.productEnum == ProductEnum.PACKAGE_SPU) View.VISIBLE else View.GONE

        // The image is reloaded only when productBg's tag differs from the first image URL, or
        // from an empty string when there are no URLs.
        if (binding.productBg.tag != (productDto.imageUrl?.firstOrNull() ?: "")) {
            binding.productBg.tag = productDto.imageUrl?.firstOrNull() ?: ""
            // Records the position this request belongs to, so a callback for a view that has
            // since been rebound can be ignored.
            binding.ivProduct.setTag(R.id.ivProduct, position) //防止图片加载错乱
            Glide.with(context)
                .load(productDto.imageUrl?.firstOrNull())
                .apply(
                    RequestOptions.bitmapTransform(RoundedCorners(4))
                )
                .placeholder(R.drawable.product_place_holder)
                .error(R.drawable.product_place_holder)
                .override(binding.ivProduct.width, binding.ivProduct.height)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        //防止图片加载错乱
                        val tag = binding.ivProduct.getTag(R.id.ivProduct) ?: return
                        // A recycled view bound to another position carries a different tag, so a
                        // late result for the old row is dropped.
                        if (tag is Int && position == tag) {
                            binding.ivProduct.setImageDrawable(resource)
                        }
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        // The placeholder is set only when it is not already showing, which skips
                        // redundant drawable swaps.
                        if (binding.ivProduct.drawable != placeholder) {
                            binding.ivProduct.setImageDrawable(placeholder)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (binding.ivProduct.drawable != errorDrawable) {
                            binding.ivProduct.setImageDrawable(errorDrawable)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
        }

        binding.tvName.text = productDto.name
        if (productDto.isWeighGoods()) {
            val weighUnitEnum = productDto.getWeighUnit()
            // For example, a showPrice of 12.5 gives "¥12.5/" followed by the weigh unit's title.
            binding.tvShowPrice.text = "¥${productDto.showPrice}/${weighUnitEnum.title}"
        } else binding.tvShowPrice.text = "¥${productDto.showPrice}"

        //活动标签
        if (!productDto.activities.isNullOrEmpty()
            && productDto.saleStatus == SaleStatusEnum.SALE_IN
            && productDto.packageStatus == PackageStatusEnum.NORMAL
        ) {
            // Only the first activity is shown. The label needs a non-empty list, an in-sale
            // status and a normal package.
            binding.tvActivities.show()
            productDto.activities!![0].tag?.let { tagDto ->
                binding.tvActivities.text = tagDto.name
                val background = GradientDrawable()
                background.cornerRadius = 4f
                // The colors are parsed in order: text, fill, then stroke. A malformed color
                // string throws IllegalArgumentException, which skips the remaining colors but
                // still applies the background below.
                try {
                    binding.tvActivities.setTextColor(
                        Color.parseColor(
                            tagDto.fontColor ?: "#D80000"
                        )
                    )
                    background.setColor(Color.parseColor(tagDto.backColor ?: "#FFFFFF"))
                    background.setStroke(2, Color.parseColor(tagDto.borderColor ?: "#FFFFFF"))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                binding.tvActivities.background = background
            }
        } else {
            binding.tvActivities.gone()
        }

        if (productDto.saleStatus == SaleStatusEnum.SALE_OUT || productDto.packageStatus == PackageStatusEnum.ABNORMAL) {
            // The background is swapped only when productBg's tag does not already hold this
            // resource id, which avoids reloading the drawable.
            if (binding.productBg.tag != R.drawable.bg_r4_ee_stork_dd) {
                binding.productBg.background =
                    AppCompatResources.getDrawable(context, R.drawable.bg_r4_ee_stork_dd)
                binding.productBg.tag = R.drawable.bg_r4_ee_stork_dd
            }

        } else {
            if (binding.productBg.tag != R.drawable.bg_r4_white_stroke_dd) {
                binding.productBg.background =
                    AppCompatResources.getDrawable(context, R.drawable.bg_r4_white_stroke_dd)
                binding.productBg.tag = R.drawable.bg_r4_white_stroke_dd
            }
        }

        // Sold out takes precedence, so a product that is both sold out and has an abnormal
        // package shows the sold-out text.
        binding.tvAbnormalStatus.isVisible =
            if (productDto.saleStatus == SaleStatusEnum.SALE_OUT) {
                binding.tvAbnormalStatus.text = "已售罄"
                true
            } else {
                if (productDto.packageStatus == PackageStatusEnum.ABNORMAL) {
                    binding.tvAbnormalStatus.text = "不满足销售条件"
                    true
                } else false
            }
        // The dimming view follows the status label, so only unavailable products look dimmed.
        binding.dimen.isVisible = binding.tvAbnormalStatus.isVisible

        //商品名称文字大小
        binding.tvName.textSize = textLevel.toFloat()
    }

    override fun convert(
        binding: ItemOrderProductsImgBinding,
        item: ProductWrapper,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the first payload is checked. Any value other than PAYLOADS_UPDATE_COUNT leaves the
        // view untouched.
        when (payloads[0]) {
            PAYLOADS_UPDATE_COUNT -> {
                updateCount(binding, item)
            }
        }
    }

    /**
     * Returns early when nothing changes, which avoids a full redraw. The flag is shared, but only
     * this adapter is told to redraw.
     */
    fun allowToShowCount(isAllow: Boolean) {
        if (isAllow == isShowCount) return
        isShowCount = isAllow
        notifyDataSetChanged()
    }

    private fun updateCount(
        holder: ItemOrderProductsImgBinding,
        item: ProductWrapper
    ) {
        // Uses the same rule as the full bind, so a partial update and a full rebind give the same
        // badge state.
        holder.tagCount.visibility = if (item.cartCount > 0 && isShowCount)
            View.VISIBLE else View.GONE
        if (isShowCount) holder.tagCount.text = item.cartCount.toString()
    }

    //文字大小
    var textLevel = TextLevelEnum.values()[KeyValueUtil.textLevelIndex].level

    companion object {
        /**
         * This payload marker tells the payload convert to refresh only the count badge.
         */
        const val PAYLOADS_UPDATE_COUNT = 999

        /**
         * Initialised once from KeyValueUtil and shared by all adapter instances. After that it
         * changes only through allowToShowCount.
         */
        private var isShowCount = KeyValueUtil.isShowProductCount
    }
}
