/*
 * Shows a fixed-size, centered dialog where the user chooses which stalls a printer is bound to.
 * The view model publishes three stall lists (POS, kitchen, tag), and each one feeds its own
 * BindStallAdapter. The printer type decides which of these sections are shown. Confirm collects
 * the selected items from all three adapters and passes them to vm.bindStall. The view model then
 * answers through toBack, which closes the page, or toNotifyBind, which opens a warning dialog.
 */
package com.raldenex.pos.module.setting.print.addStall

import android.graphics.Color
import android.view.Gravity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.LinearLayoutDividerDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.databinding.DfBindStallBinding
import com.raldenex.pos.utils.toPrettyString
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class BindStallDF : BaseDialogFragment<DfBindStallBinding>(
    DfBindStallBinding::inflate,
    isHalfScreen = true,
) {

    private val vm: BindStallViewModel by viewModels()

    /**
     * Each section has its own adapter, so the selections in the three lists stay separate and can
     * be read back one by one on confirm.
     */
    private val posStallAdapter = BindStallAdapter()
    private val kitchenStallAdapter = BindStallAdapter()
    private val tagStallAdapter = BindStallAdapter()

    /**
     * Overrides the base window setup with a 639 x 580 dp centered box on a rounded white
     * background, and turns off dismissal by touching outside the dialog.
     */
    override fun setWindowParams() {
        val window = dialog?.window
        window?.let {
            val window = it
            val params = window.attributes

            params.width = dp2px(639)
            params.height = dp2px(580)
            params.gravity = Gravity.CENTER
            window.attributes = params
            window.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        mBinding.includeBottom.tvCancel.text = "出票口管理"

        // Receipt printers bind POS and kitchen stalls; other printers bind tag stalls
        val isPos = vm.printType == PrinterTypeEnum.Receipt
        mBinding.tvPosTitle.isVisible = isPos
        mBinding.rvPosStall.isVisible = isPos
        mBinding.tvKitchenTitle.isVisible = isPos
        mBinding.rvKitchenStall.isVisible = isPos
        mBinding.tvTagTitle.isVisible = !isPos
        // Setting isGone to isPos works the same as isVisible = !isPos, so the tag list shows
        // exactly when the POS and kitchen lists are hidden.
        mBinding.rvTagStall.isGone = isPos

        initRv()
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)

        vm.posStalls.collectIn {
            logcat { "posStalls: ${it.toPrettyString()}" }
            posStallAdapter.setList(it)
        }
        vm.kitchenStalls.collectIn {
            logcat { "kitchenStalls: ${it.toPrettyString()}" }
            kitchenStallAdapter.setList(it)
        }
        vm.tagStalls.collectIn {
            logcat { "tagStalls: ${it.toPrettyString()}" }
            tagStallAdapter.setList(it)
        }
        vm.toBack.collectIn {
            closePage()
        }
        vm.toNotifyBind.collectIn {
            toNotifyBind()
        }
    }

    override fun initEvent() {
        mBinding.ivClose.setCheckedClickListener {
            closePage()
        }
        // The selections from all three adapters are passed even when a section is hidden, and the
        // view model decides how to use them.
        mBinding.includeBottom.tvConfirm.setCheckedClickListener {
            vm.bindStall(
                posStallAdapter.getSelectedItemList(),
                kitchenStallAdapter.getSelectedItemList(),
                tagStallAdapter.getSelectedItemList()
            )
        }
        mBinding.includeBottom.tvCancel.setCheckedClickListener {
            // The event is posted only after the page has popped back to the printer settings
            // screen.
            closePage()
            LiveEventBus.get<Boolean>("EVENT_TO_PRINTER_STALL").post(true)
        }
    }
    private fun closePage() {
        // Pops every destination above printerSettingFragment and keeps that fragment, because
        // inclusive is false. Close, cancel and the view model's toBack all end here.
        findNavController().popBackStack(R.id.printerSettingFragment, false)
    }

    /**
     * Builds a new decoration on each call, so each RecyclerView gets its own 1 dp divider
     * instance.
     */
    private fun getDecoration() =
        LinearLayoutDividerDecoration(dp2px(1), dividerColor = Color.parseColor("#E4E7ED"), marginHorizontal = 0)

    private fun initRv() {
        mBinding.rvPosStall.addItemDecoration(getDecoration())
        mBinding.rvPosStall.adapter = posStallAdapter
        // The shared empty layout shows whenever a list receives no stalls.
        posStallAdapter.setEmptyView(R.layout.layout_printer_stall_empty)

        mBinding.rvKitchenStall.addItemDecoration(getDecoration())
        mBinding.rvKitchenStall.adapter = kitchenStallAdapter
        kitchenStallAdapter.setEmptyView(R.layout.layout_printer_stall_empty)

        mBinding.rvTagStall.addItemDecoration(getDecoration())
        mBinding.rvTagStall.adapter = tagStallAdapter
        tagStallAdapter.setEmptyView(R.layout.layout_printer_stall_empty)
    }

    private fun toNotifyBind() {
        SimpleConfirmDF.getInstance(
            title = "打印机未关联出票口",
            content = "当前打印机未关联出票口，请及时确认配置是否正确，\n避免出现订单漏打",
            confirmTitle = "知道了",
        ).show(childFragmentManager)
    }

}
