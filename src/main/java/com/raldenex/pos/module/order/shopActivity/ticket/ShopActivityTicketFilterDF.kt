/*
 * Shows a bottom-anchored dialog that lists the title of every entry in
 * ShopActivityListRepository.filters. Tapping a row sends that row's index to the activity-scoped
 * ShopActivityViewModel and closes the dialog. Because the view model is shared with the host
 * activity, the chosen filter reaches whatever observes it there.
 */
package com.raldenex.pos.module.order.shopActivity.ticket

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.pos.data.repos.ShopActivityListRepository
import com.raldenex.pos.databinding.DfShopActivityTicketFilterBinding
import com.raldenex.pos.module.order.shopActivity.ShopActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShopActivityTicketFilterDF : BaseDialogFragment<DfShopActivityTicketFilterBinding>(
    DfShopActivityTicketFilterBinding::inflate, true
) {
    private val vm: ShopActivityViewModel by activityViewModels()

    private val optionAdapter = BottomOptionAdapter()

    /**
     * The dialog spans the full width, takes the height of its content and sits at the bottom of
     * the screen; nothing is changed if the dialog has no window yet.
     */
    override fun setWindowParams() {
        val window = dialog?.window ?: return
        val params: WindowManager.LayoutParams = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun initView() {
        super.initView()
        initRv()
    }

    private fun initRv() {
        mBinding.rvOptions.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvOptions.adapter = optionAdapter
        // The adapter holds only the titles, in the same order as filters, so a row's position is
        // also that filter's index.
        optionAdapter.setNewInstance(ShopActivityListRepository.filters.map { it.title }.toMutableList())
        optionAdapter.setOnItemClickListener { adapter, view, position ->
            vm.setFilterType(position)
            // The state-loss variant still dismisses after the host's state has been saved, where
            // a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }
}
