/*
 * Binds one option cell: its name with an optional price suffix, a count badge, plus and minus
 * buttons, a sold-out tag and grey text when the option can't be sold. SpuAdapter handles the
 * clicks on clRoot, tvReduce and tvPlus. The count controls are shown or hidden first by select
 * type and then again by itemStatus, so itemStatus decides what is finally shown.
 */
package com.raldenex.pos.module.order.orderDetail.spu

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isGone
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemAttributeSelectorBinding
import com.raldenex.pos.module.order.model.SaleStatusEnum
import com.raldenex.pos.module.setting.quickEntry.TextLevelEnum
import com.raldenex.pos.utils.KeyValueUtil

/**
 * SKU规格选项 Adapter
 */
class SpuAttrSelectorAdapter(
    private val isCompact: Boolean = false
) : BaseBindingAdapter<SpuSelectorItem, ItemAttributeSelectorBinding>(ItemAttributeSelectorBinding::inflate) {
    
    /**
     * Text size is looked up once by the stored index; if the index is out of range, the array
     * access throws.
     */
    private val textLevel = TextLevelEnum.values()[KeyValueUtil.textLevelIndex].level
    /**
     * Keeps the name colors of the first bound cell so that cells greyed out earlier get them back
     * once they can be sold again.
     */
    private var defaultNameColors: ColorStateList? = null
    
    init {
        addChildClickViewIds(
            R.id.clRoot,
            R.id.tvReduce,
            R.id.tvPlus
        )
    }
    
    override fun convert(binding: ItemAttributeSelectorBinding, item: SpuSelectorItem) {
        super.convert(binding, item)
        binding.run {
            if (isCompact) {
                val lp = clRoot.layoutParams
                lp.width = 160.dp2px()
                clRoot.layoutParams = lp
            }
            tvSaleOut.gone()
            tvName.textSize = textLevel.toFloat()
            if (defaultNameColors == null) defaultNameColors = tvName.textColors
            
            // 选中数量
            if (item.count >= 1) {
                tagCount.text = "${item.count}"
            } else {
                tagCount.gone()
            }
            
            // 多选显示加价
            var price = ""
            // Single choice puts the price after the name; multi choice shows it as a separate
            // surcharge label and adds no suffix.
            price = if (item.selectTypeEnum == SelectTypeEnum.SELECT_SINGLE) {
                tvMulPrice.gone()
                isCountButtonVisible(false)
                " ¥${item.price.keep2()}"
            } else {
                isCountButtonVisible(true)
                tvMulPrice.run {
                    text = "加¥${item.price.keep2()}"
                    this.show()
                }
                ""
            }
            // A price of zero or less is shown nowhere.
            if (item.price <= 0f) {
                tvMulPrice.gone()
                price = ""
            }
            
            // SKU options never get a suffix, and status 2 also removes it.
            price = initItemWithStatus(item, this, if (!item.isSku) price else "")
            // 售罄和不可用灰显显示，且隐藏加价
            if (item.saleStatus == SaleStatusEnum.SALE_OUT || !item.isAvailable) {
                tvName.setTextColor(Color.parseColor("#999999"))
                tvMulPrice.gone()
            } else {
                defaultNameColors?.let { tvName.setTextColor(it) }
            }
            tvSaleOut.isGone = item.saleStatus != SaleStatusEnum.SALE_OUT
            tvName.text = "${item.name}${price}"
        }
    }
    
    /**
     * Status 0 is unselected with no count controls, 1 is selected without them, 2 is selected
     * with them and plus highlighted and no price, and 3 is selected with them and plus not
     * highlighted; any other value leaves the views as they were.
     */
    private fun initItemWithStatus(item: SpuSelectorItem, binding: ItemAttributeSelectorBinding, price: String): String {
        var finalPrice = price
        binding.run {
            when (item.itemStatus) {
                0 -> {
                    tvName.isSelected = false
                    clRoot.isSelected = false
                    isCountButtonVisible(false)
                }
                1 -> {
                    tvName.isSelected = true
                    clRoot.isSelected = true
                    isCountButtonVisible(false)
                }
                2 -> {
                    tvName.isSelected = true
                    clRoot.isSelected = true
                    isCountButtonVisible(true)
                    tvPlus.isSelected = true
                    finalPrice = ""
                }
                3 -> {
                    tvName.isSelected = true
                    clRoot.isSelected = true
                    isCountButtonVisible(true)
                    tvPlus.isSelected = false
                }
            }
        }
        return finalPrice
    }
}
