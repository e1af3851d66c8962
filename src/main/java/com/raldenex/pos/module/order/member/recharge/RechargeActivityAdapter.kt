/*
 * Binds a StateFlow list of recharge offers into single-select items that show each offer's amount
 * and reward text. The shared selectedIndex flow determines which item is selected. The overrides
 * below set the content and the selected or unselected background.
 */
package com.raldenex.pos.module.order.member.recharge

import androidx.lifecycle.LifecycleOwner

import com.raldenex.baselib.recyclerview.SingleSelectFlowAdapter
import com.raldenex.pos.R
import com.raldenex.pos.data.response.MemberRechargeActivityResp
import com.raldenex.pos.databinding.ItemMemberRechargeSchemeBinding

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RechargeActivityAdapter(
    dataFlow: StateFlow<List<MemberRechargeActivityResp>>,
    selectedIndex: MutableStateFlow<Int>,
    lifecycleOwner: LifecycleOwner
) : SingleSelectFlowAdapter<MemberRechargeActivityResp, ItemMemberRechargeSchemeBinding>(
    ItemMemberRechargeSchemeBinding::inflate,
    dataFlow,
    selectedIndex,
    lifecycleOwner,
    true,
    true
) {
    override fun update(binding: ItemMemberRechargeSchemeBinding, item: MemberRechargeActivityResp) {
        // A null amount shows as 0.0元, and an amount of 50.0 renders as 50.0元 because the Double
        // is printed unformatted.
        binding.tvAmount.text = "${item.amount ?: 0.0}元"
        binding.tvDesc.text = item.rewardDesc
    }

    /**
     * The two states differ only in background drawable; the text stays as update set it.
     */
    override fun updateSelected(binding: ItemMemberRechargeSchemeBinding, item: MemberRechargeActivityResp) {
        binding.root.setBackgroundResource(R.drawable.bg_fef0f0_fab5b5_d1_r4)
    }

    override fun updateUnSelected(binding: ItemMemberRechargeSchemeBinding, item: MemberRechargeActivityResp) {
        binding.root.setBackgroundResource(R.drawable.bg_trans_e4e7ed_d1_r4)
    }
}
