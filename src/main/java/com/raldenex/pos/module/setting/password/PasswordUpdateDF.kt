/*
 * Shows a centered 500×350 dp dialog where the user enters an old and a new password. Confirm
 * checks the new password's length locally, then hands both strings to the view model. The view
 * model's load state drives the base class's loading display, and its success signal closes the
 * dialog.
 */
package com.raldenex.pos.module.setting.password

import android.view.Gravity
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPasswordUpdateBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PasswordUpdateDF : BaseDialogFragment<DfPasswordUpdateBinding>(DfPasswordUpdateBinding::inflate, true) {
    private val vm: PasswordSettingViewModel by viewModels()

    override fun setWindowParams() {
        dialog?.window?.let {
            it.attributes = it.attributes.apply {
                width = dp2px(500)
                height = dp2px(350)
                gravity = Gravity.CENTER
            }

            it.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initEvent() {
        mBinding.run {
            viewTop.onClickCloseListener = { dismissAllowingStateLoss() }
            tvConfirm.setCheckedClickListener {
                // Only the new password's length is checked here: exactly six characters pass, so
                // "12345" or "1234567" stop at the toast and no request is sent.
                if (edtPasswordNew.text.length != 6) {
                    showToast("数字密码不正确，请重新输入")
                    return@setCheckedClickListener
                }

                vm.updatePassword(edtPasswordOld.text.toString(), edtPasswordNew.text.toString())
            }
        }
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)

        // Apart from the close button, the dialog closes only when toSuccess emits, not on the
        // confirm click itself.
        vm.toSuccess.collectIn { dismissAllowingStateLoss() }
    }
}
