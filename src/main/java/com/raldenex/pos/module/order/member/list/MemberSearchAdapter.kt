/*
 * Binds each MemberInfo in the member search results to a row showing its nickname and phone
 * number.
 */
package com.raldenex.pos.module.order.member.list

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.ItemSearchMemberBinding
import com.raldenex.pos.module.order.member.model.MemberInfo

class MemberSearchAdapter :
    BaseBindingAdapter<MemberInfo, ItemSearchMemberBinding>(ItemSearchMemberBinding::inflate) {
    override fun convert(binding: ItemSearchMemberBinding, item: MemberInfo) {
        super.convert(binding, item)
        binding.tvNickName.text = item.nickName
        binding.tvPhone.text = item.phone
    }
}
