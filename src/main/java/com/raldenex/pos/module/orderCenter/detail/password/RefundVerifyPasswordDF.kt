/*
 * Shows a centered dialog in which the user types a refund password of up to six digits. A box
 * click hands the typed content to the view model. When the view model's success flow emits, the
 * host-supplied onSuccessFun runs once, is reset to a no-op, and the dialog closes. The host sets
 * onSuccessFun before showing the dialog.
 */
package com.raldenex.pos.module.orderCenter.detail.password

import android.view.Gravity
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfVerifyPasswordBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RefundVerifyPasswordDF: BaseDialogFragment<DfVerifyPasswordBinding>(DfVerifyPasswordBinding::inflate, isHalfScreen = true) {
    private val vm: RefundVerifyPasswordViewModel by viewModels()

    /**
     * Replaces the half-screen layout with a 600x500 dp centered window; assigning the attributes
     * back is what applies the edited values.
     */
    override fun setWindowParams() {
        dialog?.window?.let {
            it.attributes.apply {
                width  = 600.dp2px()
                height = 500.dp2px()
                gravity = Gravity.CENTER
                it.attributes = this
            }
            it.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initView() {
        initInputView()
    }

    override fun initObservers() {
        vm.verifyPasswordSuccess.collectIn {
            onSuccessFun()
            // Resetting to a no-op keeps a second emission before dismissal from repeating the
            // host's action.
            onSuccessFun =  {}
            // The state-loss variant avoids an exception if the emission arrives after the
            // fragment's state is saved.
            dismissAllowingStateLoss()
        }
    }

    private fun initInputView() {
        val inputView = mBinding.numberInputView
        inputView.setOriginContent("")
        inputView.setMaxLength(6)
        inputView.registerContentUpdateListener(object : NumberInputView.ContentUpdateListener {
            override fun onContentUpdated(content: String) {
                // Mirrors the typed length into the dot indicator; three digits give setCount(3).
                mBinding.viewVerifyPassword.setCount(content.length)
            }
        })
        inputView.setOnBoxClickListener({
            vm.verifyPassword(inputView.getContent())
        })
    }

    /**
     * Host-assigned success action; the default does nothing.
     */
    var onSuccessFun: () -> Unit = {  }
}
