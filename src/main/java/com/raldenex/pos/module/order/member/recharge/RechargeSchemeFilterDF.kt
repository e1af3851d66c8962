/*
 * Shows a bottom-anchored dialog with a single-column list of options and reports the tapped row
 * to the activity-scoped RechargeViewModel. The list has two sources: initRv seeds it with the
 * titles from ShopActivityListRepository.filters, and every emission of vm.schemes replaces the
 * contents with the scheme names. A tap passes the row index of the list shown at that moment to
 * selectScheme, and then closes the dialog.
 */
package com.raldenex.pos.module.order.member.recharge

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.pos.data.repos.ShopActivityListRepository
import com.raldenex.pos.databinding.DfMemberRechargeSchemeFilterBinding
import com.raldenex.pos.module.order.shopActivity.ticket.BottomOptionAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RechargeSchemeFilterDF :
    BaseDialogFragment<DfMemberRechargeSchemeFilterBinding>(DfMemberRechargeSchemeFilterBinding::inflate, true) {
    /**
     * Scoped to the hosting activity, so the selection made here reaches the screen that opened
     * the dialog.
     */
    private val vm: RechargeViewModel by activityViewModels()
    private val optionAdapter = BottomOptionAdapter()

    override fun setWindowParams() {
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }.run {
            // Assigning the edited params back through the setter makes the window apply them.
            dialog?.window?.attributes = this
        }
    }

    override fun initView() {
        super.initView()
        initRv()
    }

    override fun initObservers() {
        vm.schemes.collectIn {
            optionAdapter.setNewInstance(it.map { dto -> dto.name }.toMutableList())
        }
    }

    private fun initRv() {
        mBinding.rvOptions.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvOptions.adapter = optionAdapter
        optionAdapter.setNewInstance(ShopActivityListRepository.filters.map { it.title }
            .toMutableList())
        // The position is the row index in the list as it is currently shown.
        optionAdapter.setOnItemClickListener { _, _, position ->
            vm.selectScheme(position)
            // Dismissing with state loss allowed avoids an exception if the host has already saved
            // its state.
            dismissAllowingStateLoss()
        }
    }
}
