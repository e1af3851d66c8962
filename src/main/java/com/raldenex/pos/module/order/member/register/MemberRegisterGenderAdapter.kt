/*
 * Renders each gender option as a title beside a checkbox icon. The single-select base class
 * decides whether each row gets the selected or the unselected styling.
 */
package com.raldenex.pos.module.order.member.register

import android.graphics.Color
import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemMemberRegisterGenderBinding

class MemberRegisterGenderAdapter :
    SingleSelectBindingAdapter<MemberRegisterGenderEnum, ItemMemberRegisterGenderBinding>(
        ItemMemberRegisterGenderBinding::inflate, true
    ) {
    override fun update(
        binding: ItemMemberRegisterGenderBinding,
        item: MemberRegisterGenderEnum
    ) {
        binding.tvTitle.text = item.title
    }

    override fun updateSelected(
        binding: ItemMemberRegisterGenderBinding,
        item: MemberRegisterGenderEnum
    ) {
        // A selected row gets the selected icon and a blue title, and updateUnSelected switches
        // back to the unselected icon and a light grey title.
        binding.ivCheckbox.setImageResource(R.drawable.ic_gender_selected)
        binding.tvTitle.setTextColor(Color.parseColor("#409EFF"))
    }

    override fun updateUnSelected(
        binding: ItemMemberRegisterGenderBinding,
        item: MemberRegisterGenderEnum
    ) {
        binding.ivCheckbox.setImageResource(R.drawable.ic_gender_unselected)
        binding.tvTitle.setTextColor(Color.parseColor("#DCDFE6"))
    }
}
