/*
 * Shows a dialog that lists printers found by SearchPrinterViewModel, together with the currently
 * bound printer and whether it is online, and lets the user pick a printer or print a test page.
 * initData starts a search through vm.refresh. initObservers renders the view model's flows into
 * the views, and USB attach and detach bus events trigger a fresh USB check. Row clicks go to
 * vm.selectDevice or vm.printerTestPage. When vm.toEditPage emits a device, toEditPage either
 * returns it to the previous page or opens the edit dialog.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import android.graphics.Color
import android.hardware.usb.UsbDevice
import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.databinding.DfPrinterSelectDeviceBinding
import com.raldenex.pos.module.setting.print.PrinterSettingUtil
import com.raldenex.pos.utils.PermissionUtil
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class SearchPrinterDF :
    BaseDialogFragment<DfPrinterSelectDeviceBinding>(
        DfPrinterSelectDeviceBinding::inflate,
        true
    ) {
    private val vm: SearchPrinterViewModel by viewModels()
    /**
     * Assigned only in initRv, which initView calls. initEvent and the availableDevice observer
     * both use it, so they must run after initView.
     */
    private lateinit var deviceAdapter: SearchPrinterAdapter

    /**
     * Fixes the window at 630 by 524 dp, centred, with the bg_ffffff_r8 background instead of the
     * default dialog frame.
     */
    override fun setWindowParams() {
        dialog?.window?.let { window ->
            val attr = window.attributes.apply {
                width = dp2px(630)
                height = dp2px(524)
                gravity = Gravity.CENTER
            }
            window.attributes = attr
            window.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initData() {
        // 触发刷新
        refresh()
    }

    private fun refresh() {
        vm.refresh()
    }

    override fun initView() {
        val bd = vm.bindDevice
        // The bound-device group is shown only when the view model holds a bound device, so
        // nothing null is rendered.
        mBinding.groupBindDevice.isVisible = bd != null
        if (bd != null) {
            mBinding.tvBindDeviceName.text = bd.name
            // USB printers show the id built by PrinterSettingUtil.getUsbDeviceId; other
            // connection types show the device's own identifier.
            mBinding.tvBindDeviceId.text = if (vm.connectType == PrinterConnectEnum.Usb) {
                PrinterSettingUtil.getUsbDeviceId(bd)
            } else {
                bd.identifier
            }
        }

        initRv()

        PermissionUtil.checkBluetoothPermission(this) {}
    }

    override fun initObservers() {
        val binding = mBinding
        setUpLoadState(vm.loadState)
        // Switches the bound-device badge between the online and offline text, background and
        // colour.
        vm.isBindDeviceOnline.collectIn { online ->
             if (online) {
                 binding.tvBindDeviceStatus.text = "在线"
                 binding.tvBindDeviceStatus.setBackgroundResource(R.drawable.bg_b7eb8f_fdffed_d1_r2)
                 binding.tvBindDeviceStatus.setTextColor(Color.parseColor("#52C41A"))
             } else {
                 binding.tvBindDeviceStatus.text = "离线"
                 binding.tvBindDeviceStatus.setBackgroundResource(R.drawable.bg_trans)
                 binding.tvBindDeviceStatus.setTextColor(Color.parseColor("#DC1E37"))
             }
        }
        // While a search runs, a progress bar replaces the refresh icon and both refresh controls
        // stop taking clicks, so a second search cannot start on top of it.
        vm.isSearching.collectIn { searching ->
            binding.tvRefresh.text = if (searching) "搜索中" else "重新搜索"
            binding.pbRefresh.isVisible = searching
            binding.ivRefresh.isVisible = searching.not()
            binding.ivRefresh.isClickable = searching.not()
            binding.tvRefresh.isClickable = searching.not()
        }
        vm.availableDevice.collectIn {
            deviceAdapter.setList(it)
        }
        // Only a true value is handled, so this never hides the USB empty panel. Hiding it is left
        // to the rescan button in initEvent.
        vm.toShowUsbEmpty.collectIn { show ->
            if (show) {
                binding.includeUsbEmpty.root.isVisible = true
                Glide.with(this@SearchPrinterDF).load(R.drawable.ic_printer_guide_usb).into(
                    mBinding.includeUsbEmpty.ivPlaceholder
                )
            }
        }
        vm.toEditPage.collectIn { device ->
            toEditPage(device)
        }
        vm.isShowLoading.collectIn {
            if (it) {
                loadingHelper.showLoadingPop()
            } else {
                loadingHelper.closeLoadingPop()
            }
        }
        vm.isUsbEmptyRefreshEnabled.collectIn { enabled ->
            binding.includeUsbEmpty.tvRescanUsb.setEnabled(enabled)
            binding.includeUsbEmpty.tvRescanUsb.setClickable(enabled)
        }
        // Attach and detach are handled the same way: each just asks the view model to re-evaluate
        // USB devices.
        LiveEventBus.get<UsbDevice>("EVENT_USB_PRINTER_DEVICE_ATTACHED").observe(viewLifecycleOwner) {
            binding.logcat { "EVENT_USB_PRINTER_DEVICE_ATTACHED" }
            vm.onUsbDeviceChanged()
        }
        LiveEventBus.get<UsbDevice>("EVENT_USB_PRINTER_DEVICE_DETACHED").observe(viewLifecycleOwner) {
            binding.logcat { "EVENT_USB_PRINTER_DEVICE_DETACHED" }
            vm.onUsbDeviceChanged()
        }
    }

    private fun initRv() {
        mBinding.rvOptions.addItemDecoration(
            LinearLayoutDecoration(
                dp2px(16),
                RecyclerView.VERTICAL
            )
        )
        deviceAdapter = SearchPrinterAdapter()
        mBinding.rvOptions.adapter = deviceAdapter
    }

    private fun toEditPage(device: PrinterPhysicalDevice) {
        // 已绑定设备时，将所选设备回传给上一页
        if (vm.bindDevice != null) {
            // The early return below keeps the edit dialog from also opening when the device is
            // passed back this way.
            LiveEventBus.get<PrinterPhysicalDevice>("EVENT_SELECT_PRINTER_DEVICE").post(device)
            findNavController().navigateUp()
            return
        }

        // With no bound device, the picked device goes to the edit dialog as the second argument,
        // and null is passed as the first.
        val action = SearchPrinterDFDirections.actionSearchPrinterDFToPrinterEditDF(
            null,
            device
        )
        findNavController().navigate(action)
    }

    override fun initEvent() {
        val binding = mBinding
        binding.ivClose.setCheckedClickListener {
            findNavController().navigateUp()
        }
        binding.ivRefresh.setCheckedClickListener {
            refresh()
        }
        binding.tvRefresh.setCheckedClickListener {
            refresh()
        }
        // Tapping rescan only hides the USB empty panel. Any new scan comes from the view model,
        // for example after a USB bus event.
        binding.includeUsbEmpty.tvRescanUsb.setCheckedClickListener {
            binding.includeUsbEmpty.root.isVisible = false
        }
        // Only these two child views produce callbacks. Their ids pick which view-model action
        // receives the row's device.
        deviceAdapter.addChildClickViewIds(R.id.tv_add_device, R.id.tv_print_test)
        // 500L is passed to the listener along with the click handler. The row item is looked up
        // by adapter position when the click arrives.
        deviceAdapter.setOnItemChildCheckedClickListener(500L) { position, _, view ->
            val item = deviceAdapter.getItem(position)
            when (view.id) {
                R.id.tv_add_device -> {
                    vm.selectDevice(item)
                }
                R.id.tv_print_test -> {
                    vm.printerTestPage(item)
                }
            }
        }
    }
}
