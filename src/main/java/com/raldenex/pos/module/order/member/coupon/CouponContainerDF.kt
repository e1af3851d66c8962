/*
 * Shows the member coupon dialog as a panel docked to the right edge, 440 dp wide and full screen
 * height.
 */
package com.raldenex.pos.module.order.member.coupon

import android.view.Gravity
import android.view.WindowManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.databinding.DfCouponContainerBinding
import dagger.hilt.android.AndroidEntryPoint

//会员优惠券
@AndroidEntryPoint
class CouponContainerDF :
    BaseDialogFragment<DfCouponContainerBinding>(DfCouponContainerBinding::inflate, true)
{
    /**
     * The width, height and gravity are written only if both the dialog and its window exist, and
     * are then assigned back to the window.
     */
    override fun setWindowParams() {
        dialog?.window?.attributes?.apply {
            width = 440.dp2px()//设置宽度
            height = WindowManager.LayoutParams.MATCH_PARENT//设置高度
            gravity = Gravity.END
        }?.let { dialog?.window?.attributes = it }
    }
}
