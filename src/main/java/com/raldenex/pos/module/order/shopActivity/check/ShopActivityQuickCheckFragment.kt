/*
 * Checks a shop-activity code that arrives from three sources: a click on the number input box,
 * the camera scan dialog, or a Bluetooth scanner event. Every source ends in the view model's
 * checkCode, and the view model's flows pick the result: a count-selection dialog, a direct
 * confirm on the activity-scoped view model, or a not-available dialog.
 */
package com.raldenex.pos.module.order.shopActivity.check

import android.os.Handler
import android.view.View
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.databinding.FragmentShopActivityQuickBinding
import com.raldenex.pos.module.order.shopActivity.ShopActivityViewModel
import com.raldenex.pos.module.order.shopActivity.confirm.ShopActivitySelectCountDF
import com.raldenex.pos.module.scan.ScanCodeDF
import com.raldenex.pos.utils.ScanCodeUtil.toScanCodeThenDismiss
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class ShopActivityQuickCheckFragment :
    BaseVMFragment<ShopActivityQuickCheckViewModel, FragmentShopActivityQuickBinding>(
        FragmentShopActivityQuickBinding::inflate
    ) {
    /**
     * Activity-scoped, so it shares curPage and confirm state with the other screens of the same
     * activity.
     */
    private val activityVm by activityViewModels<ShopActivityViewModel>()
    override fun initData() {
        // Arguments are read from the parent fragment; this is null when there is no parent.
        mViewModel.initData(parentFragment?.arguments)
    }

    override fun initView(view: View) {
        super.initView(view)
        initInputView()
    }

    override fun onResume() {
        super.onResume()
        // Runs 100 ms after resume, so the fragment may already be detached; the activity check
        // guards that.
        Handler().postDelayed({
            if (activity != null) {
                KeyboardUtils.hideSoftInput(mBinding.root)
            }
        }, 100)
    }

    override fun initObservers() {
        collectIn(mViewModel.toConfirmUse) {
            // The pair's first value goes out as the ticket argument and its second as the code.
            ShopActivitySelectCountDF()
                .withArg("ARGUMENT_USE_TICKET", it.first)
                .withArg("ARGUMENT_USE_CODE", it.second)
                .show(parentFragmentManager)
        }

        collectIn(mViewModel.toDirectUse) {
            // Direct use always confirms a count of 1.
            activityVm.confirm(it.first, it.second, 1)
        }

        collectIn(mViewModel.toNotAvailable) {
            GroupBuyNotAvailableDF().apply {
                setName(it.name)
                setReason(it.reason)
            }.show(childFragmentManager)
        }

        LiveEventBus.get<String>("EVENT_BLE_CODE_DETECTED").observe(viewLifecycleOwner) {

            // A code equal to what the box already shows is dropped, so the scanner repeating
            // "123" does not re-check it.
            if (mBinding.numberInputView.getContent() == it) {
                logcat { "repeated code" }
                return@observe
            }

            // 扫码弹窗显示的时候不处理蓝牙扫码结果
            if (childFragmentManager.findFragmentByTag(ScanCodeDF::class.java.simpleName) != null) return@observe

            // Inside ShopActivityCodeCheckDF codes are always handled; elsewhere only while the
            // activity is on page 0.
            if (parentFragment !is ShopActivityCodeCheckDF &&
                activityVm.curPage.value != 0
            ) return@observe

            onScanCode(it)
        }
    }

    override fun initEvent() {
        mBinding.ivScan.setCheckedClickListener {
            toScanCodeThenDismiss {
                onScanCode(it)
            }
        }
    }

    private fun initInputView() {
        val inputView = mBinding.numberInputView
        inputView.setMaxLength(50) // 团购输入框最大长度定为50
        inputView.setInputMode(1)
        inputView.setOriginContent("")

        inputView.registerContentUpdateListener(object : NumberInputView.ContentUpdateListener {
            override fun onContentUpdated(content: String) {
                // Mirrors every content change into etCode.
                mBinding.etCode.setText(content)
            }
        })
        inputView.setOnBoxClickListener(
            {
                mViewModel.checkCode(inputView.getContent())
            }
        )
    }


    private fun onScanCode(code: String) {
        // The box is set first, so the repeat check above sees this code next time.
        mBinding.numberInputView.setContent(code)
        mViewModel.checkCode(code)
    }
}
