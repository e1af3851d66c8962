/*
 * Shows a partial-refund panel for one order. The view model exposes the order detail, refundable
 * goods, refund assets, amounts, time line and current tab as flows, and this dialog draws them
 * into lists and text. Count changes travel from the adapters to the view model, which emits new
 * values that the observers apply back to the adapters. The tab list comes from the time line, and
 * the chosen tab name decides which content is visible. Confirming asks for confirmation and then
 * calls vm.confirm; the view model can also request a password check or close the dialog.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.DfPartRefundNewBinding
import com.raldenex.pos.module.order.ui.adapter.CommonTabAdapter
import com.raldenex.pos.module.orderCenter.detail.password.RefundVerifyPasswordDF
import dagger.hilt.android.AndroidEntryPoint

/**
 * @功能：部分退款界面
 */
@AndroidEntryPoint
class PartRefundNewDF : BaseDialogFragment<DfPartRefundNewBinding>(PartRefundNewDFClosure, true) {

    /**
     * Created in initRv, which initView calls. initEvent and every observer use these adapters, so
     * initView must run before either of them.
     */
    private lateinit var goodsAdapter: PartRefundGoodsAdapter
    private lateinit var refundAssetsAdapter: PartRefundAssetsAdapter

    internal val vm: PartRefundViewModel by viewModels()

    private val mTabAdapter by lazy(PartRefundNewDFMTabAdapterClosure2)

    private val refundTimeLineAdapter by lazy(PartRefundNewDFRefundTimeLineAdapterClosure2)


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the dialog do not dismiss it, so the refund can only be left through the
        // close or cancel buttons or a view-model request.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun setWindowParams() {
        // Makes a side panel 700dp wide and full height, pinned to the right edge.
        dialog?.window?.attributes?.let { params: WindowManager.LayoutParams ->
            params.width = 700.dp2px()
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.END
            dialog?.window?.attributes = params
        }
    }

    override fun initData() {
        vm.initData()
    }

    override fun initView() {
        initRv()
        initSwitch()

        val platformCode = vm.orderDetail.value?.platform?.code
        val deliveryFee = vm.orderDetail.value?.originOrderInfo?.payInfo?.deliveryFee

        mBinding.apply {
            // The fee arrives as a string, so the check compares text. A missing fee, "-" or
            // "0.00" hides both the title and the value.
            if (deliveryFee == null || deliveryFee == "-" || deliveryFee == "0.00") {
                tvDeliveryFeeTitle.isVisible = false
                tvDeliveryFee.isVisible = false
            } else {
                tvDeliveryFee.text = "¥${deliveryFee}"
            }
        }
    }

    private fun initSwitch() {
        // The report switch starts off. Its state is read only when the refund is confirmed.
        mBinding.reportLossSwitch.setCheckedNoEvent(false)
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)

        vm.toBack.collectIn {
            dismissAllowingStateLoss()
        }

        vm.refundAmountInfo.collectIn { info ->
            mBinding.apply {
                // The pair holds the refunded amount in first and the original paid amount in
                // second. For example, second 100.0 and first 30.0 show 70 as the amount still
                // payable, formatted by keep2.
                tvNowPayAmount.text = getString(R.string.part_refund_now_pay_amount, (info.second - info.first).keep2())
                val originAmountStr = getString(R.string.part_refund_origin_pay_amount, info.second.keep2())

                val already = info.first
                if (already != 0.0) {
                    val refundStr = "(${getString(R.string.part_refund_already_amount, info.first.keep2())})"

                    // The colour span runs from the end of the original-amount text to the end of
                    // the whole string, so only the appended refunded-amount part is coloured.
                    tvOrginPayAmount.text = SpannableString(originAmountStr + refundStr).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.refund_text_blue)),
                            originAmountStr.length, originAmountStr.length + refundStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    tvOrginPayAmount.text = originAmountStr
                }
            }
        }

        vm.goods.collectIn { goodsList ->
            if (goodsAdapter.data.size != goodsList.size) {
                goodsAdapter.setList(goodsList)
            }
        }

        vm.refundAssets.collectIn { refundAssets ->
            mBinding.groupAssets.visibility = if (refundAssets.isNotEmpty()) View.VISIBLE else View.GONE
            // When the size matches, only changed values are copied into the existing items and
            // rebound with payload 2, instead of replacing the whole list.
            if (refundAssetsAdapter.data.size == refundAssets.size) {
                refundAssets.forEachIndexed { index, item ->
                    if (item.value != refundAssetsAdapter.data[index].value) {
                        refundAssetsAdapter.data[index].value = item.value
                        refundAssetsAdapter.notifyItemChanged(index, 2)
                    }
                }
            } else {
                refundAssetsAdapter.setList(refundAssets)
            }
        }

        vm.timeLine.collectIn { timeLine ->
            if (timeLine.isEmpty()) {
                // With no refund records only the first tab exists. Otherwise both tabs are built
                // and the time line list is filled.
                initTab(mutableListOf("订单退款"))
            } else {
                initTab(mutableListOf("订单退款", "退款记录"))
                mBinding.rvRefundTimeLine.adapter = refundTimeLineAdapter
                refundTimeLineAdapter.setList(timeLine)
            }
        }

        vm.toPassword.collectIn {
            RefundVerifyPasswordDF().apply {
                // The success callback is built from the value this flow emitted.
                onSuccessFun = PartRefundNewDFInitObserversClosure6x1x1(it)
            }.show(childFragmentManager)
        }

        vm.curTabName.collectIn { tabName ->
            mBinding.apply {
                when (tabName) {
                    "订单退款" -> {
                        // The order-refund tab shows the empty state only when both goods and
                        // assets are empty.
                        val isEmpty = vm.goods.value.isEmpty() && vm.refundAssets.value.isEmpty()
                        setEmptyUI(isEmpty)
                        rvRefundTimeLine.isVisible = false
                    }
                    "退款记录" -> {
                        emptyText.isVisible = false
                        scrollView.isVisible = false
                        rvRefundTimeLine.isVisible = true
                    }
                }
            }
        }
    }


    override fun initEvent() {
        mBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.tvReasonContent.setCheckedClickListener {
            SelectRefundReasonDF().apply {
                onSuccessFun = PartRefundNewDFInitEventClosure2x1x1(this@PartRefundNewDF)
            }.show(childFragmentManager)
        }

        goodsAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // tv_minus rebinds with payload 1 and tv_plus with payload 0. The adapter decides
                // what each payload does.
                R.id.tv_minus -> goodsAdapter.notifyItemChanged(position, 1)
                R.id.tv_plus -> goodsAdapter.notifyItemChanged(position, 0)
            }
        }

        refundAssetsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val assets = vm.refundAssets.value[position].inner

            when (view.id) {
                R.id.tv_minus -> {
                    // Assets that carry a discount change their count through the view model,
                    // which updates refundAssets. Other assets only rebind their row.
                    if (assets.discount != null) {
                        vm.menusDiscountCount(position)
                    } else {
                        refundAssetsAdapter.notifyItemChanged(position, 1)
                    }
                }
                R.id.tv_plus -> {
                    if (assets.discount != null) {
                        vm.plusDiscountCount(position)
                    } else {
                        refundAssetsAdapter.notifyItemChanged(position, 0)
                    }
                }
            }
        }


        mBinding.includeBottom.apply {
            tvCancel.setCheckedClickListener {
                dismissAllowingStateLoss()
            }

            tvConfirm.setCheckedClickListener {
                handleConfirmRefund()
            }
        }
    }

    private fun initRv() {
        var span = 20.dp2px()

        mBinding.rvGoods.addSpan(span)
        // Count changes are forwarded to vm.updateGoodCount together with two callbacks bound to
        // this fragment.
        goodsAdapter = PartRefundGoodsAdapter(true) { goods, position, type ->
            vm.updateGoodCount(goods, position, type,
                PartRefundNewDFInitRvClosure1x1x1(this@PartRefundNewDF),
                PartRefundNewDFInitRvClosure1x1x2(this@PartRefundNewDF)
            )
        }

        refundAssetsAdapter = PartRefundAssetsAdapter { text, position ->
            vm.refundAssets.value.getOrNull(position)?.value = text
        }

        mBinding.rvGoods.adapter = goodsAdapter
        mBinding.rvRefundAssets.adapter = refundAssetsAdapter
    }


    private fun setEmptyUI(isEmpty: Boolean) {
        mBinding.apply {
            emptyText.isVisible = isEmpty
            scrollView.isVisible = !isEmpty
            // The bottom bar is hidden along with the content when there is nothing to refund. The
            // record tab does not change the bottom bar.
            includeBottom.root.isVisible = !isEmpty
        }
    }


    internal fun handleDiscountOverTime(discount: OrderDetailModel.AssetsItem.DiscountItem) {
        // The hour count in the message depends on whether the discount's platform equals the
        // MeiTuan code.
        showToast("该商品团购券已核销超过${if (discount.platform == GroupBuyPlatformEnum.MeiTuan.code) 60 else 1}小时，无法退回，请自行与顾客协商退款事宜")
    }

    internal fun handleDiscountOverCount(maxCount: Int) {
        // The cancel button jumps to tab index 1. initTab creates that records tab only when the
        // time line is not empty.
        ConfirmCancelDF.getInstance(
            title = "异常提示",
            confirmTitle = "确定",
            cancelTitle = "查看退款记录",
            content = "该商品团购券最大可退数量为${maxCount}",
            needCloseButton = true,
            cancelListener = {
                mTabAdapter.setSelected(1)
                vm.setCurTab(mTabAdapter.getItem(1))
                it.dismissAllowingStateLoss()
            },
            confirmListener = PartRefundNewDFHandleDiscountOverCountClosure2
        ).show(parentFragmentManager)
    }


    private fun handleConfirmRefund() {
        ConfirmCancelDF.getInstance(
            title = "请确认",
            confirmTitle = "确定",
            cancelTitle = "取消",
            content = "请确认是否退款",
            cancelListener = PartRefundNewDFHandleConfirmRefundClosure,
            confirmListener = {
                val report = mBinding.reportLossSwitch.isChecked
                vm.confirm(report, null, true)
                it.dismissAllowingStateLoss()
            }
        ).show(parentFragmentManager)
    }


    private fun initTab(tabItems: List<String>) {
        mBinding.rvTab.adapter = mTabAdapter
        // Each emission of the time line replaces the tab list, reselects the first tab and pushes
        // its name to the view model.
        mTabAdapter.setNewInstance(tabItems.toMutableList())
        mTabAdapter.setSelected(0)
        vm.setCurTab(mTabAdapter.getItem(0))

        // The click listener is set only when there are two tabs, and it pushes the selected tab
        // name to the view model.
        if (tabItems.size > 1) {
            mTabAdapter.setSingleItemClickListener { adapter, view ->
                mTabAdapter.getSelectedItem()?.let {
                    vm.setCurTab(it)
                }
            }
        }
    }


}
