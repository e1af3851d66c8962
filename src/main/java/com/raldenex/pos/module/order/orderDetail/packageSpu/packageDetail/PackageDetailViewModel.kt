/*
 * Drives the package option editor for one order line. initData builds option groups for the
 * line's product from the shared product list, and keeps an editable copy of the line in mDetail.
 * addItemNum and reduceItemNum change item counts under each group's single-select or maxCount
 * rules, and updateItem recomputes totals and statuses after each change. updateOrderDetail then
 * rebuilds the line's package choices and price from items with a nonzero status. resetData
 * reapplies the default line.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu.packageDetail

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.module.order.model.OrderDetailDto.OrderDetailAttr
import com.raldenex.pos.module.order.model.findProductById
import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum
import com.raldenex.pos.module.order.orderDetail.spu.SpuGroupItem
import com.raldenex.pos.module.order.orderDetail.spu.SpuSelectorItem
import com.raldenex.pos.module.order.orderDetail.spu.calculateTotalCount
import com.raldenex.pos.module.order.orderDetail.spu.calculateTotalPrice
import com.raldenex.pos.module.order.orderDetail.spu.getSpuGroupItems
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PackageDetailViewModel @Inject constructor(
    private val configRepository: ShopConfigRepository) : BaseViewModel() {
    /**
     * Holds a Gson round-trip copy of the line from initData, so updateOrderDetail edits that copy
     * and not the caller's object.
     */
    val mDetail = MutableLiveData<OrderDetailAttr>()
    val mGroupItems = MutableLiveData<MutableList<SpuGroupItem>>()

    /**
     * The default line from initData; resetData copies it again each time, so repeated resets
     * start from the same values.
     */
    private var mOriginAttr: OrderDetailAttr? = null

    fun initData(detail: OrderDetailAttr, default: OrderDetailAttr) {
        viewModelScope.launch {
            runCatching {
                // Cleared first so that, when no product or groups are found, observers see null
                // rather than a previous line's groups.
                mGroupItems.value = null
                mOriginAttr = default
                resetGroupItems(detail)
                mDetail.value = Gson().fromJson(Gson().toJson(detail), OrderDetailAttr::class.java)
            }
        }
    }

    private fun resetGroupItems(detail: OrderDetailAttr) {
        // Leaves mGroupItems untouched when the product list is unset or holds no product with
        // this attrId.
        val productDto = appViewModel.mProductInfoList.value?.findProductById(detail.attrId) ?: return

        val groupItems = productDto.getSpuGroupItems(skuAttrSort = configRepository.skuAttrSort).toMutableList()
        if (groupItems.isEmpty()) {
            return
        }

        if (!detail.skuName.isNullOrEmpty()) {
        }

        mGroupItems.value = groupItems
    }

    /**
     * 默认选择
     */
    fun initSelectorsByOrderDetail(detail: OrderDetailAttr) {
        val specItems = mGroupItems.value
        if (specItems.isNullOrEmpty()) {
            return
        }

        if (!detail.skuName.isNullOrEmpty()) {
            // A line that already names a SKU drops the SKU groups, leaving only package options.
            specItems.removeAll { it.isSkuGroup }
        }

        // Items match on attribute name, group name and group id together; an item with no match
        // keeps its current count.
        specItems.forEach { spuGroupItem ->
            spuGroupItem.items?.forEach { spuSelItem ->
                val matched = detail.packageAttrs?.firstOrNull { selectedItem ->
                    selectedItem.attributeName == spuSelItem.name && selectedItem.groupName == spuSelItem.groupName && selectedItem.groupId == spuSelItem.groupId
                }
                if (matched != null) {
                    spuSelItem.count = matched.num
                }
            }
            updateItem(spuGroupItem)
        }

        mGroupItems.value = specItems
    }

    fun resetData() {
        viewModelScope.launch {
            runCatching {
                mGroupItems.value?.forEach { group ->
                    group.items?.forEach { item ->
                        item.count = 0
                    }
                    updateItem(group)
                }

                // Gson writes a null mOriginAttr as null and reads it back as null, so the reload
                // is skipped if initData never ran.
                val orderDetailCopy = Gson().fromJson(Gson().toJson(mOriginAttr), OrderDetailAttr::class.java)
                orderDetailCopy?.run {
                    // The groups are rebuilt from the catalog, replacing the list zeroed above,
                    // before the default selections are applied.
                    resetGroupItems(this)
                    initSelectorsByOrderDetail(this)
                }
            }
        }
    }

    /**
     * Totals come from items with a positive count. Status is 0 for unselected, 1 for a selected
     * single-select item, 2 when the group has no limit or room left, and 3 at the limit. For
     * example, with maxCount 3, a total of 2 gives 2 and a total of 3 gives 3. A group with null
     * items is left unchanged.
     */
    private fun updateItem(spuGroupItem: SpuGroupItem) {
        val selectItems = spuGroupItem.items?.filter { it.count > 0 } ?: return
        spuGroupItem.totalSelectCount = selectItems.calculateTotalCount()
        spuGroupItem.totalPrice = selectItems.calculateTotalPrice()

        spuGroupItem.items?.forEach { specItem ->
            when {
                specItem.count == 0 -> { // 数量为零
                    specItem.itemStatus = 0
                }
                specItem.selectTypeEnum == SelectTypeEnum.SELECT_SINGLE -> {
                    specItem.itemStatus = 1
                }
                spuGroupItem.maxCount == null -> { // 不限制选择数量时,都可以+
                    specItem.itemStatus = 2
                }
                spuGroupItem.totalSelectCount < spuGroupItem.maxCount!! -> {
                    specItem.itemStatus = 2 // 还没有达到选择上限
                }
                else -> { // 已经达到上限
                    specItem.itemStatus = 3
                }
            }
        }
    }

    /**
     * 减
     */
    fun reduceItemNum(pPosition: Int, cPosition: Int) {
        // The indexes address the group list and that group's items; an out-of-range index throws
        // here, outside any runCatching.
        val specItems = mGroupItems.value ?: return

        val parent = specItems[pPosition]
        val child = specItems[pPosition].items?.get(cPosition) ?: return

        child.count -= 1

        // Status must be current before updateOrderDetail, which copies only items with a nonzero
        // status.
        updateItem(parent)

        (specItems[pPosition].items as MutableList<SpuSelectorItem>?)?.set(cPosition, child)

        // 更新订单详情
        updateOrderDetail()

        mGroupItems.value = specItems
    }

    /**
     * 加
     */
    fun addItemNum(pPosition: Int, cPosition: Int) {
        val specItems = mGroupItems.value ?: return

        val parent = specItems[pPosition]
        val child = specItems[pPosition].items?.get(cPosition) ?: return
        // A multi-select group stops accepting additions once its total reaches a non-null
        // maxCount.
        if (child.selectTypeEnum == SelectTypeEnum.SELECT_MUL) {
            // 多选分类限制选择总数量
            if (parent.maxCount != null && parent.totalSelectCount >= (parent.maxCount ?: 0)) {
                // 已达到可选数量
                return
            }
        } else if (child.count != 0) {
            // A single-select item already chosen cannot go above one.
            return
        } else if (parent.maxCount != null && parent.totalSelectCount > 0) {
            // A full single-select group swaps its selection. With maxCount 1 and A at 1, adding B
            // lowers A to 0 and raises B to 1.
            if (parent.totalSelectCount == parent.maxCount) {
                parent.items?.find { it.count > 0 }?.run {
                    --this.count
                }
            }
        }

        child.count += 1

        updateItem(parent)

        (specItems[pPosition].items as MutableList<SpuSelectorItem>?)?.set(cPosition, child)

        // mDetail is not rebuilt here; only the group list is republished.
        mGroupItems.value = specItems
    }

    /**
     * 重置套餐SPU总金额
     */
    fun updateOrderDetail() {
        val orderDetail = mDetail.value ?: return
        val packageAttrs: MutableList<OrderDetailAttr> = mutableListOf()
        mGroupItems.value?.forEach { parent ->
            parent.items?.forEach { child ->
                if (child.itemStatus != 0) {
                    // A selected SKU item sets the line's SKU name, id and a quantity of 1; its
                    // price is replaced by the total computed below.
                    if (child.isSku) {
                        orderDetail.skuName = child.name
                        orderDetail.price = child.price
                        orderDetail.num = 1
                        orderDetail.attrId = child.attrId
                    } else {
                        packageAttrs.add(
                            OrderDetailAttr(
                                attrId = child.attrId,
                                attributeName = child.name,
                                num = child.count,
                                price = child.price,
                                attrType = child.attrType,
                                spuId = null,
                                skuName = null,
                                groupName = child.groupName,
                                groupId = parent.groupId,
                                selectType = parent.selectTypeEnum
                            )
                        )
                    }
                }
            }
        }
        orderDetail.packageAttrs = packageAttrs
        // Adds addPrice (0 when null) to the keep2 result of summing price times count. For
        // example, addPrice 2 with items 3.5 × 2 and 1.0 × 1 gives 2 plus 8.0.
        orderDetail.price = (orderDetail.addPrice ?: 0f) + packageAttrs.map { it.price * it.num }.sum().keep2().toFloat()
        // Reassigning the same object notifies observers of the in-place changes.
        mDetail.value = orderDetail
    }

    public override fun onCleared() {
        super.onCleared()
        // Observers see an empty group list once the model is cleared.
        mGroupItems.value = arrayListOf()
    }
}
