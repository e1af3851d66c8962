/*
 * Shows ScanDeviceModel rows through a multi-type quick adapter, which picks one of three layouts
 * from each item's itemType. The init block registers those layouts. convert fills in text, a
 * coloured status and an icon only for SCANNER_ITEM rows, so camera rows and add rows show only
 * what their layouts define. The constructor passes null, so items must be supplied later.
 */
package com.raldenex.pos.module.setting.scanSetting

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemScanSettingBinding

class ScanSettingAdapter : BaseMultiItemQuickAdapter<ScanDeviceModel, BaseViewHolder>(null) {

    /**
     * Each itemType value is mapped to its layout here, before the adapter creates any view
     * holder.
     */
    init {
        addItemType(ScanDeviceModel.SCANNER_ITEM_CAMERA, R.layout.item_scan_setting_internal_camera)
        addItemType(ScanDeviceModel.SCANNER_ITEM, R.layout.item_scan_setting)
        addItemType(ScanDeviceModel.SCANNER_ITEM_ADD, R.layout.item_scanner_setting_add)
    }
    /**
     * This runs for each bound row, and itemViewType comes from item.itemType, so only
     * SCANNER_ITEM rows are changed.
     */
    override fun convert(holder: BaseViewHolder, item: ScanDeviceModel) {
        when (holder.itemViewType) {
            ScanDeviceModel.SCANNER_ITEM -> {
                // bind wraps the row view that was already inflated from item_scan_setting instead
                // of inflating a new one.
                val binding = ItemScanSettingBinding.bind(holder.itemView)
                // 设置昵称
                binding.tvNickname.text = item.nickName

                // 设置使用方式
                binding.tvUseType.text = "用途: ${item.useType.title}"

                // 设置设备名称
                binding.tvDeviceName.text = "设备号: ${item.deviceName}"

                // 设置状态
                val statusText = SpannableStringBuilder()
                // Each span runs from the length before append to the length after it, because
                // setSpan's arguments are evaluated left to right. For example, after "状态: " (4
                // chars), appending "在线" colours indices 4 to 6.
                statusText.append("状态: ")
                // Connecting wins, so an item that is both connecting and online shows only the
                // connecting text.
                if (item.isConnecting) {
                    // 如果在连接中显示连接中
                    statusText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#0FF326")),
                        statusText.length,
                        statusText.append("蓝牙连接中...").length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    if (item.isOnline) {
                        // 如果在线显示在线
                        statusText.setSpan(
                            ForegroundColorSpan(Color.parseColor("#0FF326")),
                            statusText.length,
                            statusText.append("在线").length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        ) // 在线颜色
                    } else {
                        // 如果不在线显示离线
                        statusText.setSpan(
                            ForegroundColorSpan(Color.parseColor("#DC1E37")),
                            statusText.length,
                            statusText.append("已离线").length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        ) // 离线颜色
                        // The offline time is added in grey brackets only when it is present, and
                        // null or empty adds nothing.
                        if (!item.lastOfflineTime.isNullOrEmpty()) {
                            statusText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#666666")),
                                statusText.length,
                                statusText.append("(${item.lastOfflineTime})").length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                // Copying into an immutable SpannedString keeps later changes to the builder out
                // of the displayed text.
                binding.tvStatus.text = SpannedString(statusText)


                // 设置设备类型图标
                when (item.deviceType) {
                    // Only USB and BLUETOOTH have their own icons, and every other device type
                    // shows the camera icon.
                    DeviceTypeEnum.USB -> {
                        binding.ivType.setImageResource(R.drawable.baseline_usb_24)
                    }
                    DeviceTypeEnum.BLUETOOTH -> {
                        binding.ivType.setImageResource(R.drawable.baseline_bluetooth_24)
                    }
                    else -> {
                        // 其他设备显示摄像头图标
                        binding.ivType.setImageResource(R.drawable.outline_camera_alt_24)
                    }
                }
                // 显示设置按钮如果是蓝牙设备
                binding.tvSetting.visibility = if (item.deviceType == DeviceTypeEnum.BLUETOOTH) View.VISIBLE else View.GONE

                // 显示删除按钮如果是蓝牙设备
                binding.tvDelete.visibility = if (item.deviceType == DeviceTypeEnum.BLUETOOTH) View.VISIBLE else View.GONE
            }
        }
    }
}
