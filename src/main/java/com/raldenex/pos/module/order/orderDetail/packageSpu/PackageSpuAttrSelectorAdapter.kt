/*
 * Binds each PackageSpuSelectorItem to an ItemAttributeSelectorBinding cell. Binding builds the
 * name with an add-count suffix, sets the corner badge, the sold-out look and the surcharge label,
 * then maps itemStatus to selection states and count-button visibility. Clicks on the root and on
 * the minus and plus buttons are only registered here as child clicks, so the caller's listener
 * decides selection and counting.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import android.content.res.ColorStateList
import android.graphics.Color
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemAttributeSelectorBinding
import com.raldenex.pos.module.order.model.GroupTypeEnum
import com.raldenex.pos.module.order.model.SaleStatusEnum
import com.raldenex.pos.module.order.orderDetail.spu.isCountButtonVisible
import com.raldenex.pos.module.setting.quickEntry.TextLevelEnum
import com.raldenex.pos.utils.KeyValueUtil

class PackageSpuAttrSelectorAdapter(private val isCompatMode: Boolean = false) : BaseBindingAdapter<PackageSpuSelectorItem, ItemAttributeSelectorBinding>(ItemAttributeSelectorBinding::inflate) {
    /**
     * The text size is read once, when the adapter is built, so a later settings change only
     * affects adapters created afterwards; an index outside the enum range throws here.
     */
    private val textLevel = TextLevelEnum.values()[KeyValueUtil.textLevelIndex].level
    /**
     * Taken from the first bound name view and used to restore the normal color on non-sold-out
     * cells, since recycled views would otherwise keep the grey of an earlier sold-out item.
     */
    private var defaultNameColors: ColorStateList? = null

    init {
        // These ids make the base adapter forward clicks on the cell and on both count buttons to
        // the child-click listener.
        addChildClickViewIds(R.id.clRoot, R.id.tvReduce, R.id.tvPlus)
    }

    override fun convert(binding: ItemAttributeSelectorBinding, item: PackageSpuSelectorItem) {
        super.convert(binding, item)

        if (isCompatMode) {
            // In compat mode every cell is fixed at 160 dp wide.
            binding.clRoot.layoutParams = binding.clRoot.layoutParams.apply {
                width = 160.dp2px()
            }
        }

        binding.run {
            // Counts below 2 show the bare name; for example, addCount 3 shows the full name
            // followed by *3.
            tvName.text = if (item.addCount < 2) item.getFullName()
            else item.getFullName() + "*" + item.addCount
            tvName.setTextSize(textLevel.toFloat())
            if (defaultNameColors == null) defaultNameColors = tvName.textColors
            // 角标
            if (item.showNum >= 1) {
                tagCount.text = item.showNum.toString()
            } else {
                tagCount.gone()
            }

            tvMulPrice.gone()
            if(item.saleStatus==SaleStatusEnum.SALE_OUT) {
                tvName.setTextColor(Color.parseColor("#999999"))
                tvSaleOut.show()
            } else {
                defaultNameColors?.let { tvName.setTextColor(it) }
                tvSaleOut.gone()
            }
            // Fixed groups start with the count buttons visible. initItemWithStatus runs next and,
            // for statuses 0 to 3, overrides this, so the order of these two calls matters.
            val isFixedAttrs = item.groupTypeEnum == GroupTypeEnum.FIXED
            binding.isCountButtonVisible(isFixedAttrs)
            initItemWithStatus(item, binding)
            // The surcharge shows only for items on sale with a positive addPrice; for example,
            // addPrice 2 shows 加¥2, while sold-out items never show it.
            if (item.addPrice > 0 && item.saleStatus == SaleStatusEnum.SALE_IN){
                tvMulPrice.show()
                tvMulPrice.text = "加¥${item.addPrice}"
            } else {
                tvMulPrice.gone()
            }
        }
    }

    /**
     * Status 1 selects the cell without count buttons. Statuses 2 and 3 select it with buttons and
     * differ only in whether tvPlus is selected. Any other value changes nothing and keeps the
     * visibility set for fixed groups.
     */
    private fun initItemWithStatus(item: PackageSpuSelectorItem, binding: ItemAttributeSelectorBinding) {
        when (item.itemStatus) {
            // 隐藏
            0 -> {
                binding.tvName.isSelected = false
                binding.clRoot.isSelected = false
                binding.isCountButtonVisible(false)
            }
            1 -> {
                binding.tvName.isSelected = true
                binding.clRoot.isSelected = true
                binding.isCountButtonVisible(false)
            }
            // 显示加
            2 -> {
                binding.tvName.isSelected = true
                binding.clRoot.isSelected = true
                binding.isCountButtonVisible(true)
                binding.tvPlus.isSelected = true
            }
            // 显示减
            3 -> {
                binding.tvName.isSelected = true
                binding.clRoot.isSelected = true
                binding.isCountButtonVisible(true)
                binding.tvPlus.isSelected = false
            }
        }
    }
}
