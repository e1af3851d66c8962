/*
 * Shows the reduction settings. Two switches mirror the view model's flows, and user toggles are
 * written back through its update methods. A text row opens a popup list for choosing the
 * auto-reduction mode. The last popup is kept so it can be dismissed when the view is destroyed.
 */
package com.raldenex.pos.module.setting.order

import android.os.Handler
import android.view.View
import android.widget.PopupWindow
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.databinding.FragmentReductionSettingBinding
import com.raldenex.pos.module.setting.print.popup.PopupUtil
import dagger.hilt.android.AndroidEntryPoint
import logcat.LogPriority
import logcat.logcat

/**
 * <pre>
 *     desc   : 减免设置
 * </pre>
 */
@AndroidEntryPoint
class ReductionSettingFragment :
    BaseVMFragment<ReductionSettingViewModel, FragmentReductionSettingBinding>(
        FragmentReductionSettingBinding::inflate
    ){

    /**
     * Holds the latest popup, and each click replaces it, so onDestroyView can dismiss it.
     */
    private var popup: PopupWindow? = null

    override fun initData() {
        mViewModel.initData()
    }

    override fun initObservers() {
        collectIn(mViewModel.isFiveDimeTurnOn) {
            // Updates only on a mismatch, using the NoEvent setter so flow-driven state stays
            // apart from the listener set in initEvent.
            if (mBinding.switchFiveDime.isChecked != it) {
                mBinding.switchFiveDime.setCheckedImmediatelyNoEvent(it)
            }
        }

        collectIn(mViewModel.isAutoReductionTurnOn) {
            if (mBinding.switchAutoReduction.isChecked != it) {
                mBinding.switchAutoReduction.setCheckedImmediatelyNoEvent(it)
            }
            // The mode row shows only while auto reduction is on; false uses GONE, so it takes no
            // space.
            mBinding.groupReductionEnum.visibility = if (it) View.VISIBLE else View.GONE
        }

        collectIn(mViewModel.popupTitles) {
            mViewModel.logcat(LogPriority.DEBUG) { it.toString() }
        }

        collectIn(mViewModel.autoReductionEnum) {
            // Label is "自动" prefixed to the chosen mode's title.
            mBinding.tvAutoReductionEnum.text  = "自动" + it.title
        }
    }

    override fun initEvent() {
        mBinding.switchFiveDime.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.updateFiveDimeAvailableConfig(isChecked)
        }

        mBinding.switchAutoReduction.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.updateAutoReduceConfig(isChecked)
            // 延迟 16 毫秒后通知订单设置页滚动到底部
            if (isChecked) {
                // The no-argument Handler binds to the calling thread's looper, and it posts only
                // when the switch is turned on.
                Handler().postDelayed({
                    LiveEventBus.get<String>("OrderSettingScrollToBottom").post("")
                }, 16L)
            }
        }

        mBinding.tvAutoReductionEnum.setCheckedClickListener {
            // Opens with the current titles and selected index, and the picked index is saved
            // through updateAutoReduceEnumConfig.
            popup = PopupUtil.showPopupList(
                requireContext(),
                mBinding.tvAutoReductionEnum,
                mViewModel.popupTitles.value,
                mViewModel.selectedPopupIndex,
                true
            ) { index ->
                mViewModel.updateAutoReduceEnumConfig(index)
            }
        }
    }

    override fun onDestroyView() {
        // Closes a popup still open before the view goes away, and does nothing if none was shown.
        popup?.dismiss()
        super.onDestroyView()
    }

}
