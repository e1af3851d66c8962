/*
 * Renders each chosen item of a package group as one line of the form full name, optional
 * bracketed attribute list, then "×num". A clear icon appears only when groupTypeEnum is OPTIONAL,
 * so that field must be set before the list is filled; PackageSpuAdapter does this. getAttrStr
 * builds the slash-joined attribute text, and getNum supplies each attribute's quantity suffix.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import android.view.View
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemPackageSpuChildAttributeBinding
import com.raldenex.pos.module.order.model.AttrType
import com.raldenex.pos.module.order.model.GroupTypeEnum
import com.raldenex.pos.module.order.model.OrderDetailDto.OrderDetailAttr
import com.raldenex.pos.module.order.model.getFullName
import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum

class PackageSpuAttrDetailAdapter :
    BaseBindingAdapter<OrderDetailAttr, ItemPackageSpuChildAttributeBinding>(ItemPackageSpuChildAttributeBinding::inflate) {

    /**
     * Defaults to OPTIONAL, so the clear icon shows unless a caller sets another type.
     */
    var groupTypeEnum: GroupTypeEnum = GroupTypeEnum.OPTIONAL

    init {
        // Registering these ids is what lets PackageSpuAdapter's child-click listener receive taps
        // on them.
        addChildClickViewIds(R.id.tvAttribute, R.id.ivClear)
    }

    override fun convert(binding: ItemPackageSpuChildAttributeBinding, item: OrderDetailAttr) {
        super.convert(binding, item)
        // A null or empty attribute string gives the plain form, e.g. full name "Rice" with num 2
        // gives "Rice×2".
        binding.tvDetail.text =
            if (item.packageAttrs?.getAttrStr().isNullOrEmpty()) {
                "${item.getFullName()}×${item.num}"
            } else {
                "${item.getFullName()}(${item.packageAttrs?.getAttrStr()})" + "×${item.num}"
            }
        //只有可选项的属性才可以删除
        binding.ivClear.visibility = when (groupTypeEnum) {
            GroupTypeEnum.OPTIONAL -> View.VISIBLE //可选项显示
            else -> View.GONE
        }
    }

}

/**
 * With isFilterSku true, entries with a non-empty skuName are left out. Practice attributes get no
 * quantity. E.g. practice "A" plus "B" with num 2 and a non-single select type builds "A/B×2/",
 * then the trailing slash is dropped to give "A/B×2". An empty list gives "".
 */
fun List<OrderDetailAttr>.getAttrStr(isFilterSku: Boolean = true): String {
    var str = if (isFilterSku) {
        //不在详情中显示sku_name属性
        filter {
            it.skuName.isNullOrEmpty()
        }.map {
            if (it.attrType == AttrType.Practice.value) {
                "${it.attributeName}/"//做法属性不显示数量
            } else {
                "${it.attributeName}${it.getNum()}/"//转换字符串
            }
        }.joinToString("")
    } else {
        map {
            if (it.attrType == AttrType.Practice.value) {
                "${it.attributeName}/"//做法属性不显示数量
            } else {
                "${it.attributeName}${it.getNum()}/"//转换字符串
            }
        }.joinToString("")
    }
    str = str.dropLast(1)//移除最后一个分隔符/
    return str
}

/**
 * SELECT_SINGLE adds no suffix; any other select type, including null, adds "×num".
 */
fun OrderDetailAttr.getNum() = when (this.selectType) {
    SelectTypeEnum.SELECT_SINGLE -> {
        ""//单选默认只有一个，不添加数量属性
    }
    else -> {
        "×${this.num}"
    }
}
