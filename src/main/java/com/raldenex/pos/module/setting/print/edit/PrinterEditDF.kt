/*
 * Shows and drives a dialog for editing one printer's settings, with a PrinterEditViewModel
 * holding the state. initView shows or hides form sections once, from the view model's flags.
 * initObservers then ties the text fields to view-model flows and routes the view model's
 * navigation flows to the NavController. Picker taps open popups that are tracked so onDestroyView
 * can dismiss them. Picking a device opens a search page, and the chosen device comes back through
 * LiveEventBus into vm.updateDevice.
 */
package com.raldenex.pos.module.setting.print.edit

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.mvvm.bindFlow
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.getColor
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.databinding.DfPrinterEditBinding
import com.raldenex.pos.module.setting.print.IPrintTestPageHelper
import com.raldenex.pos.module.setting.print.popup.PopupUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PrinterEditDF:
    BaseDialogFragment<DfPrinterEditBinding>(PrinterEditDFClosure, true) {
    /**
     * 打印测试页服务
     */
    @Inject
    lateinit var printTestPageHelper: IPrintTestPageHelper

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the dialog stays on the back
     * stack.
     */
    internal val vm: PrinterEditViewModel by viewModels()

    /**
     * Each picker tap appends a new popup and nothing removes entries, so the list grows with
     * every tap until onDestroyView dismisses them all.
     */
    private val popupList = mutableListOf<PopupWindow>()

    /**
     * Width 639 and height 550 are dp values converted to pixels. The dialog is centred, and
     * outside taps do not close it, so it can only be closed through the close, cancel or confirm
     * paths.
     */
    override fun setWindowParams() {
        dialog?.window?.let {
            val p = it.attributes
            p.width = dp2px(639)
            p.height = dp2px(550)
            p.gravity = Gravity.CENTER
            it.attributes = p
            it.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Section visibility is read once from the view model's flags here and is not observed, so
     * those flags must already be final when the view is created.
     */
    override fun initView() {
        mBinding.tvTitle.text = vm.title
        mBinding.groupSn.visibility = if (vm.isSnItemVisible) View.VISIBLE else View.GONE
        mBinding.groupPort.visibility = if (vm.isPortItemVisible) View.VISIBLE else View.GONE
        // With the device section shown, the title, name and MAC are always visible. The status,
        // divider and change button also need isDeviceItemChangeable, so a fixed device shows its
        // name and MAC with no way to change it.
        if (vm.isDeviceItemVisible) {
            mBinding.tvBindDeviceTitle.visibility = View.VISIBLE
            mBinding.viewBindDevice.visibility = View.VISIBLE
            mBinding.tvBindDeviceName.visibility = View.VISIBLE
            mBinding.tvBindDeviceMac.visibility = View.VISIBLE
            mBinding.tvBindDeviceStatus.visibility = if (vm.isDeviceItemChangeable) View.VISIBLE else View.GONE
            mBinding.viewBindDeviceDivider.visibility = if (vm.isDeviceItemChangeable) View.VISIBLE else View.GONE
            mBinding.tvChangeDevice.visibility = if (vm.isDeviceItemChangeable) View.VISIBLE else View.GONE
        } else {
            mBinding.tvBindDeviceTitle.visibility = View.GONE
            mBinding.viewBindDevice.visibility = View.GONE
            mBinding.tvBindDeviceName.visibility = View.GONE
            mBinding.tvBindDeviceMac.visibility = View.GONE
            mBinding.tvBindDeviceStatus.visibility = View.GONE
            mBinding.viewBindDeviceDivider.visibility = View.GONE
            mBinding.tvChangeDevice.visibility = View.GONE
        }
        mBinding.groupBeepCount.visibility = if (vm.isBeepCountVisible) View.VISIBLE else View.GONE
        mBinding.tvPrintTestPage.visibility = if (vm.isPrintTestPageVisible) View.VISIBLE else View.GONE
        mBinding.groupDirection.visibility = if (vm.isDirectionVisible) View.VISIBLE else View.GONE
        // Brand and SN stay visible but are greyed out and can't be tapped when the view model
        // marks them as not editable.
        mBinding.tvBrand.setEdtEnable(vm.isBrandClickable)
        mBinding.edtSn.setEdtEnable(vm.isSnClickable)
    }

    override fun onDestroyView() {
        // Popups are anchored to views in this layout, so they are dismissed before the view
        // hierarchy is torn down.
        popupList.forEach { it.dismiss() }
        super.onDestroyView()
    }

    /**
     * Collection runs with the view's lifetime. The bindDevice handler also gets the fragment
     * itself, while the other handlers only get the binding.
     */
    override fun initObservers() {
        setUpLoadState(vm.loadState)
        bindFlow(mBinding.edtPrinterName, vm.printerName)
        bindFlow(mBinding.edtSn, vm.snValue)
        bindFlow(mBinding.edtKey, vm.keyValue)
        bindFlow(mBinding.edtIp1, vm.ip1Value)
        bindFlow(mBinding.edtIp2, vm.ip2Value)
        bindFlow(mBinding.edtIp3, vm.ip3Value)
        bindFlow(mBinding.edtIp4, vm.ip4Value)
        bindFlow(mBinding.edtPort, vm.portValue)
        vm.isEdtKeyVisible.collectIn(action = PrinterEditDFInitObserversClosure1x1(mBinding))
        vm.isBeepDurationVisible.collectIn(action = PrinterEditDFInitObserversClosure1x2(mBinding))
        vm.selectedBrand.collectIn(action = PrinterEditDFInitObserversClosure1x3(mBinding))
        vm.selectedSize.collectIn(action = PrinterEditDFInitObserversClosure1x4(mBinding))
        vm.selectedDirection.collectIn(action = PrinterEditDFInitObserversClosure1x5(mBinding))
        vm.selectedBeepCount.collectIn(action = PrinterEditDFInitObserversClosure1x6(mBinding))
        vm.selectedBeepDuration.collectIn(action = PrinterEditDFInitObserversClosure1x7(mBinding))
        vm.bindDevice.collectIn(action = PrinterEditDFInitObserversClosure1x8(mBinding, this))
        vm.isBindDeviceOnline.collectIn(action = PrinterEditDFInitObserversClosure1x9(mBinding))
        vm.toBack.collectIn {
            closePage()
        }
        // The flow's value becomes the argument of the bind-stall destination.
        vm.toBindStall.collectIn {
            val action = PrinterEditDFDirections.actionPrinterEditDFToBindStallDF(it)
            findNavController().navigate(action)
        }
        // The observer is tied to viewLifecycleOwner and stops when the view is destroyed. The
        // search page must post under this exact key for the chosen device to reach updateDevice.
        LiveEventBus.get<PrinterPhysicalDevice>("EVENT_SELECT_PRINTER_DEVICE").observe(viewLifecycleOwner) {
            vm.updateDevice(it)
        }
    }

    private fun closePage() {
        // Pops every destination above printerSettingFragment but keeps that page, so pages opened
        // from this dialog are also closed.
        findNavController().popBackStack(R.id.printerSettingFragment, false)
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            closePage()
        }
        mBinding.tvCancel.setCheckedClickListener {
            closePage()
        }
        mBinding.tvBrand.setCheckedClickListener {
            // Each picker gets its title list and the currently selected index from the view
            // model.
            popupList.add(PopupUtil.showPopupList(requireContext(), it, vm.brandTitles, vm.selectedBrandIndex))
        }
        mBinding.tvSize.setCheckedClickListener {
            popupList.add(PopupUtil.showPopupList(requireContext(), it, vm.sizeList, vm.selectedSizeIndex))
        }
        mBinding.tvDirection.setCheckedClickListener {
            popupList.add(PopupUtil.showPopupList(requireContext(), it, vm.directionList.map { it.title }.toMutableList(), vm.selectedDirectionIndex))
        }
        mBinding.tvBeepTimes.setCheckedClickListener {
            popupList.add(PopupUtil.showPopupList(requireContext(), it, vm.beepTimesTitles, vm.selectedBeepCountIndex))
        }
        mBinding.tvBeepDuration.setCheckedClickListener {
            popupList.add(PopupUtil.showPopupList(requireContext(), it, vm.beepDurationTitles, vm.selectedBeepDurationIndex))
        }
        mBinding.tvChangeDevice.setCheckedClickListener {
            toSelectDevice()
        }
        mBinding.tvConfirm.setCheckedClickListener {
            vm.confirm()
        }
        mBinding.tvPrintTestPage.setCheckedClickListener {
            vm.printerTestPage()
        }
    }

    /**
     * Setting clickable and enabled together means a disabled field ignores taps and cannot open
     * its picker. The colour and background make the state visible.
     */
    private fun TextView.setEdtEnable(isEnable: Boolean) {
        isClickable = isEnable
        isEnabled = isEnable
        if (isEnable) {
            setTextColor(getColor(R.color.font_custom))
            setBackgroundResource(R.drawable.bg_ffffff_dcdfe6_d1_r4)
        } else {
            setTextColor(getColor(R.color.grey_dcdfe6))
            setBackgroundResource(R.drawable.bg_ffffff_f5f5f5_d1_r4)
        }
    }

    /**
     * Passes the currently bound device and the view model's temporary config to the search page,
     * so both are available there.
     */
    private fun toSelectDevice() {
        fun toPage() {
            val action = PrinterEditDFDirections.actionPrinterEditDFToSearchPrinterDF(vm.bindDevice.value, vm.getTempConfig())
            findNavController().navigate(action)
        }

        // For USB, navigation happens only from the callback given to checkAllUsbPermissions.
        // Other connection types navigate at once.
        if (vm.connectEnum == PrinterConnectEnum.Usb) {
            // USB printers need permission before searching for devices
            appViewModel.checkAllUsbPermissions {
                toPage()
            }
        } else {
            toPage()
        }
    }

    companion object {
        const val ARGUMENT_EDITED_PRINTER = "editedPrinter"
        const val ARGUMENT_PHYSICAL_DEVICE = "physicalDevice"
    }
}
