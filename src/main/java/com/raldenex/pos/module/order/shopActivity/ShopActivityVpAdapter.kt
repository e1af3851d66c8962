/*
 * Supplies the seven pages of a ViewPager2 for the shop activity screen. Page 0 is a quick-check
 * page and page 6 is the other-activities page. Pages 1 to 5 all use the same list fragment class,
 * and each is told which group-buy platform to show through its arguments.
 */
package com.raldenex.pos.module.order.shopActivity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.module.order.shopActivity.check.ShopActivityQuickCheckFragment
import com.raldenex.pos.module.order.shopActivity.other.ShopActivityOtherFragment
import com.raldenex.pos.module.order.shopActivity.ticket.ShopActivityListFragment

class ShopActivityVpAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    /**
     * Any position outside 0–6 falls back to a quick-check page, although getItemCount keeps
     * ViewPager2 inside that range.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ShopActivityQuickCheckFragment()
            1 -> getPlatformFragment(GroupBuyPlatformEnum.MeiTuan)
            2 -> getPlatformFragment(GroupBuyPlatformEnum.KuaiShou)
            3 -> getPlatformFragment(GroupBuyPlatformEnum.DouYin)
            4 -> getPlatformFragment(GroupBuyPlatformEnum.AliPay)
            5 -> getPlatformFragment(GroupBuyPlatformEnum.KouBei)
            6 -> ShopActivityOtherFragment()
            else -> ShopActivityQuickCheckFragment()
        }
    }

    private fun getPlatformFragment(gbpe: GroupBuyPlatformEnum): ShopActivityListFragment {
        return ShopActivityListFragment().also {
            // The platform goes in arguments rather than a field, so it is restored when the
            // system recreates the fragment.
            it.arguments = Bundle().apply {
                putSerializable("ARGUMENT_PLATFORM", gbpe)
            }
        }
    }

    override fun getItemCount(): Int = 7
}
