/*
 * Builds and updates the selectable groups for a package product's attributes. getGroupItems
 * resolves the product, builds its groups in SkuAttrSortEnum order, and replays an order detail's
 * choices onto them through initSelectorsByOrderDetail. addItemNum adds one unit to an item under
 * single- or multi-select rules, and updateItem recomputes a group's totals and each item's
 * status. The limit checks in addItemNum read totalSelectCount, so each count change has to be
 * followed by updateItem.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.SkuAttrSortEnum
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.findProductById
import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum
import com.raldenex.pos.module.order.orderDetail.spu.SpuGroupItem
import com.raldenex.pos.module.order.orderDetail.spu.SpuSelectorItem
import com.raldenex.pos.module.order.orderDetail.spu.calculateTotalCount
import com.raldenex.pos.module.order.orderDetail.spu.calculateTotalPrice
import com.raldenex.pos.module.order.orderDetail.spu.getSpuGroupItems

object PackageUtil {
    /**
     * 根据产品的属性组 结合已选属性构建分组属性
     */
    fun getGroupItems(detail: OrderDetailDto.OrderDetailAttr): List<SpuGroupItem> {
        // With no matching product there is nothing to select, so an empty list is returned.
        val product = appViewModel.mProductInfoList.value?.findProductById(id = detail.attrId)
            ?: return emptyList()
        // Sort keys are taken in the enum's declaration order.
        val listSort = SkuAttrSortEnum.values().map { it.order }
        // Copied into a mutable list because initSelectorsByOrderDetail may remove the first
        // group.
        val groupItems = product.getSpuGroupItems(skuAttrSort = listSort).toMutableList()
        initSelectorsByOrderDetail(detail, groupItems)
        return groupItems
    }

    /**
     * 根据已选产品属性 设置每个item选中数和状态
     */
    fun initSelectorsByOrderDetail(
        detail: OrderDetailDto.OrderDetailAttr,
        groupItems: MutableList<SpuGroupItem>
    ) {
        val listSize = groupItems.size
        if (listSize == 0) {
            return
        }
        val skuName = detail.skuName
        // The first group is treated as the SKU group: the item whose name equals skuName gets one
        // unit through addItemNum.
        if (skuName.isNullOrEmpty().not()) {
            val groupItem = groupItems[0]
            val items = groupItem.items
            var belong2SkuGp = false
            items?.forEachIndexed { index, spuSelectorItem ->
                if (spuSelectorItem.name == detail.skuName) {
                    // 找到选中的 sku 选中一份
                    addItemNum(0, index, groupItems)
                    belong2SkuGp = true
                }
            }
            if (belong2SkuGp) {
                // When the SKU was found there, that group is dropped, so the loop below and the
                // caller only see the package groups.
                groupItems.removeAt(0)
            }
        }
        groupItems.forEach { groupItem ->
            groupItem.items?.forEach { spuItem ->
                val selectItem = detail.packageAttrs?.find {
                    // An item matches a package attribute only when name, group name and group id
                    // all agree; unmatched items keep their current count.
                    it.attributeName == spuItem.name && it.groupName == spuItem.groupName && it.groupId == spuItem.groupId
                } ?: return@forEach
                // The count is assigned directly, bypassing the limits addItemNum enforces;
                // updateItem then recomputes totals and statuses.
                spuItem.count = selectItem.num
            }
            updateItem(groupItem)
        }
    }

    /**
     * 新增 或者增加 组item count 更新分组总价 分组选中数量 item选择等状态
     */
    fun addItemNum(pPosition: Int, cPosition: Int, groupItems: MutableList<SpuGroupItem>) {
        val groupItem = groupItems[pPosition]
        // Returns without change when the group has no items.
        val item = groupItems[pPosition].items?.get(cPosition) ?: return
        // Multi-select adds are refused once totalSelectCount reaches maxCount, e.g. max 3 with 3
        // selected; a null maxCount means no limit.
        if (item.selectTypeEnum == SelectTypeEnum.SELECT_MUL) {
            // 多选产品 新增一份 子项目判断总选择数是否超过组最大可选
            if (groupItem.maxCount != null && groupItem.totalSelectCount >= groupItem.maxCount!!) {
                // 超过可选最大数
                return
            }
        } else {
            // 如果是新增一份 判断 子项目是单选 操作 组最大数量和总选择数量
            if (item.count != 0) {
                // A single-select item holds at most one unit, so a second add is ignored.
                return
            }
            // When the group is full, the first selected item loses a unit so the new one replaces
            // it: with max 1 and A at 1, adding B leaves A at 0 and B at 1.
            if (groupItem.maxCount != null && groupItem.totalSelectCount > 0 && groupItem.totalSelectCount == groupItem.maxCount) {
                // 子项目是单选, 新增一份, 看看有没有一单选有选中的子项目, 有就取消 再加上
                groupItem.items?.find { it.count > 0 }?.let {
                    --it.count
                }
            }
        }
        ++item.count

        // Recomputes totals so that later calls see the new totalSelectCount.
        updateItem(groupItem)
        (groupItem.items as MutableList<SpuSelectorItem>?)?.set(cPosition, item)
    }

    private fun updateItem(groupItem: SpuGroupItem) {
        // Runs whenever the group has items; totals come only from items with a positive count.
        groupItem.items?.filter { it.count > 0 }?.let {
            // 更新组item 总选择数量 总价
            groupItem.totalSelectCount = it.calculateTotalCount()
            groupItem.totalPrice = it.calculateTotalPrice()
            // 更新状态
            groupItem.items?.forEach { gItem ->
                if (gItem.count == 0) {
                    // 没数量 不可选
                    gItem.itemStatus = 0
                } else {
                    // Statuses are 0 for a zero count, 1 for a selected single item, 2 for a multi
                    // item that can still grow, and 3 for one whose group has reached maxCount.
                    if (gItem.selectTypeEnum == SelectTypeEnum.SELECT_SINGLE) {
                        // 单选 不可加
                        gItem.itemStatus = 1
                    } else {
                        // 多选 看组最大值
                        if (groupItem.maxCount == null) {
                            // 组最大数没限制可加
                            gItem.itemStatus = 2
                        } else {
                            // e.g. with max 4, a total of 3 gives status 2 and a total of 4 gives
                            // status 3.
                            if (groupItem.totalSelectCount < groupItem.maxCount!!) {
                                // 组当前总选择数没超过组最大可选数 可加
                                gItem.itemStatus = 2
                            } else {
                                gItem.itemStatus = 3
                            }
                        }
                    }
                }
            }

        }
    }
}
