/*
 * Shows one order's details in a full-height dialog that slides in from the right, loaded from an
 * order id argument. initData asks the view model to load the order. initObservers collects the
 * view model's flows: the order detail, the delivery stage pair, the timelines, the countdown and
 * the navigation events. From these it redraws the header, info lists, address, delivery, refund
 * and action sections. initEvent sends taps on action items, delivery buttons and info rows back
 * to view-model calls or child dialogs, and handlers that need the order read vm.orderDetail.value
 * and return when it is null.
 */
package com.raldenex.pos.module.orderCenter.detail

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.BarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.enums.RefundBusinessTypeEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.DfOrderDetailBinding
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.cancelOrder.CancelOrderDF
import com.raldenex.pos.module.orderCenter.detail.delivery.BottomDeliveryChannelDF
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryAddFeeDF
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryStage
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryTimelineAdapter
import com.raldenex.pos.module.orderCenter.detail.delivery.TimeLineStatus
import com.raldenex.pos.module.orderCenter.detail.partRefund.PartRefundDF
import com.raldenex.pos.module.orderCenter.detail.partRefund.PartRefundNewDF
import com.raldenex.pos.module.orderCenter.detail.popup.OrderDetailPopupUtil
import com.raldenex.pos.module.orderCenter.detail.print.OrderDetailPrintDF
import com.raldenex.pos.module.orderCenter.detail.printTag.PrintLabelDF
import com.raldenex.pos.module.orderCenter.router.OrderCenterRouter
import com.raldenex.pos.route.QuickEntryRouter
import com.raldenex.pos.utils.OrderPlatformUtil
import com.raldenex.pos.utils.SpanStringUtil
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class OrderDetailDF:BaseDialogFragment<DfOrderDetailBinding>(OrderDetailDFClosure, true) {
    companion object {
        /**
         * Argument key read in initData; a missing argument becomes an empty id, which is still
         * stored and queried.
         */
        const val ARG_ORDER_ID = "ARG_ORDER_ID"
    }

    override val themeId = R.style.TransparentDialogFullScreen

    /**
     * Fills the screen and anchors the window to the right edge, matching the RightInAnim
     * animation set in onStart.
     */
    override fun setWindowParams() {
        val wl = dialog?.window?.attributes
        wl?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl?.height = ViewGroup.LayoutParams.MATCH_PARENT
        wl?.gravity = Gravity.END
        dialog?.window?.attributes = wl
    }

    /**
     * Navigation bar colour captured in onStart and put back in onPause; it stays null until
     * onStart has run, so onPause restores nothing before that.
     */
    private var oldBarColor:Int? = null

    /**
     * The current colour is read before it is overwritten with white; swapping these two lines
     * would save white and lose the activity's colour.
     */
    override fun onStart() {
        oldBarColor = BarUtils.getNavBarColor(requireActivity())
        BarUtils.setNavBarColor(requireActivity(),"#FFFFFF".toColorInt())
        dialog?.window?.setWindowAnimations(R.style.RightInAnim)
        super.onStart()
    }

    /**
     * Puts back the colour saved in onStart, so the activity's bar colour returns as soon as this
     * dialog pauses.
     */
    override fun onPause() {
        oldBarColor?.let {
            BarUtils.setNavBarColor(requireActivity(),it)
        }
        super.onPause()
    }

    internal val vm : OrderDetailViewModel by viewModels()

    /**
     * The three OrderDetailDescAdapter instances share one type but are fed from different lists:
     * order info, delivery info and pay info.
     */
    private val orderInfoAdapter = OrderDetailDescAdapter()

    private val deliveryInfoAdapter = OrderDetailDescAdapter()

    private val deliveryTimelineAdapter = DeliveryTimelineAdapter()
    private val payInfoAdapter = OrderDetailDescAdapter()

    private val actionAdapter = OrderDetailActionAdapter()

    private val goodsAdapter = OrderDetailGoodsAdapter()

    private val refundAdapter = OrderDetailRefundAdapter()


    /**
     * If the id matches the last order opened, the view model is not cleared, and
     * setDefaultLoading is set false and switched back to true after 500 ms. For any other id the
     * view model is cleared before the query.
     */
    override fun initData() {
        val orderId = arguments?.getString(ARG_ORDER_ID).orEmpty()
        UploadLogUtil.addLogToPush("logic", "orderId:$orderId")
        if(vm.isLastOrder(orderId)){
            setDefaultLoading(false)
            Handler().postDelayed({
                setDefaultLoading(true)
            },500)
        }else{
            vm.clear()
        }
        // queryOrderDetail takes no id, so the id is stored first; the stored value is also what
        // isLastOrder compares against on the next open.
        vm.setLastOrderId(orderId)
        vm.queryOrderDetail()
    }

    override fun initView() {
        initRvs()
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)
        // Any post to this bus key reloads the order while the view lifecycle is active.
        LiveEventBus.get<String>("UPDATE_ORDER_DETAIL").observe(viewLifecycleOwner){
            vm.queryOrderDetail()
        }

        // Null emissions are skipped. updateUI draws every section before initDeliveryData derives
        // delivery state from the same model.
        vm.orderDetail.collectIn {
            logcat { "orderDetail:$it" }
            it ?: return@collectIn
            updateUI(it)
            vm.initDeliveryData(it)
        }

        vm.toCancelOrder.collectIn {
            CancelOrderDF().show(childFragmentManager)
        }
        // Orders whose platform code is in selfOrderPlatforms get PartRefundNewDF and return
        // early; other platforms, or no loaded detail, fall through to PartRefundDF.
        vm.toPartRefund.collectIn {
            vm.orderDetail.value?.run {
                if(OrderPlatformUtil.selfOrderPlatforms.contains(platform.code)){
                    PartRefundNewDF().show(childFragmentManager)
                    return@collectIn
                }
            }
            PartRefundDF().show(childFragmentManager)
        }

        // The countdown text and the cancel-auto-call link are always shown or hidden together.
        vm.showCountDown.collectIn {
            mBinding.tvCountDown.isVisible = it
            mBinding.tvCancelAutoCallDelivery.isVisible = it
        }
        vm.autoCallDeliveryShownTimerFlow.collectIn {
            // The timer value is passed both inside the text and as the part getRedString colours.
            mBinding.tvCountDown.text = SpanStringUtil.getRedString("${it}后自动呼叫",it)
        }

        vm.deliveryStage.collectIn {
            handleDeliveryStage(it)
        }
        // Opens the channel picker with the order id, the platform code and ARG_IS_FROM_LIST
        // false; nothing opens when no detail is loaded.
        vm.toDeliveryChannels.collectIn {
            vm.orderDetail.value?.let { detail ->
                BottomDeliveryChannelDF()
                    .withArg("ARG_ORDER_ID", detail.orderId)
                    .withArg("ARG_PLATFORM_CODE", detail.platform.code)
                    .withArg("ARG_IS_FROM_LIST", false)
                    .show(childFragmentManager)
            }

        }
        // Each emission replaces the whole timeline list; the adapter is filled only from this
        // flow.
        vm.timelines.collectIn {
            deliveryTimelineAdapter.setList(it)
        }
    }

    override fun initEvent() {
        // Tapping the shade outside the panel closes the dialog, allowing state loss so it still
        // closes after state has been saved.
        mBinding.viewShadow.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        actionAdapter.setOnItemClickListener { _, _, position ->
            when(val action = actionAdapter.getItem(position)){
                // NOTIFY_PICK and COMPLETE go through the router; the closure captures this
                // fragment, the action and the detail as it was at tap time.
                OrderActionEnum.NOTIFY_PICK,OrderActionEnum.COMPLETE -> {
                    val detail = vm.orderDetail.value ?: return@setOnItemClickListener
                    val orderId = detail.orderId
                    OrderCenterRouter.toSimpleAction(childFragmentManager,action,orderId,
                        OrderDetailDFInitEventClosure2x1(this, action, detail))
                }
                OrderActionEnum.CONFIRM_MEAL -> {
                    val detail = vm.orderDetail.value ?: return@setOnItemClickListener
                    vm.confirmMeal(detail)
                }
                OrderActionEnum.CALL_DELIVERY -> {
                    vm.handleCallDeliveryV2()
                }
                // PART_REFUND and REFUND_AGAIN share one call; the toPartRefund observer picks
                // which refund dialog opens.
                OrderActionEnum.PART_REFUND,OrderActionEnum.REFUND_AGAIN -> {
                    vm.partRefund()
                }
                OrderActionEnum.CANCEL_ORDER -> {
                    vm.cancelOrder()
                }
                // AFTER_SALE_COMPLETE makes the same view-model call as CANCEL_ORDER.
                OrderActionEnum.AFTER_SALE_COMPLETE -> {
                    vm.cancelOrder()
                }
                OrderActionEnum.PRINTER_ORDER -> {
                    OrderDetailPrintDF().show(childFragmentManager)
                }
                OrderActionEnum.RETRY_PRINT_TAG -> {
                    PrintLabelDF().show(childFragmentManager)
                }
                OrderActionEnum.ORDER_ADJUST -> {
                    // Opens the same dialog used for partial refunds on other platforms, created
                    // through newInstance(true).
                    PartRefundDF.newInstance(true).show(childFragmentManager)

                }
                else -> {

                }
            }
        }
        // Shows popupPhoneMsg in a one-button dialog; without address info the message is empty.
        mBinding.tvAddressPhoneCall.setCheckedClickListener {
            val str = vm.orderDetail.value?.addressInfo?.popupPhoneMsg.orEmpty()
            SimpleConfirmDF.getInstance("顾客联系方式", str, "OK")
                .show(childFragmentManager)
        }
        mBinding.tvCancelAutoCallDelivery.setCheckedClickListener {
            vm.cancelAutoCall()
        }


        // Only items with hasTips open a popup; order-info popups open below the row
        // (isAboveTarget false) and pay-info popups above it.
        orderInfoAdapter.setOnItemClickListener { _, view, position ->
            val item = orderInfoAdapter.getItem(position)
            if (item.hasTips) {
                toPopup(requireContext(), view, item,false)
            }
        }
        payInfoAdapter.setOnItemClickListener { _, view, position ->
            val item = payInfoAdapter.getItem(position)
            if (item.hasTips) {
                toPopup(requireContext(), view, item, true)
            }
        }

        // NORMAL rows ignore expand taps; EXPAND passes true and any other type passes false.
        deliveryTimelineAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_expand) {
                val type = deliveryTimelineAdapter.getItem(position).type
                if (type == TimeLineStatus.NORMAL) return@setOnItemChildClickListener
                vm.clickExpand(type == TimeLineStatus.EXPAND)
            }

        }
    }

    /**
     * addSpan receives 16 dp for the action list and 15 dp for the goods list, converted to
     * pixels.
     */
    private fun initRvs() {

        mBinding.rvAction.addSpan(16.dp2px())
        mBinding.rvAction.adapter = actionAdapter
        mBinding.rvOrderInfo.adapter = orderInfoAdapter
        mBinding.rvPayInfo.adapter = payInfoAdapter
        mBinding.rvDeliveryInfo.adapter = deliveryInfoAdapter
        mBinding.rvDeliveryTimeline.adapter = deliveryTimelineAdapter

        mBinding.rvGoods.addSpan(15.dp2px())
        mBinding.rvGoods.adapter = goodsAdapter
        mBinding.rvRefund.adapter = refundAdapter
    }

    /**
     * Redraws every section from one model. Sections whose part of the model is null are hidden,
     * and list adapters are replaced, not appended to.
     */
    private fun updateUI(data:OrderDetailModel){
        // Platform is checked before order type, so a take-out order on one of the four listed
        // platforms gets that platform's background. The take-out background applies only to
        // orders on other platforms.
        val numBgRes = when{
            data.platform == PlatFormEnum.MeiTuanCenter -> R.drawable.bg_order_detail_title_meituan
            data.platform == PlatFormEnum.TikTokTakeaway -> R.drawable.bg_order_detail_title_tiktok
            data.platform == PlatFormEnum.Elm -> R.drawable.bg_order_detail_title_eleme
            data.platform == PlatFormEnum.JDms -> R.drawable.bg_order_detail_title_jd
            data.orderType == OrderType.TAKE_OUT -> R.drawable.bg_order_detail_title_takeaway
            else -> R.drawable.bg_order_detail_title_default
        }
        val numBgColor = "#FFFFFF".toColorInt()
        mBinding.tvNum.run {
            setBackgroundResource(numBgRes)
            setTextColor(numBgColor)
            // Shows the day serial with a hash prefix, e.g. daySn 12 gives "#12".
            text = "#${data.daySn}"
        }

        // A null model hides both the label and its icon; the label text is snListContent followed
        // by a fixed suffix.
        data.pinhaoFanModel.also {
            val isPinHaoFan = it != null
            mBinding.tvPinHaoFan.isVisible = isPinHaoFan
            mBinding.ivPinHaoFan.isVisible = isPinHaoFan
            mBinding.tvPinHaoFan.text = "${it?.snListContent}一起送"
        }

        // statusColor must be a string Color.parseColor accepts, such as #RRGGBB, or toColorInt
        // throws IllegalArgumentException.
        val statusColor = data.orderInfo.statusColor.toColorInt()
        mBinding.ivStatus.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(statusColor)
        })
        mBinding.tvTopStatus.text = data.orderInfo.statusText
        orderInfoAdapter.setList(data.orderInfo.orderInfos)

        val note = data.orderInfo.remark
        // A null or empty remark hides both remark views; when present, the same note fills both
        // with different prefixes.
        val isHideRemark = note.isNullOrEmpty()
        mBinding.tvOrderRemark.isGone = isHideRemark
        mBinding.tvGoodsRemark.isGone = isHideRemark
        mBinding.tvOrderRemark.text = "订单备注：$note"
        mBinding.tvGoodsRemark.text = "备注：$note"

        // Member name and phone show only when memberInfo exists; otherwise the whole group is
        // hidden.
        data.memberInfo?.let {memberInfo ->
            mBinding.groupMember.isVisible = true
            mBinding.tvMemberName.text = "会员昵称：${memberInfo.userName}"
            mBinding.tvMemberPhone.text =  "手机号：${memberInfo.phone}"
        }?:run {
            mBinding.groupMember.isVisible = false
        }

        // Shown only when takeOutRefundInfo exists and the platform code is not in selfPlatForms,
        // which is a different set from the selfOrderPlatforms checked for partial refunds.
        mBinding.fragmentTakeoutRefund.isVisible =  data.takeOutRefundInfo != null && !OrderPlatformUtil.selfPlatForms.contains(data.platform.code)

        data.addressInfo?.let {addressInfo ->
            mBinding.groupAddress.isVisible = true
            mBinding.tvAddressUserName.text =  "收货人：${addressInfo.userName}"
            mBinding.tvAddressPhone.text = "收货电话：${addressInfo.shownPhone}"
            mBinding.tvAddressDesc.text = "收货地址：${addressInfo.addressDesc}"
        }?:run {
            mBinding.groupAddress.isVisible = false
        }
        mBinding.groupDelivery.isVisible = data.deliveryInfo != null

        // The error line needs a non-empty errorMsg and a non-platform delivery. Timelines go to
        // the view model rather than to the adapter directly.
        data.deliveryInfo.run {
            this ?: return@run
            mBinding.tvDeliveryError.isVisible = !this.errorMsg.isNullOrEmpty() && !data.isPlatformDelivery
            mBinding.tvDeliveryError.text = "配送异常:${this.errorMsg}"
            deliveryInfoAdapter.setList(this.deliveryInfoItems)
            vm.setTimeLines(this.deliveryTimeLines)
        }

        mBinding.groupRefund.isVisible = data.refundInfo != null
        goodsAdapter.setList(data.goodsList)
        // A null refundInfo or null refundDetails leaves the refund list untouched. Otherwise only
        // OFFICIAL_PARTIAL_REFUND and ORDER_REFUND entries are kept, e.g. three details with one
        // of another type show two rows.
        data.refundInfo?.run {this.refundDetails}.run {
            this ?: return@run
            refundAdapter.setList(this.filter {
                it.businessType == RefundBusinessTypeEnum.OFFICIAL_PARTIAL_REFUND ||
                        it.businessType == RefundBusinessTypeEnum.ORDER_REFUND
            })
        }


        payInfoAdapter.setList(data.payInfo.payInfos)

        actionAdapter.setList(data.actions)
    }

    /**
     * The pair's first stage drives the confirm button and its second stage drives the cancel
     * button.
     */
    private fun handleDeliveryStage(stages: Pair<DeliveryStage, DeliveryStage>) {
        logcat { "Delivery:deliveryStage:${stages.first}& ${stages.second}" }
        setStage(stages.first, mBinding.tvDeliveryConfirm)
        setStage(stages.second, mBinding.tvDeliveryCancel)
        // Only the cancel button shown: give it a fixed wide width
        val width = if (mBinding.tvDeliveryConfirm.isVisible.not()) {
            if (mBinding.tvDeliveryCancel.isVisible) {
                300.dp2px()
            }else ViewGroup.LayoutParams.WRAP_CONTENT
        }else ViewGroup.LayoutParams.WRAP_CONTENT
        // The width is set on every stage change, so a cancel button widened to 300 dp returns to
        // WRAP_CONTENT once the confirm button is visible again.
        mBinding.tvDeliveryCancel.updateLayoutParams<LinearLayout.LayoutParams> {
            this.width = width
        }
    }

    /**
     * Null hides the view; every other stage shows it, sets stage.text and replaces its click
     * listener. The same TextView can therefore switch actions as stages change.
     */
    private fun setStage(stage: DeliveryStage, tv: TextView) {
        when(stage){
            DeliveryStage.Null -> {
                tv.isVisible = false
            }
            // Call and CallAgain trigger the same view-model call.
            DeliveryStage.Call -> {
                tv.isVisible = true
                tv.text = stage.text
                tv.setCheckedClickListener {
                    vm.handleCallDeliveryV2()
                }
            }
            DeliveryStage.CallAgain -> {
                tv.isVisible = true
                tv.text = stage.text
                tv.setCheckedClickListener {
                    vm.handleCallDeliveryV2()
                }
            }
            DeliveryStage.Confirm -> {
                tv.isVisible = true
                tv.text = stage.text
                tv.setCheckedClickListener {
                    vm.completeOrder()
                }
            }
            DeliveryStage.Cancel -> {
                tv.isVisible = true
                tv.text = stage.text
                tv.setCheckedClickListener {
                    toCancelDelivery()
                }
            }
            // The add-fee dialog gets a confirm callback bound to this fragment before it is
            // shown.
            DeliveryStage.AddFee -> {
                tv.isVisible = true
                tv.text = stage.text
                tv.setCheckedClickListener {
                    DeliveryAddFeeDF().also {
                        it.confirmFun = OrderDetailDFSetStageClosure5x1x1(this@OrderDetailDF)
                    }.show(childFragmentManager)
                }
            }
            // Both buttons are hidden right after the choice is sent, so no second choice can be
            // tapped before a new stage arrives.
            DeliveryStage.PickUpAgree -> {
                tv.isVisible = true
                tv.text = stage.text
                tv.setCheckedClickListener {
                    vm.applyDelivery(true)
                    mBinding.tvDeliveryConfirm.isVisible = false
                    mBinding.tvDeliveryCancel.isVisible = false
                }
            }
            DeliveryStage.PickUpDeny -> {
                tv.isVisible = true
                tv.text = stage.text
                tv.setCheckedClickListener {
                    vm.applyDelivery(false)
                    mBinding.tvDeliveryConfirm.isVisible = false
                    mBinding.tvDeliveryCancel.isVisible = false
                }
            }
            // With no map URL on the delivery info, the tap does nothing.
            DeliveryStage.ShowMap -> {
                tv.isVisible = true
                tv.text = stage.text
                tv.setCheckedClickListener {
                    QuickEntryRouter().toH5Page(vm.orderDetail.value?.deliveryInfo?.mapUrl ?: return@setCheckedClickListener,"骑手位置", null)
                }
            }
            DeliveryStage.ToSelf -> {
                tv.isVisible = true
                tv.text = stage.text
                tv.setCheckedClickListener {
                    vm.storeSelfDelivery()
                }
            }
            DeliveryStage.ChangeToSelf -> {
                tv.isVisible = true
                tv.text = stage.text
                tv.setCheckedClickListener {
                    vm.changeDelivery()
                }
            }
        }
    }

    /**
     * Asks for confirmation first. Confirming cancels the delivery and closes the dialog itself;
     * the other button is handled by OrderDetailDFToCancelDeliveryClosure.
     */
    private fun toCancelDelivery() {
        ConfirmCancelDF.getInstance("确定","取消配送", "再想想","确定取消配送吗？",cancelListener = OrderDetailDFToCancelDeliveryClosure) {
            vm.cancelDelivery()
            it.dismissAllowingStateLoss()
        }.show(childFragmentManager)
    }

    /**
     * The popup needs the loaded order as well as the row, so it does nothing until a detail has
     * arrived.
     */
    private fun toPopup(context: Context, view: View, item: OrderDetailItem, isAboveTarget:Boolean) {
        val detail = vm.orderDetail.value ?: return
        OrderDetailPopupUtil().showPopup(context, view, detail, item, isAboveTarget)
    }
}
