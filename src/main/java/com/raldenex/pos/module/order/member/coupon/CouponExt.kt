/*
 * Sets a coupon card's background from its canChoose flag, so a coupon the user can pick looks
 * different from one the user cannot pick.
 */
package com.raldenex.pos.module.order.member.coupon

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemCouponBinding
import com.raldenex.pos.module.order.member.model.CouponDto

/**
 * 更新优惠券背景（资格提示的优惠券）
 */
fun ItemCouponBinding.updateEnableCanChooseBg(context: Context, item: CouponDto) {
    // true uses bg_coupon_normal; false falls to the else branch and uses bg_coupon_disabled.
    when (item.canChoose) {
        true -> {
            viewRoot.background =
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.bg_coupon_normal,
                    null
                )
        }
        else -> {
            viewRoot.background =
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.bg_coupon_disabled,
                    null
                )
        }
    }

}
