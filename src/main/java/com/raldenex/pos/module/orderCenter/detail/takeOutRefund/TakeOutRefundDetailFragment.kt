/*
 * Shows a takeout order's refund request with its timeline, and lets the user confirm or reject
 * the refund. Each non-null value of the view model's orderDetail flow goes to
 * updateTakeoutRefund. That method sets the buttons and labels, then hands the refund timelines
 * back to the view model through setTimeLines. The view model's timelines flow then fills the
 * adapter. Click handlers read the current orderDetail value when clicked, and timeline row clicks
 * either toggle expansion through the view model or open a refund-detail dialog.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

import android.view.View
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.utils.dot
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.FragmentOrderDetailTakeoutBinding
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.delivery.TimeLineStatus
import com.raldenex.pos.utils.OrderPlatformUtil
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import logcat.logcat

@AndroidEntryPoint
class TakeOutRefundDetailFragment :
    BaseVMFragment<TakeOutRefundDetailViewModel, FragmentOrderDetailTakeoutBinding>(
        FragmentOrderDetailTakeoutBinding::inflate
    ) {

    /**
     * Created with the fragment and attached in initView; the timelines observer fills it and the
     * row click handler reads rows from it by position.
     */
    private val adapter = TakeOutRefundTimelineAdapter()

    override fun initView(view: View) {
        super.initView(view)
        mBinding.rvTakeoutRefundTimeline.adapter = adapter
    }

    override fun initObservers() {
        collectIn(mViewModel.orderDetail) { // 更新订单信息
            // A null detail is skipped, so the views keep whatever the last non-null order set.
            it ?: return@collectIn
            updateTakeoutRefund(it)
        }
        collectIn(mViewModel.timelines) {
            // This list is the one pushed by setTimeLines at the end of updateTakeoutRefund, so
            // each order update refreshes the adapter indirectly.
            adapter.setList(it)
        }
    }

    override fun initEvent() {
        mBinding.tvTakeoutRefundConfirm.setCheckedClickListener {
            // Nothing happens if no order detail has arrived yet.
            val order = mViewModel.orderDetail.value ?: return@setCheckedClickListener
            // Elm and MeiTuanCenter orders are confirmed at once with false; every other platform
            // shows a confirmation dialog first.
            when (order.platform) {
                PlatFormEnum.Elm,
                PlatFormEnum.MeiTuanCenter -> {
                    mViewModel.confirm(false)
                }

                else -> {
                    TakeOutRefundConfirmDF().show(childFragmentManager)
                }
            }
        }
        mBinding.tvTakeoutRefundCancel.setCheckedClickListener {
            val order = mViewModel.orderDetail.value ?: return@setCheckedClickListener
            // The refund number comes from the first timeline entry; it is an empty string when
            // the refund info, the list, that entry, its originInfo or its id is missing.
            val refundNumber =
                order.takeOutRefundInfo?.timeLines?.getOrNull(0)?.originInfo?.refundOrderId.orEmpty()
            TakeOutRefundRejectDF().withArg("ARG_ORDER_ID", order.orderId)
                .withArg("ARG_PLATFORM", order.platform)
                .withArg("ARG_REFUND_NUMBER", refundNumber)
                .show(childFragmentManager)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_expand -> {
                    val item = adapter.getItem(position).type
                    // NORMAL rows ignore the expand click; for other rows clickExpand is told
                    // whether the row is currently EXPAND.
                    if (item == TimeLineStatus.NORMAL) {
                        return@setOnItemChildClickListener
                    }
                    mViewModel.clickExpand(item == TimeLineStatus.EXPAND)
                }

                R.id.tv_refund_detail -> {
                    val item = adapter.getItem(position).timeLineModel
                        ?: return@setOnItemChildClickListener
                    val reason = item.refundReason
                    val amount = item.originInfo.amount.dot(2, true)
                    // A missing ext or fee becomes zero, so the box and delivery fees are always
                    // passed as formatted values.
                    val refundPacking = item.originInfo.ext?.refundBoxFee ?: BigDecimal.ZERO
                    val refundPackingStr = refundPacking.dot(2, true)
                    val refundDistribution = item.originInfo.ext?.refundDeliveryFee ?: BigDecimal.ZERO
                    val refundDistributionStr = refundDistribution.dot(2, true)
                    // The reason label depends on isShowUser, which is also passed to
                    // getRefundDesc.
                    val reasonStr = if (item.isShowUser) {
                        "售后原因 : $reason"
                    } else {
                        "申请原因 : $reason"
                    }
                    TakeRefundDetailDF.getInstance(
                        title = "退款详情",
                        content = RefundDescUtil.getRefundDesc(
                            reason = reasonStr,
                            refundAmount = amount,
                            boxPrice = refundPackingStr,
                            deliveryPrice = refundDistributionStr,
                            imageUrls = item.images,
                            adjustInitiator = "发起方 : ${item.initiator}",
                            resultConfirm = "审核方 : ${item.auditor}",
                            isShowUser = item.isShowUser
                        ),
                        goodsDetailDesc = RefundDescUtil.getGoodsText(
                            item.originInfo.details
                        ),
                        isPushDialog = false,
                        canCancelOutSide = true
                    ) { }.show(childFragmentManager)
                }
            }
        }
    }

    private fun updateTakeoutRefund(order: OrderDetailModel) {
        // Without refund info the whole update is skipped and the views stay as they were.
        val takeoutTakeawayRefundInfo = order.takeOutRefundInfo ?: return
        val isTiktokShopOrder = order.isTikTokShopOrder
        mBinding.logcat { "TakeoutTakeawayRefundInfo:$takeoutTakeawayRefundInfo" }

        mBinding.tvApplyRefundReason.apply {
            // An empty reason hides the row, so the label is never shown without a reason.
            visibility = if (takeoutTakeawayRefundInfo.applyRefundReason.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = "取消原因：${takeoutTakeawayRefundInfo.applyRefundReason}"
        }

        mBinding.tvTakeoutRefundConfirm.apply {
            visibility = if (takeoutTakeawayRefundInfo.isShowRefund) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        mBinding.tvTakeoutRefundCancel.apply {
            // Completed JDms orders get the shorter reject label.
            text = if (takeoutTakeawayRefundInfo.isOrderCompleted && order.platform == PlatFormEnum.JDms) {
                "拒绝"
            } else {
                "拒绝退款"
            }
            // The reject button also stays hidden for TikTok shop orders, while the confirm button
            // depends only on isShowRefund.
            visibility = if (takeoutTakeawayRefundInfo.isShowRefund && !isTiktokShopOrder) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Refund detail is enabled only for platforms whose code is in refundDetailPlatforms.
        val isShowRefundDetail = order.platform.code in OrderPlatformUtil.refundDetailPlatforms
        adapter.isRefundDetailVisible = isShowRefundDetail

        // A missing timeline becomes an empty list, which clears rows left from an earlier order.
        mViewModel.setTimeLines(order.takeOutRefundInfo?.timeLines.orEmpty())
    }
}
