/*
 * Shows the rules of one shop activity in a dialog, built from an ActivityDetailModel passed in
 * the fragment arguments. newInstance stores the model under ARGS_MODEL, initView reads it back
 * and fills the title, rule text and remark, and initEvent wires the title's right button to close
 * the dialog. The gift and goods sections appear only for FULL_GIVE activities.
 */
package com.raldenex.pos.module.order.shopActivity.fullDecrease

import android.os.Bundle
import android.view.View
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.pos.databinding.DfFullDecreaseRuleDetailsBinding
import com.raldenex.pos.module.order.shopActivity.activity.ActivityDetailModel
import com.raldenex.pos.module.order.shopActivity.activity.ActivityEnum
import com.raldenex.pos.module.order.shopActivity.activity.ActivityLimitType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityRuleDetailDF : BaseDialogFragment<DfFullDecreaseRuleDetailsBinding>(
    DfFullDecreaseRuleDetailsBinding::inflate, true
) {
    override fun initView() {
        super.initView()
        (arguments?.getSerializable(ARGS_MODEL) as? ActivityDetailModel)?.let { data ->
            mBinding.run {
                title.setLeftTitle(data.name)
                // Six rule fields are shown one per line, in this fixed order.
                tvRule.text = "${data.time}\n${data.cycle}\n${data.period}\n${data.orderTypes}\n${data.allLimitNum}\n${data.dayLimitNum}"
                tvGiftTitle.visibility = if (data.type == ActivityEnum.FULL_GIVE) View.VISIBLE else View.GONE
                tvGift.visibility = if (data.type == ActivityEnum.FULL_GIVE) View.VISIBLE else View.GONE
                tvGift.text = data.giftProductNames
                tvActivityGoods.visibility = if (data.type == ActivityEnum.FULL_GIVE) View.VISIBLE else View.GONE
                tvActivityGoodsTitle.visibility = if (data.type == ActivityEnum.FULL_GIVE) View.VISIBLE else View.GONE
                if (data.type == ActivityEnum.FULL_GIVE) {
                    tvActivityGoods.text = data.applyProductNames
                    // The title depends on the limit type; ALL_PRODUCT replaces the product names
                    // set above with a fixed all-goods text and reuses the APPLY_PRODUCT title.
                    tvActivityGoodsTitle.text = when (data.limitType) {
                        ActivityLimitType.APPLY_PRODUCT -> "适用商品"
                        ActivityLimitType.NOT_APPLY_PRODUCT -> "不适用商品"
                        ActivityLimitType.ALL_PRODUCT -> {
                            tvActivityGoods.text = "全部商品"
                            tvActivityGoodsTitle.visibility = View.VISIBLE
                            "适用商品"
                        }
                    }
                }
                tvRemark.text = data.remark
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.title.setRightClick { dismissAllowingStateLoss() }
    }

    companion object {
        const val ARGS_MODEL = "args_model"
        fun newInstance(model: ActivityDetailModel) = ActivityRuleDetailDF().apply {
            arguments = Bundle().apply { putSerializable(ARGS_MODEL, model) }
        }
    }
}
