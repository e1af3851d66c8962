package com.raldenex.pos.module.order.discount.goodsCustomDiscount

import android.view.View
import androidx.fragment.app.DialogFragment
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.utils.removeZero
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.toBigDecimalOrZero
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.databinding.DfGoodsCustomDiscountBinding
import com.raldenex.pos.module.order.discount.GoodsDiscountType
import com.raldenex.pos.module.order.discount.OrderDiscountType
import com.raldenex.pos.module.order.discount.both.CommonTypeAdapter
import com.raldenex.pos.module.order.discount.sendGoods.SendGoodsAmountDF
import dagger.hilt.android.AndroidEntryPoint
import logcat.LogPriority
import logcat.logcat

@AndroidEntryPoint
class GoodsCustomDiscountDF :
    Hilt_GoodsCustomDiscountDF<DfGoodsCustomDiscountBinding>({
        DfGoodsCustomDiscountBinding.inflate(it)
    }) {

    override fun initView(view: View) {
        super.initView(view)
        initInputView()
        initRv()
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.viewSelectCount.textView.setCheckedClickListener {
            toSelectCount(mViewModel.maxCount.value)
        }
    }

    override fun initObservers() {
        mViewModel.toBack.collectIn {
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }
        mBinding.viewSelectCount.bindCountFlow(mViewModel.selectedCount)
        mViewModel.selectedCount.collectIn { mBinding.logcat(LogPriority.DEBUG) { "selectedCount:${it}" } }
        mViewModel.selectGoods.collectIn {
            mBinding.tvGoodsName.text = it?.productInfo?.name
        }
        mViewModel.singleGoodsPrice.collectIn {
            mBinding.tvMaxDiscountDesc.text = "商品最高可优惠${it.removeZero()}元"
        }
        mViewModel.fullDesc.collectIn {
            mBinding.tvDesc.text = it
        }
        mViewModel.maxCount.collectIn {
            mBinding.viewSelectCount.setMaxVal(it)
        }
        mViewModel.discountType.collectIn { type ->
            when (type) {
                GoodsDiscountType.REDUCTION -> {
                    mBinding.tvUnit.text = "元"
                    mBinding.edtAmount.hint = "请输入需减免的订单金额"
                }

                GoodsDiscountType.DISCOUNT -> {
                    mBinding.tvUnit.text = "折"
                    mBinding.edtAmount.hint = "请输入折扣，如7.5折"
                }

                GoodsDiscountType.FIXED_PRICE -> {
                    mBinding.tvUnit.text = "元"
                    mBinding.edtAmount.hint = "请输入商品折后价"
                }

                else -> {}
            }
            mBinding.numberInputView.setContent("")
        }
        mViewModel.maxInputValue.collectIn {
            mBinding.numberInputView.setMaxValue(it)
        }
        mViewModel.toDiscountExceed.collectIn {
            show(
                SimpleConfirmDF.getInstance(
                    "折扣金额有误",
                    "所设的商品优惠金额过高",
                    "确定"
                ),
                childFragmentManager
            )
        }
    }


    private fun initRv() {
        mBinding.rvEdtDiscountType.adapter = discountTypeAdapter
        discountTypeAdapter.setList(OrderDiscountType.values().map { it.title })
        discountTypeAdapter.setSingleItemClickListener { i, _ ->
            mViewModel.discountTypeIndex.value = i
        }
    }

    private val discountTypeAdapter = CommonTypeAdapter()

    private fun initInputView() {
        mBinding.numberInputView.bindText(mBinding.edtAmount, "")
        mBinding.numberInputView.setOnBoxClickListener({
            mViewModel.confirm()
        })
        mBinding.numberInputView.registerContentUpdateListener {
            mViewModel.inputAmount.value = it.toBigDecimalOrZero()
        }
    }

    private fun toSelectCount(maxCount: Int) {
        val df = SendGoodsAmountDF()
            .withArg(
                "ARG_INIT_AMOUNT",
                mBinding.viewSelectCount.curVal
            )
            .withArg(
                "ARG_MAX_AMOUNT",
                maxCount
            )
            .withArg("ARG_TITLE", "折扣")
            .apply {
                setConformFun {
                    mBinding.viewSelectCount.setCurVal(it)
                }
            }
        show(df, childFragmentManager)
    }

}
