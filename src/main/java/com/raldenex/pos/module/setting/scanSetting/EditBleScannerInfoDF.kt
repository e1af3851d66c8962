/*
 * Shows a dialog to add or edit a Bluetooth scanner, sharing ScanSettingViewModel with its
 * activity. The view model's isAdd flag decides whether submit saves scannerToAdd as a new scanner
 * or replaces scannerInEdit. The editPageData flow fills the fields and the pending use type. A
 * popup list lets the user pick foreground or background use, and the choice is held locally until
 * submit. After saving, the dialog starts a BLE connection when the device is not already
 * connected. Every close path goes through dismissAllowingStateLoss, which clears the view model's
 * info.
 */
package com.raldenex.pos.module.setting.scanSetting

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.bluetooth.BleHelper
import com.raldenex.pos.databinding.DfSetExternalDeviceBinding

class EditBleScannerInfoDF : BaseDialogFragment<DfSetExternalDeviceBinding>(
    bindingFactory = DfSetExternalDeviceBinding::inflate, isHalfScreen = false
) {

    /**
     * Pending choice, saved only on submit. editPageData resets it to the loaded value, or to
     * FOREGROUND when there is none.
     */
    private var mTempUseType = UseTypeEnum.FOREGROUND

    private val mViewModel: ScanSettingViewModel by activityViewModels()

    private val mAdapter by lazy { UseTypeAdapter() }

    private val mDataList = mutableListOf(UseTypeEnum.FOREGROUND, UseTypeEnum.BACKGROUND)

    override fun initView() {
        super.initView()
        mBinding.rvUseTypeDesc.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvUseTypeDesc.adapter = mAdapter
        mAdapter.setNewInstance(mDataList)
        // Picking a row only updates the pending type and its label, then hides the popup. Nothing
        // is saved here.
        mAdapter.setOnItemClickListener { _, _, position ->
            mTempUseType = mAdapter.getItem(position)
            mBinding.tvUseType.text = mTempUseType.desc
            mBinding.popGroup.gone()
        }
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.tvTitle.setRightClick {
            dismissAllowingStateLoss()
        }

        mBinding.tvUseType.setOnClickListener {
            mBinding.popGroup.show()
            // The adapter marks the current row by comparing against this label text.
            // notifyDataSetChanged redraws every row.
            mAdapter.selectedUseType = mBinding.tvUseType.text.toString()
            mAdapter.notifyDataSetChanged()
        }

        mBinding.tvChangeDevice.setOnClickListener {
            // isAdd is read with !!, so it must be set before any click. In add mode the dialog
            // closes, clearing the view model info, before the search page opens. In edit mode it
            // stays open.
            if (mViewModel.isAdd.value!!) {
                dismissAllowingStateLoss()
            }
            mViewModel.toSearchScannerPage()
        }

        mBinding.clChooseUseType.setOnClickListener {
            mBinding.popGroup.gone()
        }

        mBinding.tvSubmit.setOnClickListener {
            // An empty nickname blocks submit with a toast. Whitespace-only names still pass.
            if (mBinding.etDeviceNickname.text.isNullOrEmpty()) {
                "请输入设备名称".showToast()
                return@setOnClickListener
            }
            if (mViewModel.isAdd.value!!) {
                // If no scanner is pending, submit returns without saving and the dialog stays
                // open.
                val toAddScanner =
                    mViewModel.scannerToAdd.value?.copy(
                        useType = mTempUseType,
                        nickName = mBinding.etDeviceNickname.text.toString()
                    ) ?: return@setOnClickListener
                appViewModel.repo.addScanner(toAddScanner)
                if (!BleHelper.isDeviceConnected(toAddScanner.mac.orEmpty())) {
                    appViewModel.bleService?.startConnect(toAddScanner.mac)
                }
                // Clears the pending scanner once it is stored.
                mViewModel.setScannerToAdd(null)
            } else {
                val toUpdateScanner =
                    mViewModel.scannerInEdit.value ?: return@setOnClickListener
                // Passes the old record together with the updated copy. The mac and device name
                // are taken from the displayed text, not from the stored record.
                appViewModel.repo.updateScannerInfo(
                    toUpdateScanner,
                    toUpdateScanner.copy(
                        useType = mTempUseType,
                        nickName = mBinding.etDeviceNickname.text.toString(),
                        mac = mBinding.tvMac.text.toString(),
                        deviceName = mBinding.tvProductName.text.toString()
                    )
                )
                if (!BleHelper.isDeviceConnected(mBinding.tvMac.text.toString())) {
                    appViewModel.bleService?.startConnect(mBinding.tvMac.text.toString())
                }
            }
            dismissAllowingStateLoss()
        }
    }

    override fun initObservers() {
        super.initObservers()
        mViewModel.editPageData.collectIn {
            if (mViewModel.isAdd.value!!) {
                mBinding.tvTitle.setTitle("添加蓝牙扫码设备")
            } else {
                mBinding.tvTitle.setTitle("设置蓝牙扫码设备")
            }
            mBinding.etDeviceNickname.setText(it?.nickName)
            mBinding.tvMac.setText(it?.mac)
            mBinding.tvProductName.setText(it?.deviceName)
            // Falls back to the first list entry, FOREGROUND, when the data or its use type is
            // null.
            mTempUseType = it?.useType ?: mDataList[0]
            mBinding.tvUseType.text = mTempUseType.desc
            // Only isOnline equal to true shows online. Both null data and false show offline.
            if (it?.isOnline == true) {
                mBinding.tvStatus.text = "在线"
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_4aef0e))
                mBinding.tvStatus.setBackgroundResource(R.drawable.bg_r4_white_stroke_green)
            } else {
                mBinding.tvStatus.text = "离线"
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_red))
                mBinding.tvStatus.setBackgroundResource(R.drawable.bg_r4_white_stroke_red)
            }

        }
    }

    /**
     * Overriding this keeps clearInfo after every close in this class: the title button, submit,
     * and a device change in add mode.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        mViewModel.clearInfo()
    }

}
