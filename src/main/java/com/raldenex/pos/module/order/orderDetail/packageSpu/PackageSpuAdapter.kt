/*
 * Binds each package group row into two nested lists: a grid of selectable options and a linear
 * list of chosen items with their attributes. convert makes new child adapters on every bind and
 * fills the selector grid first. It returns early when the group has no items; otherwise it sets
 * the group title and the count hint, then fills the detail list. Taps in either child list go to
 * the callbacks set through the setter methods, with the tapped child item, the owning group and
 * the child's position in its own list. setTargetNumText turns a min/max count into the hint text.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemPackageSpuParentBinding
import com.raldenex.pos.module.order.model.GroupTypeEnum
import com.raldenex.pos.module.order.model.OrderDetailDto.OrderDetailAttr
import com.raldenex.pos.module.order.model.getFullName
import com.raldenex.pos.utils.KeyValueUtil

class PackageSpuAdapter(private val df: PackageSpuDF) :
    BaseBindingAdapter<PackageSpuGroupItem, ItemPackageSpuParentBinding>(ItemPackageSpuParentBinding::inflate) {

    override fun convert(binding: ItemPackageSpuParentBinding, item: PackageSpuGroupItem) {
        super.convert(binding, item)
        // Compact mode is read once per bind so the selector adapter and the grid span count
        // agree.
        val currentMode = KeyValueUtil.isSpuCompactMode
        // Fresh child adapters per bind mean their click listeners close over this row's group
        // item.
        val selectorAdapter = PackageSpuAttrSelectorAdapter(currentMode)
        val detailAdapter = PackageSpuAttrDetailAdapter()
        // Set before initDetailRv fills the list, so every detail row is converted with this
        // group's type.
        detailAdapter.groupTypeEnum = item.groupTypeEnum
        initSelectorRv(binding, item, selectorAdapter, currentMode)
        if (item.items.isNullOrEmpty()) {
            return
        }
        // FIXED groups always show the fixed label; other groups derive it from the counts, e.g.
        // min 1, max 3 gives "(任选1到3份)".
        val targetNumText = if (item.groupTypeEnum == GroupTypeEnum.FIXED) "(已包含)" else setTargetNumText(item.minCount, item.maxCount)
        binding.tvGroupName.text = item.groupName
        // SKU groups show no count hint at all.
        binding.tvGroupType.text = if (item.isSku) "" else targetNumText
        initDetailRv(binding, item, detailAdapter)
    }

    private fun initDetailRv(
        binding: ItemPackageSpuParentBinding,
        groupItem: PackageSpuGroupItem,
        detailAdapter: PackageSpuAttrDetailAdapter
    ) {
        binding.rvDetail.layoutManager = LinearLayoutManager(context)
        binding.rvDetail.adapter = detailAdapter
        // Keeps only attributes of this group. An attribute with no package attributes stays only
        // if the item with the same full name reports hasAttributes(). A null groupAttrs yields a
        // null list.
        val detailData = groupItem.groupAttrs?.filter { detailItem ->
            if (detailItem.groupName == groupItem.groupName) {///不属于该分组的，不显示；该分组下没有属性存在，不显示
                if (detailItem.packageAttrs.isNullOrEmpty()) {
                    val isShow = groupItem.items?.firstOrNull { selectItem ->
                        detailItem.getFullName() == selectItem.getFullName()
                    }?.hasAttributes() == true
                    isShow
                } else {
                    true
                }
            } else {
                false
            }
        }
        detailAdapter.setList(detailData)
        // The position is the index within the detail list, not within this outer adapter.
        detailAdapter.setOnItemChildClickListener { _, view, position ->
            val detailItem = detailAdapter.getItem(position)
            when (view.id) {
                R.id.tvAttribute -> onClickDetailFun?.invoke(detailItem, groupItem, position)//选择规格
                R.id.ivClear -> onClickDetailDeleteFun?.invoke(detailItem, groupItem, position)//删除
            }
        }
    }

    private fun initSelectorRv(
        binding: ItemPackageSpuParentBinding,
        groupItem: PackageSpuGroupItem,
        selectorAdapter: PackageSpuAttrSelectorAdapter,
        currentMode: Boolean
    ) {
        selectorAdapter.setOnItemChildClickListener { _, view, position ->
            val selectorItem = selectorAdapter.getItem(position)
            when (view.id) {
                R.id.clRoot -> onClickSelectorRootFun?.invoke(selectorItem, groupItem, position)
                R.id.tvPlus -> onClickSelectorPlusFun?.invoke(selectorItem, groupItem, position)
                R.id.tvReduce -> onClickSelectorMinusFun?.invoke(selectorItem, groupItem, position)
            }
        }
        // Compact mode fits 4 options per row, otherwise 3.
        val spanCount = if (currentMode) 4 else 3
        binding.rvSelector.layoutManager = GridLayoutManager(context, spanCount)
        binding.rvSelector.adapter = selectorAdapter
        selectorAdapter.setList(groupItem.items)
    }


    /**
     * Each callback stays null until its setter is called; taps before that are dropped by the
     * ?.invoke calls.
     */
    private var onClickDetailFun: ((data: OrderDetailAttr, parent: PackageSpuGroupItem, parentPos: Int) -> Unit)? =
        null

    /**
     * 选择规格
     */
    fun setOnClickDetailFun(onClickDetailFun: (data: OrderDetailAttr, parent: PackageSpuGroupItem, parentPos: Int) -> Unit) {
        this.onClickDetailFun = onClickDetailFun
    }

    private var onClickDetailDeleteFun: ((data: OrderDetailAttr, parent: PackageSpuGroupItem, parentPos: Int) -> Unit)? =
        null

    /**
     * 删除
     */
    fun setOnClickDetailDeleteFun(onClickDetailDeleteFun: (data: OrderDetailAttr, parent: PackageSpuGroupItem, parentPos: Int) -> Unit) {
        this.onClickDetailDeleteFun = onClickDetailDeleteFun
    }

    private var onClickSelectorRootFun: ((data: PackageSpuSelectorItem, parent: PackageSpuGroupItem, parentPos: Int) -> Unit)? =
        null

    /**
     * 点击选项
     */
    fun setOnClickSelectorRootFun(onClickSelectorRootFun: (data: PackageSpuSelectorItem, parent: PackageSpuGroupItem, parentPos: Int) -> Unit) {
        this.onClickSelectorRootFun = onClickSelectorRootFun
    }

    private var onClickSelectorMinusFun: ((data: PackageSpuSelectorItem, parent: PackageSpuGroupItem, parentPos: Int) -> Unit)? =
        null

    /**
     * 减
     */
    fun setOnClickSelectorMinusFun(onClickSelectorMinusFun: (data: PackageSpuSelectorItem, parent: PackageSpuGroupItem, parentPos: Int) -> Unit) {
        this.onClickSelectorMinusFun = onClickSelectorMinusFun
    }

    private var onClickSelectorPlusFun: ((data: PackageSpuSelectorItem, parent: PackageSpuGroupItem, parentPos: Int) -> Unit)? =
        null

    /**
     * 加
     */
    fun setOnClickSelectorPlusFun(onClickSelectorPlusFun: (data: PackageSpuSelectorItem, parent: PackageSpuGroupItem, parentPos: Int) -> Unit) {
        this.onClickSelectorPlusFun = onClickSelectorPlusFun
    }

}

/**
 * Worked cases: max null and min 2 gives "(至少选2份)"; max null and min 0 gives an empty string; min
 * 2 and max 2 gives "(任选2份)"; min 1 and max 3 gives "(任选1到3份)".
 */
fun setTargetNumText(min: Int, max: Int?) = if (max == null) {
    if (min > 0) {
        "(至少选${min}份)"
    } else {
        ""
    }
} else {
    if (min == max) {
        "(任选${min}份)"
    } else {
        "(任选${min}到${max}份)"
    }
}
