/*
 * Shows one coupon's name, validity dates and store scope in a centred 400 by 400 dp dialog.
 * Callers create it through newInstance, which puts the coupon into the arguments bundle. initView
 * reads the coupon back from there and fills the three text views, and setWindowParams sizes and
 * places the window.
 */
package com.raldenex.pos.module.order.member.coupon

import android.os.Bundle
import android.view.Gravity
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.DateUtils
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DialogCouponDetailBinding
import com.raldenex.pos.module.order.member.model.CouponDto
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CouponDetailDialog : BaseDialogFragment<DialogCouponDetailBinding>(
    DialogCouponDetailBinding::inflate, true
) {

    /**
     * 优惠券
     * */
    private var mCouponInfo: CouponDto? = null

    companion object {

        const val ARG_COUPON = "arg_coupon"

        /**
         * The coupon travels in the arguments rather than in a constructor, so a fragment the
         * system recreates still gets it back. This needs CouponDto to be Serializable, as
         * putSerializable requires.
         */
        fun newInstance(coupon: CouponDto): CouponDetailDialog {
            val args = Bundle().apply {
                putSerializable(ARG_COUPON, coupon)
            }
            return CouponDetailDialog().apply {
                arguments = args
            }
        }
    }

    override fun setWindowParams() {
        dialog?.window?.let { dialogWindow ->
            dialogWindow.attributes.let { params ->
                params.width = 400.dp2px()
                params.height = 400.dp2px()
                params.gravity = Gravity.CENTER
                dialogWindow.attributes = params
                dialogWindow.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
            }
        }
    }

    override fun initView() {
        super.initView()
        mCouponInfo =
            arguments?.get(ARG_COUPON) as CouponDto? ?: return
        // Epoch times are formatted as yyyy.MM.dd. A null start or end time stays null, and the
        // template on tvTime then prints it as the text null.
        val beginTime = mCouponInfo!!.startTime?.toLong()?.let { DateUtils.convertTimeToString(it, "yyyy.MM.dd") }
        val endTime = mCouponInfo!!.endTime?.toLong()?.let { DateUtils.convertTimeToString(it, "yyyy.MM.dd") }
        val shopLimit =
            if (mCouponInfo!!.shopLimitType == "ALL") "所有门店" else "限部分门店使用"

        mBinding.run {
            tvName.text = mCouponInfo?.name.toString()
            tvTime.text = "有效期: $beginTime~$endTime"
            tvShops.text = "可用门店: $shopLimit"
        }
    }

}
