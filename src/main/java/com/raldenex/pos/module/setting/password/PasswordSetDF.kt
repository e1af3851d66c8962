/*
 * Dialog for setting a new password: it sizes and centres its window, closes on the close button
 * or when the shared view model's toSuccess emits, and passes a six-character entry to
 * setPassword, otherwise showing a toast.
 */
package com.raldenex.pos.module.setting.password

import android.view.Gravity

import androidx.fragment.app.activityViewModels

import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPasswordSetBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PasswordSetDF :
    BaseDialogFragment<DfPasswordSetBinding>(DfPasswordSetBinding::inflate, true) {
    
    
    /**
     * Scoped to the host activity, so the dialog and activity share one PasswordSettingViewModel.
     */
    internal val vm by activityViewModels<PasswordSettingViewModel>()
    
    
    override fun setWindowParams() {
        dialog?.window?.let {
            val attr = it.attributes
            // 500 by 300 dp, converted to pixels.
            attr.width = dp2px(500)
            attr.height = dp2px(300)
            attr.gravity = Gravity.CENTER
            it.attributes = attr
            it.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }
    
    
    override fun initObservers() {
        setUpLoadState(vm.loadState)
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        vm.toSuccess.collectIn { dismissAllowingStateLoss() }
    }
    
    
    override fun initEvent() {
        mBinding.viewTop.onClickCloseListener = { dismissAllowingStateLoss() }
        mBinding.tvConfirm.setCheckedClickListener {
            val textNum = mBinding.edtPasswordNew.text.length
            // Only the length is checked here; any six-character text is sent on unchanged.
            if (textNum != 6) {
                showToast("数字密码不正确，请重新输入")
                return@setCheckedClickListener
            }
            val newP = mBinding.edtPasswordNew.text.toString()
            vm.setPassword(newP)
            
        }
    }
}
