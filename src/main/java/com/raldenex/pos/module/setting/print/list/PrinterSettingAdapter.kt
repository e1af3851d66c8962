/*
 * Binds the two row kinds of a printer list. View type 0 shows one printer's name, paper size,
 * brand, IP or serial, online state, pending print count and connection icon. View type 1 is the
 * add-printer row. Each model's itemType decides which layout and which convert branch are used,
 * and the constructor's printer type only sets the add row's title.
 */
package com.raldenex.pos.module.setting.print.list

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.databinding.ItemPrinterSettingAddBinding
import com.raldenex.pos.databinding.ItemPrinterSettingBinding
import com.raldenex.pos.module.setting.print.PrinterSettingUtil

class PrinterSettingAdapter(private val type: PrinterTypeEnum) : BaseMultiItemQuickAdapter<PrinterSettingModel, BaseViewHolder>() {
    /**
     * These numbers must match PrinterSettingModel.itemType values, and the view model marks its
     * extra add entry with 1.
     */
    init {
        addItemType(0, R.layout.item_printer_setting)
        addItemType(1, R.layout.item_printer_setting_add)
    }

    override fun convert(holder: BaseViewHolder, item: PrinterSettingModel) {
        when (holder.itemViewType) {
            0 -> {
                ItemPrinterSettingBinding.bind(holder.itemView).apply {
                    tvTitle.text = item.printerName
                    tvSize.text = "小票尺寸：${item.paperSize}"
                    tvBrand.text = "品牌：${item.printerBrand}"

                    // Port printers always show their IP, while other connection types show the
                    // serial only when it is non-empty and otherwise hide the line.
                    if (item.connectType == PrinterConnectEnum.Port) {
                        tvDeviceId.visibility = View.VISIBLE
                        tvDeviceId.text = "IP：${item.ip}"
                    } else if (item.printerSn.isNullOrEmpty()) {
                        tvDeviceId.visibility = View.GONE
                    } else {
                        tvDeviceId.visibility = View.VISIBLE
                        tvDeviceId.text = "设备号：${item.printerSn}"
                    }

                    if (item.isOnline) {
                        tvStatus.text = "在线"
                        tvStatus.setTextColor(Color.parseColor("#67C23A"))
                        tvLastOnlineTime.visibility = View.GONE
                    } else {
                        tvStatus.text = "已离线"
                        tvStatus.setTextColor(Color.parseColor("#DC1E37"))
                        tvLastOnlineTime.visibility = View.VISIBLE

                        // For an offline printer, the offline time is shown only for Cloud
                        // connections, so the VISIBLE set just above stays in effect only in that
                        // case.
                        if (item.connectType == PrinterConnectEnum.Cloud) {
                            tvLastOnlineTime.visibility = View.VISIBLE
                            tvLastOnlineTime.text = "(${item.offlineTime})"
                        } else {
                            tvLastOnlineTime.visibility = View.GONE
                        }
                    }

                    // 等待打印任务
                    if (item.waitPrintNum == null || item.waitPrintNum == 0) {
                        // A null count and a zero count both show the plain label, while a
                        // waitPrintNum of 3, for example, adds " (3)" after the label.
                        tvClearTask.text = "清空打印任务"
                    } else {
                        tvClearTask.text = "清空打印任务 (${item.waitPrintNum})"
                    }

                    ivConnectType.setImageResource(PrinterSettingUtil.getImageRes(item.connectType))
                }
            }
            1 -> {
                ItemPrinterSettingAddBinding.bind(holder.itemView).apply {
                    // Receipt gives the add-receipt-printer title, and any other PrinterTypeEnum
                    // value gives the label-printer title.
                    tvTitle.text = if (type == PrinterTypeEnum.Receipt) "添加小票打印机" else "添加标签打印机"
                }
            }
        }
    }
}
