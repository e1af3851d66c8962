/*
 * Shows a two-tab printer settings screen, where a list of tabs drives a pager that cannot be
 * swiped. The tab list and the pager must keep matching indexes, because both tab clicks and the
 * bus event pass the same position to each of them.
 */
package com.raldenex.pos.module.setting.print

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.pos.databinding.FragmentPrinterVpBinding
import com.raldenex.pos.module.setting.PrinterVpAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrinterVpFragment :
    BaseFragment<FragmentPrinterVpBinding>(FragmentPrinterVpBinding::inflate) {
    private val tabAdapter = PrinterTabAdapter()

    override fun initView(view: View) {
        super.initView(view)

        initRv()
        initVp()
    }

    override fun initObservers() {
        // Index 1 is passed to both the tab list and the pager so that the highlighted tab matches
        // the page shown. Observing with viewLifecycleOwner ties delivery to the fragment's view.
        LiveEventBus.get<Boolean>("EVENT_TO_PRINTER_STALL").observe(viewLifecycleOwner) {
            //滑动到最后一页
            tabAdapter.setSelected(1)
            mBinding.vp.setCurrentItem(1, false)
        }
    }

    private fun initRv() {
        mBinding.rvTab.adapter = tabAdapter

        tabAdapter.setList(mutableListOf("打印机管理", "出票口管理"))
        tabAdapter.setSingleItemClickListener { position, _ ->
            mBinding.vp.setCurrentItem(position, false)
        }
    }

    private fun initVp() {
        mBinding.apply {
            //禁止滑动
            vp.isUserInputEnabled = false

            val vpAdapter = PrinterVpAdapter(childFragmentManager, lifecycle)
            vp.adapter = vpAdapter
        }
    }

}
