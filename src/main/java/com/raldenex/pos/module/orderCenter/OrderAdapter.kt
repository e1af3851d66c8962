/*
 * Binds each OrderItemModel to an ItemOrderBinding row in an order list. convert is the single
 * entry point: it fills the text fields, then calls updateLeftBg for the coloured left strip,
 * updateMealStatus for the meal line and updateActions for the four action buttons. Most
 * visibility and style properties are set on both branches of their condition, so a rebound row
 * rarely keeps an earlier item's look. firstTab and secondTab are shared state set from outside
 * and read only while binding, so new values reach a row only on its next bind.
 */
package com.raldenex.pos.module.orderCenter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.model.OrderItemModel
import com.raldenex.pos.databinding.ItemOrderBinding
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.model.OrderCenterFirstTabEnum
import com.raldenex.pos.module.orderCenter.model.OrderTbdAllSecondTabEnum

class OrderAdapter : BaseBindingAdapter<OrderItemModel, ItemOrderBinding>(ItemOrderBinding::inflate) {
    init {
        // Registers the four action button ids with the base adapter's child-click mechanism.
        addChildClickViewIds(
            R.id.tv_action_delivery,
            R.id.tv_action_out_meal,
            R.id.tv_action_complete,
            R.id.tv_action_notify_pick
        )
    }

    /**
     * Tab context that convert checks before showing a refund reason; secondTab holds the enum's
     * code, not the enum, so it is compared with ToCancelRefund.code.
     */
    var firstTab = OrderCenterFirstTabEnum.ToHandle
    var secondTab = OrderTbdAllSecondTabEnum.ToCancelRefund.code

    override fun convert(binding: ItemOrderBinding, item: OrderItemModel) {
        updateLeftBg(binding, item)

        binding.apply {
            // deskName wins over deccaName, which wins over daySn, and a daySn of "-1" becomes
            // "-". For example, with deskName and deccaName null and daySn "-1" the result is "-",
            // while deskName "A3" gives "A3" whatever daySn is.
            tvNum.text = (if (item.daySn == "-1") "-" else item.daySn).let {
                item.deskName ?: item.deccaName ?: it
            }
            tvTakeMethod.text = item.orderTypeText
            tvTime.text = item.shownTime
            tvPlatform.text = item.platform.title
            // The extra line has three exclusive cases in priority order: the pinhaoFanModel
            // serial list first, then a refund reason only under ToHandle with ToCancelRefund,
            // otherwise hidden.
            if (item.pinhaoFanModel != null) {
                tvExt.isVisible = true
                tvExt.text = "${item.pinhaoFanModel?.snListContent}一起送"
            }else if(!item.refundReason.isNullOrEmpty() && firstTab==OrderCenterFirstTabEnum.ToHandle && secondTab==OrderTbdAllSecondTabEnum.ToCancelRefund.code){
                tvExt.isVisible = true
                tvExt.text = "退款原因:${item.refundReason}"
            } else {
                tvExt.isVisible = false
            }

            tvPartRefund.isVisible = item.isPartRefund
            tvGoodsDesc.text = item.desc
            tvPayPrice.text = item.payPrice
            tvPayChannel.text = item.payTypeText

            tvAdvanceOrder.isVisible = item.isAdvanceOrder
            // Both branches set colour and typeface, so a reused row does not keep the bold red
            // style of an earlier advance order.
            if (item.isAdvanceOrder) {
                tvTime.setTextColor(ContextCompat.getColor(context,R.color.theme_red))
                tvTime.setTypeface(null,Typeface.BOLD)
            }else{
                tvTime.setTextColor(ContextCompat.getColor(context,R.color.a6000000))
                tvTime.setTypeface(null,Typeface.NORMAL)
            }

            // Color.parseColor throws IllegalArgumentException on strings it cannot parse, so
            // statusColor must be a colour string such as "#RRGGBB".
            val color = Color.parseColor(item.statusColor)
            ivStatus.setImageDrawable(
                GradientDrawable().apply {
                    shape = GradientDrawable.OVAL;setColor(color)
                }
            )
            tvStatus.text = item.statusText

            updateMealStatus(binding, item)
            updateActions(binding, item)
        }
    }

    private fun updateLeftBg(binding: ItemOrderBinding, item: OrderItemModel) {
        val strokeColor = Color.parseColor("#FFFFFF")
        // The branches are checked top to bottom. An advance order on any platform gets the pickup
        // background and no icon, and a MeiTuanCenter take-out order gets the MeiTuanCenter pair,
        // not the take-out one.
        val (bgRes, iconRes) = if (item.isAdvanceOrder) {
            R.drawable.bg_item_order_left_pickup to null
        } else if (item.platform == PlatFormEnum.MeiTuanCenter) {
            R.drawable.bg_item_order_left_meituan to R.drawable.ic_order_item_meituan
        } else if (item.platform == PlatFormEnum.TikTokTakeaway) {
            R.drawable.bg_item_order_left_tiktok to R.drawable.ic_order_item_tiktok
        } else if (item.platform == PlatFormEnum.Elm) {
            R.drawable.bg_item_order_left_eleme to R.drawable.ic_order_item_eleme
        } else if (item.platform == PlatFormEnum.JDms) {
            R.drawable.bg_item_order_left_jd to R.drawable.icon_order_item_jd
        } else if (item.orderType == OrderType.TAKE_OUT) {
            R.drawable.bg_item_order_left_take_out to null
        } else {
            R.drawable.bg_item_order_left_default to null
        }
        binding.viewLeftBg.setBackgroundResource(bgRes)

        // Clearing the background when there is no icon keeps a reused row from showing the
        // previous item's icon.
        if (iconRes == null) {
            binding.viewLeftIcon.background = null
        } else {
            binding.viewLeftIcon.setBackgroundResource(iconRes)
        }

        binding.tvNum.setTextColor(strokeColor)
        binding.tvTakeMethod.setTextColor(strokeColor)
    }

    private fun updateActions(binding: ItemOrderBinding, item: OrderItemModel) {
        binding.apply {
            // Each button shows exactly when item.actions contains its matching OrderActionEnum.
            // An empty list hides all four, and duplicates change nothing.
            tvActionNotifyPick.isVisible =
                item.actions.any { it == OrderActionEnum.NOTIFY_PICK }
            tvActionComplete.isVisible =
                item.actions.any { it == OrderActionEnum.COMPLETE }
            tvActionOutMeal.isVisible =
                item.actions.any { it == OrderActionEnum.CONFIRM_MEAL }
            tvActionDelivery.isVisible =
                item.actions.any { it == OrderActionEnum.CALL_DELIVERY }
        }
    }

    private fun updateMealStatus(binding: ItemOrderBinding, item: OrderItemModel) {
        binding.tvMealStatus.run {
            isVisible = item.isShowMeal
            if (item.isShowMeal) {
                // The first true flag wins: waitSendMeal, then hasSendMeal, then autoSendMeal. If
                // none is true, the text and colour stay as the previous bind left them.
                when {
                    item.waitSendMeal -> {
                        text = "备餐中"
                        setTextColor("#a6000000".toColorInt())
                    }

                    item.hasSendMeal -> {
                        // Uses predictMealTime and falls back to mealTime only when it is empty.
                        val time = item.predictMealTime.ifEmpty { item.mealTime }
                        text = "已出餐($time)"
                        setTextColor("#999999".toColorInt())
                    }

                    item.autoSendMeal -> {
                        // highlight the time part, i.e. everything before the trailing 7-char suffix
                        val str = SpannableString("${item.predictMealTime}将自动确认出餐")
                        // With predictMealTime "12:30" the string has 12 characters, so the span
                        // covers 0 until 5, exactly the time.
                        str.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_red)),
                            0,
                            str.length - 7,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        text = str
                        setTextColor("#a6000000".toColorInt())
                    }
                }
            }
        }
    }

}
