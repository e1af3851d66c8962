/*
 * Guides the user through two prerequisites for Bluetooth printing, Bluetooth being on and the app
 * holding Bluetooth permission, before moving on to the printer search screen. The observers bind
 * three view-model flows to the two status rows and the Next button. The click handlers either
 * enable the adapter, open system settings, or request permission. On every resume, and on every
 * return from a settings screen, the permission state is read again into the view model, and the
 * UI refreshes from it.
 */
package com.raldenex.pos.module.setting.print.btGuide

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfBtPermissionBinding
import com.raldenex.pos.utils.PermissionUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logcat.logcat

@AndroidEntryPoint
class BtPermissionDF : BaseDialogFragment<DfBtPermissionBinding>(
    DfBtPermissionBinding::inflate, true
) {
    private val vm by viewModels<BtPermissionViewModel>()

    @Inject
    lateinit var bluetoothAdapter: BluetoothAdapter
    override fun setWindowParams() {
        // The `?: return` skips all window setup when no dialog exists yet.
        with(dialog ?: return) {
            window?.run {
                val params = attributes
                params.width = dp2px(639)
                params.height = dp2px(420)
                params.gravity = Gravity.CENTER
                attributes = params
                setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
            }
            // Touches outside the dialog do not dismiss it, so it closes only through ivClose or
            // navigation.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-syncing here picks up permission changes made in system settings while this dialog
        // was in the background.
        checkPermissionWhenEnter()
    }

    override fun initObservers() {
        mBinding.run {
            setUpLoadState(vm.loadState)
            vm.isBtEnabled.collectIn {
                logcat { "isBtEnabled:$it" }
                // Each row shows its check icon exactly when its link is hidden, so the user sees
                // either "done" or a way to fix it.
                ivEnabled1.isVisible = it
                tvGoSetting1.isGone = it
            }

            vm.isHasBtPermission.collectIn {
                logcat { "isHasBtPermission:$it" }
                ivEnabled2.isVisible = it
                tvGoSetting2.isGone = it
            }

            // Enabled state, clickability and background colour all follow the same flag, so a
            // disabled button also looks disabled.
            vm.isJumpEnable.collectIn { isEnable ->
                btnNext.isEnabled = isEnable
                btnNext.isClickable = isEnable
                if (isEnable) {
                    btnNext.setBackgroundResource(R.drawable.bg_dc1e37_r6)
                } else {
                    btnNext.setBackgroundResource(R.drawable.bg_4e5969_r6)
                }
            }
        }
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            findNavController().popBackStack()
        }

        mBinding.tvGoSetting1.setCheckedClickListener {
            // With permission granted, the adapter is enabled directly. Otherwise the system
            // Bluetooth settings page opens, and its result re-checks only the permission, not
            // whether Bluetooth is on.
            PermissionUtil.checkBluetoothPermission(this,
                successFun = {
                    // 已经获得权限, 直接打开蓝牙
                    bluetoothAdapter.enable()
                },
                failFun = {
                    // 未获得权限, 打开蓝牙设置页手动操作
                    openBluetoothSettings()
                })
        }

        mBinding.tvGoSetting2.setCheckedClickListener {
            requestPermissionManually()
        }

        mBinding.btnNext.setCheckedClickListener {
            // Both navigation arguments are passed as null.
            findNavController().navigate(BtPermissionDFDirections.actionBtPermissionDFToSearchPrinterDF(null, null))
        }
    }

    // 进入页面时判断：
    private fun checkPermissionWhenEnter() {
        // 同步当前蓝牙权限状态
        vm.isHasBtPermission.value = PermissionUtil.isBluetoothPermissionGranted()
    }

    private fun toBluetoothPermissionSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Points the app-details settings screen at this app's own package.
        intent.data = Uri.fromParts("package", context?.packageName, null)
        toSettingContact.launch(intent)
    }


    // 从设置页返回后重新检查权限
    val toSettingContact: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            checkPermissionWhenEnter()
        }

    internal fun openBluetoothSettings(){
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        // The launch happens only if some activity can handle the intent; otherwise the tap does
        // nothing.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            toSettingContact.launch(intent)
        }
    }

    private fun requestPermissionManually() {
        // Success and failure write the permission flag directly, while toSettingFun sends the
        // user to the app-details page.
        PermissionUtil.checkBluetoothPermission(this,
            successFun = {
                // 蓝牙权限已授予，直接继续
                vm.isHasBtPermission.value = true
            },
            failFun = {
                // 未授予蓝牙权限
                vm.isHasBtPermission.value = false
            },
            toSettingFun = {
                // 引导用户到设置中手动开启
                toBluetoothPermissionSetting()
            })
    }
}
