/*
 * Shows either the member query area or the member info panel, depending on whether a card is
 * present, and fills the panel from the card. It then re-queries products, except when the
 * activity's first-query flag is set, which it clears instead.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.view.View
import com.raldenex.baselib.utils.dot
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.order.member.model.MemberCard

internal class OrderActivityInitDataObserverClosure1x53(
    private val binding: ActivityOrderBinding,
    private val activity: OrderActivity
) : (MemberCard?) -> Unit {

    override fun invoke(card: MemberCard?) {
        // 查询会员后再查询可选商品
        binding.apply {
            clQueryMember.visibility = if (card == null) View.VISIBLE else View.GONE
            clMemberInfo.visibility = if (card != null) View.VISIBLE else View.GONE
            if (card != null) {
                tvMemberPhone.text = card.phone
                tvMemberNickName.text = card.nickName
                tvMemberCoupon.text = card.couponCnt.toString()
                tvMemberBalance.text = card.balanceAmount.dot(2, true)
                tvMemberPoint.text = card.point.toString()
            }
        }

        // Clearing the flag here means the first card emission triggers no product query, while
        // each later one calls queryProduct.
        if (activity.isFirstQueryProductsByMemberInfo) {
            activity.isFirstQueryProductsByMemberInfo = false
        } else {
            activity.vm.queryProduct()
        }
    }

}
