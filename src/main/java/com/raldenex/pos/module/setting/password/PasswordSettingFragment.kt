/*
 * Shows the digital-password setting screen and sends its buttons to password dialogs. On start it
 * asks the activity-scoped view model to check for a password. The observed isHavePassword flag
 * then picks the confirm button's label and shows the delete button only when a password exists.
 * Confirm opens the update or set dialog by that flag, and delete asks for confirmation before
 * calling deletePassword.
 */
package com.raldenex.pos.module.setting.password

import android.view.View
import androidx.fragment.app.activityViewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.databinding.FragmentSettingPasswordBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PasswordSettingFragment : BaseFragment<FragmentSettingPasswordBinding>(
    FragmentSettingPasswordBinding::inflate
) {

    /**
     * Scoped to the host activity, so other fragments of that activity that ask for this type
     * share one instance and its flag.
     */
    private val vm: PasswordSettingViewModel by activityViewModels()

    override fun initData() {
        vm.checkPassword()
    }

    override fun initObservers() {
        collectIn(vm.isHavePassword) {
            mBinding.run {
                if (it) {
                    tvConfirm.text = "更改"
                } else {
                    tvConfirm.text = "设置"
                }
                tvDelete.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initEvent() {
        mBinding.tvConfirm.setCheckedClickListener {
            // Reads the flag's current value at click time rather than the label, so the dialog
            // matches the latest state.
            if (vm.isHavePassword.value) {
                PasswordUpdateDF().show(childFragmentManager)
            } else {
                PasswordSetDF().show(childFragmentManager)
            }
        }
        mBinding.tvDelete.setCheckedClickListener {
            toDeletePassword()
        }
    }

    private fun toDeletePassword() {
        ConfirmCancelDF.getInstance(
            "删除数字密码", "确认", "返回", "是否删除数字密码？"
        ) {
            vm.deletePassword()
            // Closes the dialog even if the host's state has already been saved.
            it.dismissAllowingStateLoss()
        }.show(childFragmentManager)
    }
}
