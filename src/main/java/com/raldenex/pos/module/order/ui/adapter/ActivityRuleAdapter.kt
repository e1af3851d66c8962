/*
 * Binds each activity rule into a list row. The description colour follows the app's global
 * night-mode setting, and the text is the rule name. A short logo label is chosen from the
 * activity type.
 */
package com.raldenex.pos.module.order.ui.adapter

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ActivityRuleItemBinding
import com.raldenex.pos.module.order.shopActivity.activity.ActivityDetailModel
import com.raldenex.pos.module.order.shopActivity.activity.ActivityEnum

class ActivityRuleAdapter :
    BaseBindingAdapter<ActivityDetailModel, ActivityRuleItemBinding>(ActivityRuleItemBinding::inflate) {


    override fun convert(binding: ActivityRuleItemBinding, item: ActivityDetailModel) {
        super.convert(binding, item)
        // Reads the app-wide default night mode. Any other mode, including follow-system, gets the
        // light-theme colour.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            binding.tvDescription.setTextColor(ContextCompat.getColor(context, R.color.white66))
        } else {
            binding.tvDescription.setTextColor(ContextCompat.getColor(context, R.color.black66))
        }
        // A null name becomes an empty description.
        binding.tvDescription.text = (item.name ?: "")
        // Only the full-decrease and full-give types get a label; any other type leaves the logo
        // empty.
        binding.activityLogo.text = when (item.type) {
            ActivityEnum.FULL_DECREASE -> "减"
            ActivityEnum.FULL_GIVE -> "满赠"
            else -> ""
        }
    }
}
