/*
 * Shows a fixed-size, centered dialog that scans for printers through AutoScanPrinterViewModel and
 * renders the results. initData starts a scan. initObservers collects the view model's page
 * status, device list, edit-page request and loading flag, and maps each of them onto views.
 * handlePageStatus decides which widgets are visible for each status. The close, rescan, refresh
 * and add-device buttons either navigate or start a new scan. A picked device goes to
 * vm.selectDevice, and the edit page opens only when vm.toEditPage emits.
 */
package com.raldenex.pos.module.setting.print.autoScan

import android.view.Gravity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.databinding.DfAutoScanPrinterBinding
import com.raldenex.pos.print.util.PrintLogUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AutoScanPrinterDF : BaseDialogFragment<DfAutoScanPrinterBinding>(DfAutoScanPrinterBinding::inflate, true) {

    /**
     * Obtained with viewModels(), so the scan state is scoped to this dialog fragment rather than
     * shared with the host activity.
     */
    private val vm: AutoScanPrinterViewModel by viewModels()

    private val deviceAdapter = AutoScanDeviceAdapter()

    override fun setWindowParams() {
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = dp2px(520)
                height = dp2px(442)
                gravity = Gravity.CENTER
            }
            window.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
        // Taps outside the dialog do not cancel it, so ivClose is the way out of this screen.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        super.initData()
        // The first scan starts here. The rescan and refresh buttons later call the same method to
        // repeat it.
        vm.startScan()

    }

    override fun initView() {
        mBinding.run {
            tvTitle.text = vm.titleText
            initRv()
        }
    }

    override fun initObservers() {
        mBinding.run {
            setUpLoadState(vm.loadState)
            vm.pageStatus.collectIn { handlePageStatus(it) }
            vm.availableDevices.collectIn { devices ->
                tvScanRes.text = "已搜索完成，共搜索出 ${devices.size} 台打印机"
                deviceAdapter.setList(devices)
            }
            // Navigation to the edit page is driven by this emission, not by the item click
            // itself.
            vm.toEditPage.collectIn {
                toEditPage(it)
            }
            vm.isShowLoading.collectIn {
                if (it) {
                    loadingHelper.showLoadingPop()
                } else {
                    loadingHelper.closeLoadingPop()
                }
            }

        }
    }

    override fun initEvent() {
        mBinding.run {
            ivClose.setCheckedClickListener {
                findNavController().navigateUp()
            }
            tvRescan.setCheckedClickListener {
                vm.startScan()
            }
            tvRefresh.setCheckedClickListener {
                vm.startScan()
            }
            tvAddDevice.setCheckedClickListener {
                toManuAddPage()
            }
            // Item clicks only reach vm.selectDevice, and the view model decides whether
            // toEditPage fires.
            deviceAdapter.setOnItemCheckedClickListener(1000L) { _, item ->
                vm.selectDevice(item)
            }
        }
    }

    private fun handlePageStatus(status: AutoScanPrinterViewModel.PageStatus) {
        mBinding.run {
            PrintLogUtil.d("autoScan:handlePageStatus: $status")
            // These three flags are set by equality before the when. For example, Searching hides
            // both groups and tvRescan, then shows the progress row and the list so devices can
            // appear while the scan runs.
            groupFullSearching.isVisible = status == AutoScanPrinterViewModel.PageStatus.FullPageSearching
            groupEmpty.isVisible = status == AutoScanPrinterViewModel.PageStatus.Empty
            tvRescan.isVisible = status == AutoScanPrinterViewModel.PageStatus.Empty
            when (status) {
                AutoScanPrinterViewModel.PageStatus.FullPageSearching -> {
                    tvScanning.isVisible = false
                    pbScanning.isVisible = false
                    tvScanRes.isVisible = false
                    tvRefresh.isVisible = false
                    rvDevice.isVisible = false
                }
                AutoScanPrinterViewModel.PageStatus.Searching -> {
                    tvScanning.isVisible = true
                    pbScanning.isVisible = true
                    tvScanRes.isVisible = false
                    tvRefresh.isVisible = false
                    rvDevice.isVisible = true
                }
                AutoScanPrinterViewModel.PageStatus.ScanResult -> {
                    tvScanning.isVisible = false
                    pbScanning.isVisible = false
                    tvScanRes.isVisible = true
                    tvRefresh.isVisible = true
                    rvDevice.isVisible = true
                }
                AutoScanPrinterViewModel.PageStatus.Empty -> {
                    tvScanning.isVisible = false
                    pbScanning.isVisible = false
                    tvScanRes.isVisible = false
                    tvRefresh.isVisible = false
                    rvDevice.isVisible = false
                }
                else -> {}
            }
        }
    }

    private fun initRv() {
        with(mBinding.rvDevice) {
            // A two-column grid, with GridLayoutDecoration also given a column count of 2 so its
            // spacing matches the layout.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridLayoutDecoration(2, dp2px(20), dp2px(20)))
            adapter = deviceAdapter
        }
    }

    private fun toEditPage(item: PrinterPhysicalDevice) {
        val action =
            AutoScanPrinterDFDirections.actionAutoScanPrinterDFToPrinterEditDF(null, item)
        findNavController().navigate(action)
    }

    private fun toManuAddPage() {
        val action =
            AutoScanPrinterDFDirections.actionAutoScanPrinterDFToPrinterAddTypeDF(vm.printerType)
        findNavController().navigate(action)
    }

}
