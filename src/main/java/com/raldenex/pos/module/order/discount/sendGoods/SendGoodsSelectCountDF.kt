/*
 * Presents a fixed-size, non-cancelable dialog for choosing how many units of the currently
 * selected cart item to give away. The item observed on the order view model supplies the title
 * and the maximum, which is its sku count. Tapping the count text opens SendGoodsAmountDF, whose
 * callback writes the chosen number back into the counter. Confirm hands a non-zero count to the
 * view model's sendGoods and closes.
 */
package com.raldenex.pos.module.order.discount.sendGoods

import android.view.Gravity
import android.view.WindowManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfSendProductSelectCountBinding
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.getOrderViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SendGoodsSelectCountDF: BaseDialogFragment<DfSendProductSelectCountBinding>(DfSendProductSelectCountBinding::inflate, false) {

    override val newKeyboardMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

    /**
     * Resolved when the fragment is constructed; if getOrderViewModel returns null, the !! throws
     * and the dialog cannot be created.
     */
    private val orderVm: OrderViewModel = getOrderViewModel()!!

    override fun setWindowParams() {
        dialog?.window?.run {
            val wLp = attributes
            wLp.width = 360.dp2px()
            wLp.height = 294.dp2px()
            wLp.gravity = Gravity.CENTER
            attributes = wLp
            setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
            // Together with the outside-touch setting below, this allows closing only through the
            // close icon or a successful confirm.
            isCancelable = false
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initObservers() {
        orderVm.selectCartItem.collectIn {
            it?.let {c ->
                mBinding.viewTitle.setTitle(c.productInfo.name?:"")
                // The counter's upper bound equals the item's sku count, e.g. 4 units ordered
                // allows gifting at most 4.
                val maxCount = c.orderDetailInfo.skuCount
                mBinding.viewSelectCount.setMaxVal(maxCount)
                // The listener is re-registered on every emission, so the typed-entry dialog
                // always receives the latest item's maximum.
                mBinding.viewSelectCount.getTextView().setCheckedClickListener {
                    toSelectCount(maxCount)
                }
            }
        }
    }

    override fun initEvent() {
        mBinding.run {
            viewTitle.onClickCloseListener = {
                dismissAllowingStateLoss()
            }
            viewSelectCount.exceedMaxCountListener = {
                showToast("赠送份数超过了最大数量")
            }
            tvConfirm.setCheckedClickListener {
                // A zero count is refused with a toast, and the dialog stays open.
                if(mBinding.viewSelectCount.curVal == 0){
                    showToast("请输入正确数量")
                }else{
                    orderVm.sendGoods(mBinding.viewSelectCount.curVal)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    internal fun toSelectCount(maxCount: Int){
        SendGoodsAmountDF()
            .withArg(SendGoodsAmountDF.ARG_INIT_AMOUNT, mBinding.viewSelectCount.curVal)
            .withArg(SendGoodsAmountDF.ARG_MAX_AMOUNT, maxCount)
            .withArg(SendGoodsAmountDF.ARG_TITLE, "赠送")
            .apply {
                // This runs inside the child dialog but writes through the parent's binding, so
                // the parent must still have its view when the amount is confirmed.
                conformFun = {
                    this@SendGoodsSelectCountDF.mBinding.viewSelectCount.setCurVal(it)
                }
            }.show(childFragmentManager)
    }
}
