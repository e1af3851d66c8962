/*
 * Shows this device's name, ID and app version in text views, and opens dialogs for a "no update"
 * notice and for editing the device name. Each label comes from a view model flow and is written
 * to its view. The check button asks the view model to check for a new version. A name entered in
 * the edit dialog goes to editDeviceName, whose updated flow then refreshes the name label here.
 */
package com.raldenex.pos.module.setting.version

import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.common_ui.SimpleEditTextDF
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.databinding.FragmentVersionBinding
import com.raldenex.pos.utils.KeyValueUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VersionFragment : BaseVMFragment<VersionViewModel, FragmentVersionBinding>(
    FragmentVersionBinding::inflate
) {
    override fun initObservers() {
        mViewModel.apply {
            collectIn(deviceName) {
                mBinding.tvDeviceName.setText(it)
            }
            collectIn(deviceId) {
                mBinding.tvDeviceId.setText(it)
            }
            collectIn(version) {
                mBinding.tvVersionId.setText(it)
            }
            // The emitted string is ignored. Each event just shows a fixed confirmation dialog.
            collectIn(toNoUpdate) {
                var simpleConfirmDF =
                    SimpleConfirmDF.getInstance("无版本更新","当前已是最新版本","知道了")
                simpleConfirmDF.show(childFragmentManager)
            }
        }
    }

    override fun initEvent() {
        mBinding.apply {
            btnCheckVersion.setCheckedClickListener {
                mViewModel.checkVersion()
            }
            tvEditDeviceName.setCheckedClickListener {
                var simpleEditTextDF =
                    SimpleEditTextDF.getInstance("设备名称",edtHintText="请输入设备名称", initEdtContent = KeyValueUtil.deviceName, maxLength = 10 ){ dialog, s ->
                        mViewModel.editDeviceName(s.toString())
                        // Allowing state loss keeps the dismiss from throwing if the fragment's
                        // state has already been saved.
                        dialog.dismissAllowingStateLoss()
                    }

                simpleEditTextDF.show(childFragmentManager)
            }
        }
    }
}
