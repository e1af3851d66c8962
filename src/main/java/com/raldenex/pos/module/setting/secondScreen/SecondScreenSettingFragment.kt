/*
 * Shows whether the second screen is on and lets the user switch it or refresh its configuration.
 * The view model's switch state drives the status label and button text, while a tap on the switch
 * asks for overlay permission when needed, then updates both this view model and the shared
 * second-screen view model.
 */
package com.raldenex.pos.module.setting.secondScreen

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.databinding.FragmentSecondScreenBinding
import com.raldenex.pos.module.secondScreen.SecondScreenViewModel
import com.raldenex.pos.module.secondScreen.secondScreenViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecondScreenSettingFragment :
    BaseVMFragment<SecondScreenSettingViewModel, FragmentSecondScreenBinding>(FragmentSecondScreenBinding::inflate) {

    /**
     * The !! makes creating this fragment throw NullPointerException if secondScreenViewModel is
     * null at that moment.
     */
    private val secondScreenVM: SecondScreenViewModel = secondScreenViewModel!!

    override fun initObservers() {
        // Each emitted value rewrites both the status label and the button text, so the button
        // always offers the opposite of the current state.
        collectIn(mViewModel.isSecondScreenSwitchOn) { isOn ->
            if (isOn) {
                mBinding.tvStatusDesc.text = "副屏状态:开启"
                mBinding.tvSwitch.text = "关闭副屏"


            } else {
                mBinding.tvStatusDesc.text = "副屏状态:关闭"
                mBinding.tvSwitch.text = "开启副屏"

            }
        }
    }

    override fun initEvent() {
        mBinding.tvSwitch.setCheckedClickListener {
            // The requested state is the inverse of the current one: if the value is false, the
            // tap asks to turn it on.
            val isSwitchOn = !mViewModel.isSecondScreenSwitchOn.value
            // Turning the second screen on needs the overlay permission first
            if (isSwitchOn && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                // Below API level M the condition above is false, so this check is skipped.
                if (!Settings.canDrawOverlays(context)) {
                    showToast("请同意显示悬浮窗权限", true)
                    val intent =
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:${requireContext().packageName}")
                    requireContext().startActivity(intent)
                    // Returning here leaves the state unchanged; the user must tap again after
                    // granting the permission.
                    return@setCheckedClickListener
                }
            }
            mViewModel.toggle(isSwitchOn)
            // The state is stored before the shared view model is asked to show or hide the
            // screen.
            secondScreenVM.showSecondScreen(isSwitchOn)
        }

        mBinding.tvUpdateConfig.setCheckedClickListener {
            mViewModel.updateConfig()
        }
    }
}
