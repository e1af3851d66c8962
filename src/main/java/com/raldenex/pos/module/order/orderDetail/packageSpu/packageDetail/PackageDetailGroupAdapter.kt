/*
 * Binds each group row of a package detail list. A row is hidden when its group has no items or is
 * a SKU group; otherwise it shows the group name and min/max type text and builds a nested grid of
 * selectable items. Taps in that grid go to the view model of the fragment passed in, keyed by the
 * row's position and the tapped item's position. Adding is followed by updateOrderDetail, reducing
 * is not. The selectorAdapter field is replaced on every bind, so it refers only to the most
 * recently bound row.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu.packageDetail

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemPackageSpuParentBinding
import com.raldenex.pos.module.order.model.SaleStatusEnum
import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum
import com.raldenex.pos.module.order.orderDetail.spu.SpuAttrSelectorAdapter
import com.raldenex.pos.module.order.orderDetail.spu.SpuGroupItem
import com.raldenex.pos.module.order.orderDetail.spu.setGroupTypeText
import com.raldenex.pos.utils.KeyValueUtil

class PackageDetailGroupAdapter(
    private val df: PackageSpuDetailDF
) :
    BaseBindingAdapter<SpuGroupItem, ItemPackageSpuParentBinding>(ItemPackageSpuParentBinding::inflate) {

    private lateinit var selectorAdapter: SpuAttrSelectorAdapter

    override fun convert(binding: ItemPackageSpuParentBinding, item: SpuGroupItem) {
        super.convert(binding, item)
        val items = item.items
        // SKU groups are hidden here, so the else branch never sees one and its type text is
        // always built from the min and max counts.
        if (items == null || items.isEmpty() || item.isSkuGroup) {
            binding.let {
                it.clRoot.visibility = View.GONE
                it.rvDetail.visibility = View.GONE
                it.tvGroupName.visibility = View.GONE
                it.tvGroupType.visibility = View.GONE
                it.rvSelector.visibility = View.GONE
            }
        } else {
            binding.clRoot.visibility = View.VISIBLE
            binding.tvGroupName.visibility = View.VISIBLE
            binding.tvGroupType.visibility = View.VISIBLE
            binding.rvSelector.visibility = View.VISIBLE
            // The parent index is taken once at bind time, and every later tap in this row uses
            // it.
            initSelectorRv(binding, item, getItemPosition(item))
            binding.tvGroupName.text = item.groupName
            binding.tvGroupType.text =
                if (!item.isSkuGroup) setGroupTypeText(item.minCount, item.maxCount) else ""
        }
    }

    private fun initSelectorRv(binding: ItemPackageSpuParentBinding, item: SpuGroupItem, parentP: Int) {
        val compactMode = KeyValueUtil.isSpuCompactMode
        // Compact mode gives a 4-column grid; otherwise the grid has 3 columns.
        val column = if (compactMode) 4 else 3
        binding.rvSelector.layoutManager = GridLayoutManager(context, column)
        selectorAdapter = SpuAttrSelectorAdapter(compactMode)
        binding.rvSelector.adapter = selectorAdapter.apply {
            setList(item.items)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.clRoot -> {
                        //勾选
                        val selectorItem = getItem(position)
                        // Sold-out items ignore taps before any status check.
                        if (selectorItem.saleStatus == SaleStatusEnum.SALE_OUT) return@setOnItemChildClickListener
                        // When itemStatus is nonzero, a tap can toggle the item instead of adding
                        // it. SKU groups and counts above 1 ignore the tap. A count of exactly 1
                        // is reduced, unless the item is multi-select and itemStatus is not 1. A
                        // count of 0 or less falls through to the add below.
                        if (selectorItem.itemStatus != 0) {
                            when {
                                item.isSkuGroup -> return@setOnItemChildClickListener
                                selectorItem.count > 1 -> return@setOnItemChildClickListener
                                selectorItem.count == 1 -> {
                                    if (selectorItem.selectTypeEnum == SelectTypeEnum.SELECT_MUL && selectorItem.itemStatus != 1) {
                                        return@setOnItemChildClickListener
                                    } else {
                                        df.mViewModel.reduceItemNum(parentP, position)
                                        return@setOnItemChildClickListener
                                    }
                                }
                            }
                        }
                        df.mViewModel.addItemNum(parentP, position)//默认加一份数量即可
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
