package com.raldenex.pos.module.dashBoard

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.ItemDataCenterBinding

/**
 * The dashboards of the data centre: one card per configured dashboard (name and description).
 */
class DataCenterAdapter :
    BaseBindingAdapter<DashboardConfigDTO, ItemDataCenterBinding>(ItemDataCenterBinding::inflate) {
    override fun convert(binding: ItemDataCenterBinding, item: DashboardConfigDTO) {
        binding.tvTitle.text = item.name
        binding.tvDetail.text = item.desc ?: ""
    }
}
