/*
 * Shows a centered date-picker dialog, starting from a Calendar passed in the arguments under
 * TARGET_CALENDAR, or from the current time if none is given. initView copies that date into
 * selectedCalendar, and each picker change writes the new year, month and day into it. Confirm
 * passes selectedCalendar to onConfirmListener and then dismisses, while cancel only dismisses.
 */
package com.raldenex.pos.module.order.member.register

import android.view.Gravity
import android.view.ViewGroup
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.databinding.DfDatePickerBinding
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import logcat.LogPriority
import logcat.logcat

@AndroidEntryPoint
class DatePickerDF : BaseDialogFragment<DfDatePickerBinding>(DfDatePickerBinding::inflate, true) {

    companion object {
        const val TARGET_CALENDAR = "TARGET_CALENDAR"
    }

    /**
     * Does nothing by default, so a caller must set it before showing the dialog to receive the
     * date.
     */
    var onConfirmListener: (Calendar) -> Unit = {}
    private var selectedCalendar: Calendar? = null

    override fun setWindowParams() {
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
    }

    override fun initView() {
        val targetCalendar = arguments?.getSerializable(TARGET_CALENDAR)
        val calendar = Calendar.getInstance().apply {
            // Only the time is copied into a new instance, so picker edits never change the
            // Calendar in the arguments, and the target's hour and minute are kept.
            if (targetCalendar != null)time = (targetCalendar as Calendar).time
        }.also { selectedCalendar = it }

        mBinding.datePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        ) { view, year, month, dayOfMonth ->
            logcat(LogPriority.DEBUG) { "year:$year,month:$month,dayOfMonth:$dayOfMonth," }
            // The picker and Calendar both count months from zero, so the month passes through
            // unchanged, e.g. March arrives as 2.
            selectedCalendar?.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DATE, dayOfMonth)
            }
        }
    }

    override fun initEvent() {
        mBinding.tvConfirm.setCheckedClickListener {
            // Falls back to the current time if initView has not set selectedCalendar yet.
            val calendar = selectedCalendar ?: Calendar.getInstance()
            onConfirmListener(calendar)
            dismissAllowingStateLoss()
        }
        mBinding.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }

    }
}
