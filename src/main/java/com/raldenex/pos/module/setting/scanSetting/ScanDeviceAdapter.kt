/*
 * Adapter that binds each found scanner's name and mac into a row. The row's add view is
 * registered and handled by the dialog that owns this adapter.
 */
package com.raldenex.pos.module.setting.scanSetting

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.ItemScanDeviceBinding

class ScanDeviceAdapter : BaseBindingAdapter<ScanDeviceModel, ItemScanDeviceBinding>(ItemScanDeviceBinding::inflate) {
    override fun convert(binding: ItemScanDeviceBinding, item: ScanDeviceModel) {
        super.convert(binding, item)
        binding.apply {
            tvDeviceName.text = item.deviceName
            tvMac.text = item.mac
        }
    }
}
