/*
 * Shows the configured printers in two two-column grids, one for receipt printers and one for tag
 * printers, each filled from its own view-model flow through its own adapter. The list is queried
 * when data is first initialised, again on either refresh tap and again whenever an
 * "UPDATE_PRINTER_LIST" event is posted, while printer status is refreshed on every resume. A
 * whole-row tap on an item of itemType 1 starts an automatic scan, and the child buttons open the
 * edit dialog or ask for confirmation before deleting a printer or clearing its tasks. Before each
 * navigation the printer type, and for editing also the connect type, is stored in the view model.
 */
package com.raldenex.pos.module.setting.print.list

import android.view.View
import androidx.navigation.fragment.findNavController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.databinding.FragmentPrinterSettingBinding
import com.raldenex.pos.utils.PermissionUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * 打印机设置(列表界面)
 */
@AndroidEntryPoint
class PrinterSettingFragment :
    BaseVMFragment<PrinterListViewModel, FragmentPrinterSettingBinding>(
        FragmentPrinterSettingBinding::inflate
    ) {

    /**
     * Each adapter is tied to one printer type, and setRvClicks passes that same type on when a
     * scan is started from its grid.
     */
    private val receiptAdapter = PrinterSettingAdapter(PrinterTypeEnum.Receipt)
    private val tagAdapter = PrinterSettingAdapter(PrinterTypeEnum.Tag)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so status is re-read whenever the
        // screen returns to the foreground.
        mViewModel.refreshStatus()
    }

    override fun initData() {
        mViewModel.queryPrinterList()
    }

    override fun initView(view: View) {
        super.initView(view)

        initRv()

        // 请求蓝牙权限
        PermissionUtil.checkBluetoothPermission(requireActivity()) { }
    }

    override fun initObservers() {
        collectIn(mViewModel.receiptPrinters) {
            receiptAdapter.setList(it)
        }

        collectIn(mViewModel.tagPrinters) {
            tagAdapter.setList(it)
        }

        // The payload is ignored, so any post under this key reloads the whole list; observing
        // with viewLifecycleOwner stops delivery once the view is destroyed.
        LiveEventBus.get<Boolean?>("UPDATE_PRINTER_LIST")
            .observe(viewLifecycleOwner) {
                mViewModel.queryPrinterList()
            }
    }

    override fun initEvent() {
        mBinding.ivRefresh.setCheckedClickListener {
            mViewModel.queryPrinterList()
        }

        mBinding.tvRefresh.setCheckedClickListener {
            mViewModel.queryPrinterList()
        }

        setRvClicks(receiptAdapter, PrinterTypeEnum.Receipt)
        setRvClicks(tagAdapter, PrinterTypeEnum.Tag)
    }

    private fun initRv() {
        // 20 dp is converted to pixels once and passed as both spacing arguments for both grids.
        val space = dp2px(20)
        mBinding.rvReceiptPrinter.apply {
            adapter = receiptAdapter

            addItemDecoration(
                GridLayoutDecoration(2, space, space)
            )
        }

        mBinding.rvTagPrinter.apply {
            adapter = tagAdapter

            addItemDecoration(
                GridLayoutDecoration(2, space, space)
            )
        }
    }

    private fun setRvClicks(printerAdapter: PrinterSettingAdapter, printerType: PrinterTypeEnum) {
        // Only rows with itemType 1 react to a whole-row tap; other rows respond only through
        // their registered child buttons.
        printerAdapter.setOnItemClickListener { _, _, position ->
            val item = printerAdapter.getItem(position)
            if (item.itemType == 1) {
                toAutoScanPrinter(printerType)
            }
        }

        // Child click callbacks fire only for the view ids registered here.
        printerAdapter.addChildClickViewIds(
            R.id.tv_setting,
            R.id.tv_delete,
            R.id.tv_clear_task
        )

        printerAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PrinterSettingModel

            when (view.id) {
                R.id.tv_setting -> {
                    mViewModel.setNavPrinterType(item.printerType)
                    mViewModel.setNavConnectType(item.connectType)

                    // The edit dialog receives the existing model together with a fresh device
                    // from createCloudDevice, whatever the item's connect type.
                    findNavController().navigate(
                        PrinterSettingFragmentDirections.actionPrinterSettingFragmentToPrinterEditDF(
                            item, PrinterPhysicalDevice.createCloudDevice()
                        )
                    )
                }

                R.id.tv_delete -> {
                    toConfirmDelete(item)
                }

                R.id.tv_clear_task -> {
                    toConfirmCleanTask(item.id)
                }
            }
        }
    }

    /**
     * 去自动扫描打印机
     */
    private fun toAutoScanPrinter(printerType: PrinterTypeEnum) {
        // 先要校验usb权限
        appViewModel.checkAllUsbPermissions {
            // Runs only inside the callback passed to checkAllUsbPermissions, so the type is
            // stored and the scan opened only when that callback is invoked.
            mViewModel.setNavPrinterType(printerType)
            findNavController().navigate(
                PrinterSettingFragmentDirections.actionPrinterSettingFragmentToAutoScanPrinterDF()
            )
        }
    }

    /**
     * 确认清空打印任务
     */
    private fun toConfirmCleanTask(printerId: Long) {
        // On confirm, tasks are cleared by printer id and the dialog is dismissed with state loss
        // allowed.
        ConfirmCancelDF.getInstance(
            "提示",
            "确认",
            "取消",
            "确定清空该打印机的打印任务?",
            confirmListener = {
                mViewModel.clearTask(printerId)
                it.dismissAllowingStateLoss()
            }).show(childFragmentManager)
    }

    /**
     * 确认删除打印机
     */
    private fun toConfirmDelete(printer: PrinterSettingModel) {
        // On confirm, the whole model is handed to deletePrinter and the dialog is dismissed with
        // state loss allowed.
        ConfirmCancelDF.getInstance(
            "提示",
            "确认",
            "取消",
            "确定要删除该打印机?",
            confirmListener = {
                mViewModel.deletePrinter(printer)
                it.dismissAllowingStateLoss()
            }).show(childFragmentManager)
    }

}
