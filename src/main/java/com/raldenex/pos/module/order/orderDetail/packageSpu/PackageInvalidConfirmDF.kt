/*
 * Confirmation dialog whose title, content, button text and listener are set as properties before
 * it is shown; initView copies them into the views, and the window is 480dp wide, centered, with a
 * rounded white background.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import android.view.Gravity
import android.view.WindowManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPackageInvalidConfirmBinding

open class PackageInvalidConfirmDF :
    BaseDialogFragment<DfPackageInvalidConfirmBinding>(DfPackageInvalidConfirmBinding::inflate, true) {
    var title: String? = null
    var content: CharSequence? = null
    var confirm: String? = "确定"
    var confirmListener: (() -> Unit)? = null
    override fun setWindowParams() {
        dialog?.window?.attributes?.apply {
            width = dp2px(480)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }?.also {
            dialog?.window?.attributes = it
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_ffffff_r4)
    }

    override fun initView() {
        mBinding.apply {
            this.tvTitle.text = title
            // Null content or button text keeps whatever the layout defines.
            if (content != null) this.tvContent.text = content
            if (confirm != null) this.tvConfirm.text = confirm
        }

    }

    override fun initEvent() {
        mBinding.apply {
            // When a listener is set, the dialog stays open unless that listener dismisses it.
            tvConfirm.setOnClickListener { if (confirmListener == null) dismissAllowingStateLoss() else confirmListener!!.invoke() }
        }
    }
}
