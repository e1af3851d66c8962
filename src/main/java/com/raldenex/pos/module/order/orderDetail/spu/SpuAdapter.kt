/*
 * Draws each option group as a row with a name, a pick hint and a grid of option cells from
 * SpuAttrSelectorAdapter, and collapses rows that have no options or are SKU groups in group-buy
 * mode. Taps on a cell become addItemNum or reduceItemNum calls on df.mViewModel, keyed by row
 * position and option position, and each add is followed by updateOrderDetail. A SKU group bound
 * with nothing selected gets its first sellable option picked, and that option's name is posted on
 * EVENT_CHOOSE_SKU.
 */
package com.raldenex.pos.module.order.orderDetail.spu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.gone
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemPackageSpuParentBinding
import com.raldenex.pos.module.order.model.SaleStatusEnum
import com.raldenex.pos.utils.KeyValueUtil

/**
 * 套餐加菜：商品属性
 */
class SpuAdapter(private val df: SpuDF, private val isGroupBuy: Boolean = false) :
    BaseBindingAdapter<SpuGroupItem, ItemPackageSpuParentBinding>(ItemPackageSpuParentBinding::inflate) {
    
    /**
     * Replaced on every bind, so it points at the grid of the row bound last; each click listener
     * is set on its own instance through run.
     */
    private lateinit var selectorAdapter: SpuAttrSelectorAdapter
    
    /**
     * Read once when the adapter is built, so a later change to the setting only reaches adapters
     * created after it.
     */
    private val isSpuCompact = KeyValueUtil.isSpuCompactMode
    
    override fun convert(binding: ItemPackageSpuParentBinding, item: SpuGroupItem) {
        super.convert(binding, item)
        // 二级选项列表为空，或团购下的规格组时，不显示当前组
        if (item.items.isNullOrEmpty() ||
            (item.isSkuGroup && isGroupBuy)) {
            // All five views are hidden, not only the root, because a recycled holder may still
            // show an earlier group.
            binding.run {
                clRoot.gone()
                rvDetail.gone()
                tvGroupName.gone()
                tvGroupType.gone()
                rvSelector.gone()
            }
            return
        }
        // Row index of this group; the view model gets it together with the tapped option's index
        // inside the group.
        val parentP = getItemPosition(item)
        binding.run {
            clRoot.visibility = View.VISIBLE
            tvGroupName.visibility = View.VISIBLE
            tvGroupType.visibility = View.VISIBLE
            rvSelector.visibility = View.VISIBLE
            initSelectorRv(this, item, parentP)
            if (item.items.isNullOrEmpty()) return
            tvGroupName.text = item.groupName
            tvGroupType.run {
                text = when {
                    // 多规格：不显示文字
                    item.isSkuGroup -> ""
                    // 多做法显示多选提示
                    item.isPractice -> {
                        // Example: min 1 with max 3 shows the multi-pick hint, min 0 with no max
                        // shows nothing, and any min above 1 shows the hint.
                        if (item.minCount <= 1) {
                            if ((item.maxCount ?: 0) > 1) "(可选多项)" else ""
                        } else "(可选多项)"
                    }
                    else -> setGroupTypeText(item.minCount, item.maxCount)
                }
            }
        }
    }
    
    private fun initSelectorRv(binding: ItemPackageSpuParentBinding, item: SpuGroupItem, parentP: Int) {
        // The cell adapter sets its compact flag from spanCount being 4, so the two counts must
        // change together.
        val spanCount = if (isSpuCompact) 4 else 3
        binding.rvSelector.run {
            layoutManager = GridLayoutManager(context, spanCount)
            selectorAdapter = SpuAttrSelectorAdapter(spanCount == 4)
            adapter = selectorAdapter
            if (isSpuCompact) {
                // Sets zero margins on both the grid and the row root; reassigning layoutParams
                // applies the edited values.
                val margin = 0
                val lp = this.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(margin, margin, margin, margin)
                this.layoutParams = lp
                val lp2 = binding.clRoot.layoutParams as ViewGroup.MarginLayoutParams
                lp2.setMargins(margin, margin, margin, margin)
                binding.clRoot.layoutParams = lp2
            }
        }
        // 默认进入时，SKU规格的组自动选中第一个可售项
        if (item.isSkuGroup) {
            if (item.items?.isAllUnSelected() == true) {
                // If no option is sellable, indexOf gives -1 and the guard below skips the
                // auto-pick.
                val skuFirst = item.items?.firstOrNull { it.saleStatus != SaleStatusEnum.SALE_OUT && it.isAvailable }
                val skuFirstIndex = item.items?.indexOf(skuFirst)
                if (skuFirstIndex != null && skuFirstIndex >= 0) {
                    // The add is posted to run after the current bind, while the SKU event below
                    // is sent at once.
                    binding.root.post {
                        df.mViewModel.addItemNum(parentP, skuFirstIndex)
                    }
                    LiveEventBus.get<String?>("EVENT_CHOOSE_SKU").post(skuFirst?.name)
                }
            }
        }
        selectorAdapter.run {
            setList(item.items)
            setOnItemChildClickListener { _, view, position ->
                val selectorItem = getItem(position)
                when (view.id) {
                    R.id.clRoot -> {
                        // SPU 售罄和不可售不能点击
                        if (selectorItem.saleStatus == SaleStatusEnum.SALE_OUT ||
                            !selectorItem.isAvailable) {
                            return@setOnItemChildClickListener
                        }
                        // 已选中项再次点击：规格组或数量大于 1 时不处理，数量为 1 时取消选中
                        if (selectorItem.itemStatus != 0) {
                            if (item.isSkuGroup) {
                                return@setOnItemChildClickListener
                            }
                            if (selectorItem.count > 1) {
                                return@setOnItemChildClickListener
                            }
                            if (selectorItem.count == 1) {
                                // A multi-select option with count 1 is cleared by a tap only when
                                // its status is 1.
                                if (selectorItem.selectTypeEnum == SelectTypeEnum.SELECT_MUL && selectorItem.itemStatus != 1) {
                                    return@setOnItemChildClickListener
                                }
                                df.mViewModel.reduceItemNum(parentP, position)
                                return@setOnItemChildClickListener
                            }
                        }
                        // 多规格组选中时通知所选规格
                        if (item.isSkuGroup) {
                            LiveEventBus.get<String?>("EVENT_CHOOSE_SKU").post(selectorItem.name)
                        }
                        // Reached when the option is unselected, or selected with a count below 1;
                        // SKU groups only reach here for unselected options.
                        df.mViewModel.addItemNum(parentP, position)
                        df.mViewModel.updateOrderDetail()
                    }
                    R.id.tvPlus -> {
                        df.mViewModel.addItemNum(parentP, position)
                        df.mViewModel.updateOrderDetail()
                    }
                    R.id.tvReduce -> {
                        df.mViewModel.reduceItemNum(parentP, position)
                    }
                }
            }
        }
    }
}
