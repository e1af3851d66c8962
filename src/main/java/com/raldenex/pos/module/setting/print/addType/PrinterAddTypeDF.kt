/*
 * Shows a fixed-height dialog listing the ways a printer can be connected and sends the user to
 * the matching setup screen. The view model supplies the printer kind, the option list as a flow,
 * and an optional Sunmi device. The adapter renders the options, and a click on a row's add button
 * goes through toAddPrinter. That method records the chosen kind on the view model and then
 * navigates. USB and Bluetooth must first pass permission checks, and Bluetooth must also have the
 * adapter switched on.
 */
package com.raldenex.pos.module.setting.print.addType

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.bluetooth.repo.BluetoothStateRepository
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.databinding.DfAddPrinterBinding
import com.raldenex.pos.utils.PermissionUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PrinterAddTypeDF : BaseDialogFragment<DfAddPrinterBinding>(
    DfAddPrinterBinding::inflate, false
) {

    @Inject lateinit var btStateRepo: BluetoothStateRepository

    private lateinit var typeAdapter: PrinterAddTypeAdapter

    private val vm: PrinterAddTypeViewModel by viewModels()

    override fun setWindowParams() {
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                // The width wraps the content while the height stays fixed at 277 dp, whatever the
                // number of options.
                height = dp2px(277)
                gravity = Gravity.CENTER
            }
            setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
        // Touching outside does not dismiss the dialog, so ivClose is the way out besides
        // navigating on.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        // Only Receipt gets the first title; every other printer kind falls to the second.
        if (vm.printerType == PrinterTypeEnum.Receipt) {
            mBinding.tvTitle.text = "添加小票打印机"
        } else {
            mBinding.tvTitle.text = "添加标签打印机"
        }

        initRv()
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)

        // This uses the lateinit typeAdapter, so initView must already have run initRv or this
        // line throws.
        vm.types.collectIn { types ->
            typeAdapter.setList(types)
        }
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            findNavController().navigateUp()
        }

        typeAdapter.apply {
            addChildClickViewIds(R.id.tv_add)
            // The item is looked up again by position, and only clicks on tv_add, which was
            // registered just above, lead anywhere.
            setOnItemChildCheckedClickListener(
                delay = 1000L,
                method = { pos, item, view ->
                    if (view.id == R.id.tv_add) toAddPrinter(getItem(pos))
                }
            )
        }
    }

    private fun initRv() = mBinding.rvOptions.apply {
        typeAdapter = PrinterAddTypeAdapter(vm.printerType)
        adapter = typeAdapter
    }

    private fun toAddPrinter(connectEnum: PrinterConnectEnum) {
        // The kind is stored before the when, so it is recorded even for a Sunmi click with no
        // device or a kind with no branch.
        vm.setNavConnectType(connectEnum)

        when (connectEnum) {
            PrinterConnectEnum.Cloud -> toCloudPage()
            PrinterConnectEnum.Port -> toTcpPage()
            PrinterConnectEnum.Usb -> toUsbPage()
            PrinterConnectEnum.Bluetooth -> toBtPage()
            PrinterConnectEnum.Sunmi -> toAddPrinterPage()
            else -> {}
        }
    }

    private fun toAddPrinterPage() {
        // With no Sunmi device on the view model, the click does nothing; otherwise the edit
        // dialog opens with a null first argument and that device.
        val device = vm.sunmiDevice?: return

        val action = PrinterAddTypeDFDirections.actionPrinterAddTypeDFToPrinterEditDF(
            null,
            device
        )
        findNavController().navigate(action)
    }

    private fun toCloudPage() {
        val action = PrinterAddTypeDFDirections.actionPrinterAddTypeDFToPrinterGuideCloudDF()
        findNavController().navigate(action)
    }

    private fun toTcpPage() {
        val action = PrinterAddTypeDFDirections.actionPrinterAddTypeDFToPrinterGuideTcpDF()
        findNavController().navigate(action)
    }

    /**
     * Navigation is handed to checkAllUsbPermissions as its callback instead of running directly.
     */
    private fun toUsbPage() = appViewModel.checkAllUsbPermissions {
        val action = PrinterAddTypeDFDirections.actionPrinterAddTypeDFToSearchPrinterDF(null, null)
        findNavController().navigate(action)
    }

    /**
     * A denied permission and a switched-off adapter both lead to the same permission dialog. Only
     * a granted permission with Bluetooth already on reaches the search screen.
     */
    private fun toBtPage() {
        PermissionUtil.checkBluetoothPermission(
            fragment = this,
            failFun = { toBtPermissionDF() },
            successFun = {
                if (btStateRepo.isBlueToothEnabled.value) {
                    toSearchPrinterDF()
                } else {
                    toBtPermissionDF()
                }
            }
        )
    }

    private fun toBtPermissionDF() {
        val action = PrinterAddTypeDFDirections.actionPrinterAddTypeDFToBtPermissionDF()
        findNavController().navigate(action)
    }

    private fun toSearchPrinterDF() {
        val action = PrinterAddTypeDFDirections.actionPrinterAddTypeDFToSearchPrinterDF(null, null)
        findNavController().navigate(action)
    }
}
