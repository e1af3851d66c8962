/*
 * Lists saved scanners from the shared repository flow in a two-column grid and lets the user
 * connect, edit, add or delete them. Taps are routed into the activity-scoped
 * ScanSettingViewModel, and its navigation flows, collected in initObservers, open the edit or
 * search dialog. Each repository emission both refreshes the adapter and persists the non-USB
 * entries locally. onDestroy resets the view model's edit state to add mode with no scanner.
 */
package com.raldenex.pos.module.setting.scanSetting

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.clj.fastble.BleManager
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.saveLocalData
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.bluetooth.BleHelper
import com.raldenex.pos.databinding.FragmentScanSettingBinding
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class SetScannersFragment :
    BaseFragment<FragmentScanSettingBinding>(FragmentScanSettingBinding::inflate) {

    override fun initView(view: View) {
        super.initView(view)

        mBinding.rv.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.rv.addItemDecoration(GridLayoutDecoration(2, 20.dp2px(), 20.dp2px()))
        mBinding.rv.adapter = mAdapter
        mAdapter.let {
            it.setOnItemClickListener { _, _, position ->
                when (it.getItemViewType(position)) {
                    // 设备条目
                    1 -> {
                        // 连接设备
                        val scanner = it.getItem(position)
                        val isConnected =
                            BleManager.getInstance().isConnected(scanner.mac)
                        it.logcat { "设备${scanner.deviceName}是否已连接:${isConnected}" }
                        // Only Bluetooth entries connect, and only when no connect is already in
                        // progress and BleManager does not report the MAC as connected, so
                        // repeated taps don't start a second connection.
                        if (scanner.deviceType == DeviceTypeEnum.BLUETOOTH && !scanner.isConnecting && !isConnected) {
                            appViewModel.bleService?.startConnect(scanner.mac)
                        }
                    }

                    // 添加入口
                    2 -> {
                        // Info is cleared before opening the search flow, just as it is before
                        // editing an existing scanner.
                        mViewModel.clearInfo()
                        // 查找蓝牙
                        mViewModel.toSearchScannerPage()
                    }

                    else -> {}
                }
            }
            it.addChildClickViewIds(R.id.tvSetting)
            it.addChildClickViewIds(R.id.tvDelete)
            it.setOnItemChildClickListener { _, view, position ->
                val vo = it.getItem(position)
                when (view.id) {
                    R.id.tvSetting -> {
                        mViewModel.clearInfo()
                        // Edit mode and the tapped scanner are set before toSetScannerPage fires,
                        // so this state is already in place when the edit dialog is shown from
                        // initObservers.
                        mViewModel.setIsAddDevice(false)
                        mViewModel.setScannerInEdit(vo)
                        mViewModel.toSetScannerPage()
                    }

                    R.id.tvDelete -> {
                        // 弹确认删除扫码器对话框
                        CommonAlertDialogFragment().apply {
                            this.show(this@SetScannersFragment.childFragmentManager)
                            setDesc("确定要删除该设备?")
                            setDialogOnClick(left = {
                                dismissAllowingStateLoss()
                            }) {
                                dismissAllowingStateLoss()
                                // The entry is removed by adapter position. vo was captured before
                                // the removal, so its MAC is still available for the disconnect
                                // below.
                                appViewModel.repo.deleteScanner(position)
                                // 如果已连接,则断开连接
                                if (BleHelper.isDeviceConnected(vo.mac.orEmpty())) {
                                    // BleManager disconnects a device object, not a MAC, so the
                                    // matching device is looked up among the currently connected
                                    // ones.
                                    val pTarget = BleManager.getInstance().allConnectedDevice.find {
                                        it.mac == vo.mac
                                    }
                                    BleManager.getInstance().disconnect(pTarget)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Scoped to the activity, so the dialogs shown here through childFragmentManager can share
     * this instance with the fragment.
     */
    private val mViewModel: ScanSettingViewModel by activityViewModels()

    override fun onDestroy() {
        super.onDestroy()
        // Restores the defaults so that the next use of the edit dialog starts in add mode with no
        // scanner.
        mViewModel.setIsAddDevice(true)
        mViewModel.setScannerInEdit(null)
    }

    private val mAdapter by lazy {
        ScanSettingAdapter()
    }

    override fun initObservers() {
        super.initObservers()

        collectIn(appViewModel.repo.scannerItems) {
            // The adapter's whole list is replaced with a mutable copy on every emission.
            mAdapter.setNewInstance(it.toMutableList())
            // 更新 kv 保留符合条件的设备
            val filterList = it.filter { info -> info.deviceType !== DeviceTypeEnum.USB }
            saveLocalData("key_local_scanner_devices", filterList)
        }

        // Each emission shows a new dialog instance.
        collectIn(mViewModel.toSetScanner) {
            EditBleScannerInfoDF().show(childFragmentManager)
        }

        collectIn(mViewModel.toFindScanners) {
            FindBleScannersDF().show(childFragmentManager)
        }
    }
}
