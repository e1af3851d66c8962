/*
 * A ViewPager2 adapter that builds one ShopActivityListFragment page for each entry in platforms,
 * in list order. Each page gets arguments with the platform fixed to GroupBuyPlatformEnum.Other
 * and with that entry's id, and the page fragment works from those arguments.
 */
package com.raldenex.pos.module.order.shopActivity.other

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.response.ShopActivityPlatformDto
import com.raldenex.pos.module.order.shopActivity.ticket.ShopActivityListFragment

class ShopActivityOtherPlatformVpAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val platforms: List<ShopActivityPlatformDto>
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return platforms.size
    }

    override fun createFragment(position: Int): Fragment {
        // The position indexes platforms directly, so position 0 becomes a page for
        // platforms[0].id.
        return getPlatformFragment(platforms[position].id)
    }


    /**
     * 获取平台团购子fragment
     */
    private fun getPlatformFragment(id: Int): ShopActivityListFragment {
        val shopActivityDetailFragment = ShopActivityListFragment()
        val bundle = Bundle()
        // The argument keys are plain strings, so the page fragment must read them with exactly
        // these strings.
        bundle.putSerializable("ARGUMENT_PLATFORM", GroupBuyPlatformEnum.Other)
        bundle.putSerializable("ARGUMENT_ID", id)
        shopActivityDetailFragment.arguments = bundle
        return shopActivityDetailFragment
    }

}
