/*
 * Shows the store self-check screen. It asks the view model for a check on start and again on the
 * re-check button, then collects its flows to set the result text, show or hide the abnormal
 * sections and fill three lists. Abnormal items are split into an enabled list, whose rows have a
 * handle link and respond to taps, and a disabled list with neither. Taps on enabled abnormal rows
 * and on normal detail rows map a check type to a settings page through the activity-scoped
 * SettingViewModel.
 */
package com.raldenex.pos.module.setting.storecheck

import android.view.View
import androidx.fragment.app.activityViewModels
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.FragmentStoreSelfCheckBinding
import com.raldenex.pos.module.setting.SettingItemEnum
import com.raldenex.pos.module.setting.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StoreCheckFragment : BaseVMFragment<StoreCheckViewModel, FragmentStoreSelfCheckBinding>(FragmentStoreSelfCheckBinding::inflate) {
    /**
     * Both abnormal lists use the same adapter class, but only the enabled instance gets a click
     * listener in initEvent, which matches its visible handle link.
     */
    private val enabledAbnormalAdapter = StoreCheckAbnormalAdapter(true)
    private val disabledAbnormalAdapter = StoreCheckAbnormalAdapter(false)
    private val normalAdapter = StoreCheckAdapter()
    private val settingVm: SettingViewModel by activityViewModels()

    override fun initData() {
        mViewModel.queryStoreCheck()
    }

    override fun initView(view: View) {
        super.initView(view)
        initRv()
    }

    override fun initObservers() {
        collectIn(mViewModel.isNormal) {
            if (it) {
                mBinding.tvResult.setTextColor(mBinding.tvResult.resources.getColor(R.color.black))
                mBinding.tvResult.text = "正常营业"
            } else {
                mBinding.tvResult.setTextColor(mBinding.tvResult.resources.getColor(R.color.theme_red))
                mBinding.tvResult.text = "部分业务不可用"
            }
            // The abnormal group is hidden when the check result is normal and shown otherwise.
            mBinding.groupAbnormal.visibility = if (it) View.GONE else View.VISIBLE
        }
        collectIn(mViewModel.isEnabledVisible) {
            mBinding.tvAbnormalEnabled.visibility = if (it) View.VISIBLE else View.GONE
            mBinding.rvAbnormalEnabled.visibility = if (it) View.VISIBLE else View.GONE
        }
        collectIn(mViewModel.isDisabledVisible) {
            mBinding.tvAbnormalDisabled.visibility = if (it) View.VISIBLE else View.GONE
            mBinding.rvAbnormalDisabled.visibility = if (it) View.VISIBLE else View.GONE
        }
        collectIn(mViewModel.enabledAbnormalList) {
            enabledAbnormalAdapter.setList(it)
        }
        collectIn(mViewModel.disabledAbnormalList) {
            disabledAbnormalAdapter.setList(it)
        }
        collectIn(mViewModel.normalList) {
            normalAdapter.setList(it)
        }
        appViewModel.shopInfo.observe(viewLifecycleOwner) {
            // Null shop info leaves the previous shop text unchanged.
            it ?: return@observe
            // Shows the name followed by the id in parentheses, so name Demo and id 42 give
            // Demo(42).
            mBinding.tvShop.text = "${it.name}(${it.id})"
        }
    }

    override fun initEvent() {
        mBinding.tvCheckAgain.setCheckedClickListener {
            mViewModel.queryStoreCheck()
        }
        enabledAbnormalAdapter.setOnItemClickListener { _, _, position ->
            toAbnormalSettingPage(enabledAbnormalAdapter.getItem(position).checkType)
        }
        normalAdapter.setOnItemClickListener { _, _, position ->
            val item = normalAdapter.getItem(position)
            // Taps on header rows are ignored, so only detail rows navigate.
            if (item.isHeader) return@setOnItemClickListener
            toNormalSettingPage(item.type)
        }
    }

    private fun initRv() {
        mBinding.rvAbnormalEnabled.adapter = enabledAbnormalAdapter
        mBinding.rvAbnormalDisabled.adapter = disabledAbnormalAdapter
        mBinding.rvNormal.adapter = normalAdapter
    }


    /**
     * 按检查项类型跳转到对应的设置页
     */
    private fun toNormalSettingPage(type: Int) {
        // Types not listed here do nothing on tap; the listed set matches canJumpTypeList, so rows
        // without an arrow never navigate.
        when (type) {
            2 -> {
                settingVm.toPage(SettingItemEnum.ShopInfo)
            }
            8 -> {
                settingVm.toPage(SettingItemEnum.PrintDevice)
            }
            12 -> {
                settingVm.toPage(SettingItemEnum.PrintDevice)
            }
            16 -> {
                settingVm.toPage(SettingItemEnum.PrintDevice)
            }
        }
    }

    private fun toAbnormalSettingPage(type: Int) {
        // Abnormal types use their own code set, and any type outside 2, 5 to 7, 9 to 11 and 13 to
        // 15 leaves the tap without effect.
        when (type) {
            2 -> {
                settingVm.toPage(SettingItemEnum.ShopInfo)
            }
            5, 6, 7, 9, 10, 11, 14 -> {
                settingVm.toPage(SettingItemEnum.PrintDevice)
            }
            13, 15 -> {
                settingVm.toPage(SettingItemEnum.PrintDevice)
            }
        }
    }

}
