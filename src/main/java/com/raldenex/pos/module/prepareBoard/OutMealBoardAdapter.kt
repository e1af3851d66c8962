package com.raldenex.pos.module.prepareBoard

import android.graphics.Color
import android.view.View

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.DateUtils
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.invisible
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemMealBoardBinding
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.prepareBoard.data.MealStatus
import com.raldenex.pos.module.prepareBoard.data.OrderInfoModel

class OutMealBoardAdapter :
    BaseBindingAdapter<OrderInfoModel, ItemMealBoardBinding>(ItemMealBoardBinding::inflate) {
    override fun convert(binding: ItemMealBoardBinding, item: OrderInfoModel) {
        super.convert(binding, item)

        // Red styling depends only on timeoutMinute being non-null, not on its value.
        val showRedStyle = item.timeoutMinute != null

        // Take-out shows 外卖, pick-up shows 外带, and every other type falls back to dine-in 堂食; a
        // pick-up order with pickUpNo 12 reads "外带 #12".
        val text =
            if (item.orderType == OrderType.TAKE_OUT.value) "外卖" else if (item.orderType == OrderType.PICK_UP.value) "外带" else "堂食"
        binding.tvOrderNumber.text = "$text #${item.pickUpNo}"

        // Booking time shows only for booked orders that have an estimated time, and it ends with
        // 送到 for take-out and 取餐 otherwise.
        if (item.book == true && item.estimatedTime != null) {
            val text = if (item.orderType == OrderType.TAKE_OUT.value) "送到" else "取餐"
            binding.tvPreTime.text = "预 ${getTime(item.estimatedTime!!, true)} ${text}"
            binding.tvPreTime.show()
        } else {
            binding.tvPreTime.invisible()
        }

        // Status line priority: a waiting-to-go-out order with a predicted time shows its
        // automatic meal-out time in grey. Otherwise, a missing meal time can only produce the red
        // timeout warning, and a present meal time shows when the meal went out.
        if (item.mealStatus == MealStatus.WAIT_OUT.code && item.predictMealTime != null) {
            binding.tvOverTime.setTextColor(Color.parseColor("#666666"))
            binding.tvOverTime.text =
                "${getTime(item.predictMealTime!!)} 自动出餐"
            binding.tvOverTime.show()
        } else {
            if (item.mealTime == null) {
                // With no meal time, the line is visible only when timeoutMinute is set; a value
                // of 15 gives "备餐时间超过15分钟".
                if (item.timeoutMinute != null) {
                    binding.tvOverTime.text =
                        "备餐时间超过${item.timeoutMinute}分钟"
                    binding.tvOverTime.setTextColor(Color.parseColor("#DC1E37"))
                }
                binding.tvOverTime.visibility = if (item.timeoutMinute != null) View.VISIBLE else View.GONE
            } else {
                var text =
                    "${getTime(item.mealTime!!)} 出餐 "
                // Appends the prep duration when known; a meal time of 12:30 with processMinute 8
                // gives "12:30 出餐 (备餐8分钟)".
                if (item.processMinute != null) {
                    text =
                        "${getTime(item.mealTime!!)} 出餐 (备餐${item.processMinute}分钟)"
                }
                binding.tvOverTime.text = text
                binding.tvOverTime.setTextColor(Color.parseColor("#666666"))
                binding.tvOverTime.show()
            }
        }

        // Without a meal time only the confirm-meal-out button shows; once the meal is out, the
        // picked-up button and the notify icon appear for non-take-out orders only.
        val isMealTimeNull = item.mealTime == null
        if (isMealTimeNull) {
            binding.tvConfirmOutMeal.show()
            binding.tvAlreadyPickUp.gone()
            binding.ivNotify.gone()
        } else {
            binding.tvConfirmOutMeal.invisible()
            if (item.orderType == OrderType.TAKE_OUT.value) {
                binding.tvAlreadyPickUp.gone()
                binding.ivNotify.gone()
            } else {
                binding.tvAlreadyPickUp.show()
                binding.ivNotify.show()
            }
        }

        if (showRedStyle) {
            binding.tvConfirmOutMeal.setBackgroundResource(R.drawable.bg_bottom_r4_red)
            // In red style the content background is red-tinted only while the meal is still not
            // out.
            if (isMealTimeNull) {
                binding.clContent.setBackgroundResource(R.drawable.bg_fff4e7_red)
            } else {
                binding.clContent.setBackgroundResource(R.drawable.bg_white_stroke_ee_0)
            }

            binding.clRoot.setBackgroundResource(R.drawable.bg_r8_red_white)
        } else {
            binding.tvConfirmOutMeal.setBackgroundResource(R.drawable.bg_bottom_r4_red_4e5969)
            binding.clContent.setBackgroundResource(R.drawable.bg_white_stroke_ee_0)
            binding.clRoot.setBackgroundResource(R.drawable.bg_r8_white_stroke_ee)
        }

        // Any platform code without a specific icon, including unknown codes, uses the POS icon.
        val icon = when {
            item.platform == PlatFormEnum.MeiTuanCenter.code -> R.drawable.ic_meal_board_meituan
            item.platform == PlatFormEnum.WeChat.code -> R.drawable.ic_meal_board_wx_mini
            item.platform == PlatFormEnum.Elm.code -> R.drawable.ic_meal_board_ele
            item.platform == PlatFormEnum.JDms.code -> R.drawable.ic_meal_board_jd
            else -> R.drawable.ic_meal_board_pos
        }
        binding.ivPlatform.setBackgroundResource(icon)
    }

    /**
     * Formats with DateUtils as HH:mm, or as MM-dd HH:mm when hasDay is true, which is used for
     * booking times.
     */
    private fun getTime(time: Long, hasDay: Boolean = false): String {
        return DateUtils.convertTimeToString(
            time,
            if (hasDay) "MM-dd HH:mm" else "HH:mm"
        )
    }


}
