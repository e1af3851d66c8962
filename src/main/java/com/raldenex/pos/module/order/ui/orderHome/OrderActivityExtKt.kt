/*
 * Builds the order screen's top bar in code and hands three views to
 * binding.menuTopView.addToSpace: an order-type switch, a fixed-width box holding the number label
 * and its hint, and a search field with an icon drawn inside it. The switch and the box only write
 * to view-model state (vm.orderType and vm.selectedMealType); neither click updates the views
 * itself. The function also stores tvEatSwitch, tvNumberMode, hintTableNumber and etSearch on the
 * activity so other code can reach them after this runs.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.module.order.makeOrder.orderType.OrderTypeDF
import com.raldenex.pos.module.order.model.OrderType

fun OrderActivity.addMenuTopView() {
    // Night mode is read from the app-wide default setting, not from the current configuration, so
    // a follow-system setting counts as day here even when the device is dark.
    val isNight = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
    val switchTextColor = if (isNight) R.color.white66 else R.color.normal_text
    val switchIcon = if (isNight) R.drawable.icon_eat_switch_dart else R.drawable.icon_eat_switch
    val numberTextColor = if (isNight) R.color.white66 else R.color.normal_text
    tvEatSwitch = TextView(this).apply {
        text = "堂食"
        setPadding(dp2px(16), dp2px(10), dp2px(16), dp2px(10))
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        background = ContextCompat.getDrawable(context, R.drawable.bg_search)
        compoundDrawablePadding = dp2px(10)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setTypeface(null, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, switchTextColor))
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, switchIcon),
            null
        )
        // Toggles between pick-up and eat-in
        setCheckedClickListener {
            // Any value other than PICK_UP, not only EAT_IN, switches to PICK_UP; the text and
            // icon are left as set above.
            if (vm.orderType == OrderType.PICK_UP) {
                vm.orderType = OrderType.EAT_IN
            } else {
                vm.orderType = OrderType.PICK_UP
            }
        }
    }
    // The box is 232dp wide, and the whole box, not just the hint, opens the picker dialog when
    // clicked.
    val eatTypeInfo = LinearLayout(this).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            dp2px(232),
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = dp2px(10)
        }
        orientation = LinearLayout.HORIZONTAL
        background = ContextCompat.getDrawable(context, R.drawable.bg_search)
        setCheckedClickListener {
            // The dialog is seeded with the current selection, and its confirmed choice is written
            // back to vm.selectedMealType; the hint text is not changed here.
            val df = OrderTypeDF.newInstance(vm.selectedMealType.value)
            df.onConfirmListener = {
                vm.selectedMealType.value = it
            }
            df.show(supportFragmentManager)
        }
    }
    tvNumberMode = TextView(this).apply {
        text = "桌号: "
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        setTypeface(null, Typeface.BOLD)
        setPadding(0, dp2px(10), 0, dp2px(10))
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = dp2px(16)
        }
        setTextColor(ContextCompat.getColor(context, numberTextColor))
    }
    // textSize = 18f is read as sp, matching the label; single line with end ellipsis stops a long
    // selection from wrapping inside the fixed-width box.
    hintTableNumber = TextView(this).apply {
        text = "请选择"
        textSize = 18f
        isSingleLine = true
        setTextColor(Color.parseColor("#909399"))
        setPadding(0, dp2px(10), 0, dp2px(10))
        ellipsize = TextUtils.TruncateAt.END
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = dp2px(18)
        }
    }
    // Children are laid out in insertion order, so the label sits before the hint.
    eatTypeInfo.addView(tvNumberMode)
    eatTypeInfo.addView(hintTableNumber)

    // A width of 0 with weight 1 asks a LinearLayout parent to give this frame whatever width is
    // left after the other views.
    val searchLayout = FrameLayout(this).apply {
        layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        ).apply {
            marginStart = dp2px(15)
        }
        setBackgroundResource(R.drawable.bg_search)
        isFocusable = true
        isFocusableInTouchMode = true
    }
    val ivSearch = ImageView(this).apply {
        layoutParams = FrameLayout.LayoutParams(
            dp2px(20), dp2px(20)
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            setMargins(dp2px(12), dp2px(12), dp2px(12), dp2px(12))
        }
        setImageResource(R.drawable.ic_search)
    }
    etSearch = EditText(this).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            // The 44dp start margin equals the icon's 12dp margin plus its 20dp width plus 12dp,
            // so typed text begins just past the icon instead of under it.
            marginStart = dp2px(44)
            marginEnd = dp2px(12)
            gravity = Gravity.CENTER_VERTICAL
        }
        setBackgroundColor(Color.TRANSPARENT)
        inputType = InputType.TYPE_CLASS_TEXT
        setHintTextColor(Color.parseColor("#C8C9CC"))
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        hint = "搜索商品"
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        // Keeps the input at least 200dp wide even when the frame's leftover width is smaller.
        minWidth = dp2px(200)
    }
    searchLayout.addView(ivSearch)
    searchLayout.addView(etSearch)
    // The switch, the number box and the search frame are passed in that order.
    binding.menuTopView.addToSpace(listOf(tvEatSwitch, eatTypeInfo, searchLayout))
}
