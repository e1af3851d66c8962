/*
 * Shows a centered 480dp dialog with a group-buy voucher's name as its title and the reason it
 * can't be used as its content; the confirm button closes it. The setters only store the texts,
 * and initView copies them into the views, so both setters must be called before the dialog builds
 * its views.
 */
package com.raldenex.pos.module.order.shopActivity.check

import android.view.Gravity
import android.view.WindowManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfPackageInvalidConfirmBinding

/**
 * 团购券不可用提示：券名称 + 不可用原因
 */
class GroupBuyNotAvailableDF :
    BaseDialogFragment<DfPackageInvalidConfirmBinding>(DfPackageInvalidConfirmBinding::inflate, false) {
    /**
     * Null until setName runs. A null title leaves the title view empty.
     */
    private var name: String? = null
    private var reason: String? = null

    fun setName(name: String) {
        this.name = name
    }

    fun setReason(reason: String) {
        this.reason = reason
    }

    override fun setWindowParams() {
        dialog?.window?.attributes?.apply {
            width = dp2px(480)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }?.also {
            // Assigning the edited attributes back to the window is what makes it apply the new
            // size and gravity.
            dialog?.window?.attributes = it
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_ffffff_r4)
    }

    override fun initView() {
        mBinding.tvTitle.text = name
        mBinding.tvContent.text = reason
    }

    override fun initEvent() {
        mBinding.tvConfirm.setOnClickListener { dismissAllowingStateLoss() }
    }
}
