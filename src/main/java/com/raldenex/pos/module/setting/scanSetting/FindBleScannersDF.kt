/*
 * Dialog that lists BLE scanners found by the activity-scoped view model, hiding any whose mac is
 * already in the app repository's scanner list. Tapping a row's add view does one of two things,
 * depending on whether a scanner is being edited, and then closes the dialog. The search button
 * starts or cancels a search based on isScanning. Dismissing the dialog stops the BLE scan.
 */
package com.raldenex.pos.module.setting.scanSetting

import android.content.DialogInterface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.bluetooth.BleHelper
import com.raldenex.pos.databinding.DfChooseDevicesBinding

class FindBleScannersDF : BaseDialogFragment<DfChooseDevicesBinding>(DfChooseDevicesBinding::inflate, false) {

    private val mAdapter: ScanDeviceAdapter by lazy {
        ScanDeviceAdapter()
    }

    /**
     * Because the view model is scoped to the activity, the add or edit choices set here outlive
     * this dialog and are visible to other fragments of the same activity.
     */
    private val mViewModel: ScanSettingViewModel by activityViewModels()

    override fun initView() {
        super.initView()
        mBinding.rv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        mAdapter.addChildClickViewIds(R.id.tvAdd)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item: ScanDeviceModel = mAdapter.getItem(position)
            when (view.id) {
                R.id.tvAdd -> {
                    // With no scanner in edit, the tap starts the add flow: it sets the flag and
                    // target, then asks for the setup page. Otherwise only the picked device's
                    // name and mac are copied into a new model as the temporary edit target.
                    if (mViewModel.scannerInEdit.value == null) {
                        mViewModel.setIsAddDevice(true)
                        mViewModel.setScannerToAdd(mAdapter.getItem(position))
                        mViewModel.toSetScannerPage()
                    } else {
                        mViewModel.setTempEdit(ScanDeviceModel(deviceName = item.deviceName, mac = item.mac))
                    }
                    // Both branches close the dialog, and closing it also runs onDismiss, which
                    // cancels the scan.
                    dismissAllowingStateLoss()
                }
            }
        }

        // The search starts as soon as the view is set up, so opening the dialog begins scanning
        // without a tap.
        mViewModel.searchBleScanners()
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.tvSearch.setOnClickListener {
            // A null isScanning counts as not scanning, so a tap in that state starts a search.
            if (mViewModel.isScanning.value == true){
                //正在搜索时更改状态，cancel
                mViewModel.cancelSearch()
            } else {
                mViewModel.searchBleScanners()
            }
        }
        mBinding.ivCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Each emission opens the edit dialog through this dialog's child fragment manager, such
        // as the one the add branch requests.
        mViewModel.toSetScanner.collectIn {
            val editBleScannerInfoDF = EditBleScannerInfoDF()
            editBleScannerInfoDF.show(childFragmentManager)
        }
        mViewModel.isScanning.collectIn { isScanning ->
            mBinding.circularIndicator.visibility = if (isScanning) View.VISIBLE else View.GONE
            mBinding.tvSearch.text = if (isScanning) "搜索中" else "点击搜索"
        }
        mViewModel.availableDevice.collectIn {
            // Hide devices that are already configured
            val alreadyAdded = appViewModel.repo.scannerItems.value
            val devices = it.toMutableList()
            // Devices are filtered by mac. For example, with A and B found and B already
            // configured, only A is shown.
            devices.removeAll { device ->
                alreadyAdded.map {
                    it.mac
                }.contains(device.mac)
            }
            mAdapter.setNewInstance(devices)
        }
        // The current-scanner panel is visible only while an edit target exists. A null target, or
        // isOnline not being true, gets the offline text and red styling.
        mViewModel.scannerInEdit.collectIn {
            mBinding.clCurrent.visibility = if (it != null) View.VISIBLE else View.GONE
            mBinding.tvMac.text = it?.mac
            mBinding.tvDeviceName.text = it?.deviceName
            if (it?.isOnline == true){
                mBinding.tvStatus.text = "在线"
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(),R.color.green_4aef0e))
                mBinding.tvStatus.setBackgroundResource(R.drawable.bg_r4_white_stroke_green)
            } else {
                mBinding.tvStatus.text = "离线"
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(),R.color.theme_red))
                mBinding.tvStatus.setBackgroundResource(R.drawable.bg_r4_white_stroke_red)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The scan is cancelled and the indicator hidden directly, before the base dismiss runs.
        BleHelper.cancelScan()
        mBinding.circularIndicator.gone()
        super.onDismiss(dialog)
    }
}
