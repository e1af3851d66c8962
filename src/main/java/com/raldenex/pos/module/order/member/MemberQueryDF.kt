/*
 * Shows a dialog for looking up a member by a typed number or a scanned code. The number pad fills
 * the code field, and a box click queries the view model with that text. Camera scans and
 * Bluetooth scans both go through onScanCode. The view model answers through two flows: a login
 * dismisses the dialog and runs the callback given to getInstance, and a search opens a search
 * list that receives the same callback. The callback is kept only in a field, so a dialog rebuilt
 * by the system has none and shows a toast instead.
 */
package com.raldenex.pos.module.order.member

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.databinding.DfMemberQueryBinding
import com.raldenex.pos.module.order.member.list.MemberSearchFragment
import com.raldenex.pos.module.order.member.register.MemberRegisterDF
import com.raldenex.pos.module.scan.ScanCodeDF
import com.raldenex.pos.utils.ScanCodeUtil.toScanCodeThenDismiss
import dagger.hilt.android.AndroidEntryPoint
import logcat.LogPriority
import logcat.logcat

/**
 * 查询会员
 */
@AndroidEntryPoint
class MemberQueryDF constructor() :
    BaseDialogFragment<DfMemberQueryBinding>(DfMemberQueryBinding::inflate, true) {
    companion object {
        private const val ARG_IS_SHOW_REGISTER = "ARG_IS_SHOW_REGISTER"
        
        /**
         * 创建会员查询弹窗
         */
        fun getInstance(
            isShowRegister: Boolean = false,
            onLoginCallback: () -> Unit = {}
        ): MemberQueryDF {
            val df = MemberQueryDF()
            // Only the register flag goes into the arguments, so it survives recreation while the
            // callback does not.
            df.arguments = Bundle().apply {
                putBoolean(ARG_IS_SHOW_REGISTER, isShowRegister)
            }
            df.onLoginListener = onLoginCallback
            return df
        }
    }
    
    /**
     * This is set only by getInstance, so it stays null when the fragment is created any other
     * way.
     */
    private var onLoginListener: (() -> Unit)? = null
    
    
    private val vm: MemberQueryViewModel by viewModels()
    
    override fun initView() {
        mBinding.numberInputView.bindText(mBinding.etMemberCode, "")
        // 显示注册功能
        val isShowRegister = arguments?.getBoolean(ARG_IS_SHOW_REGISTER, false) ?: false
        mBinding.tvRegisterMember.visibility = if (isShowRegister) View.VISIBLE else View.GONE
    }
    
    
    override fun initEvent() {
        mBinding.apply {
            viewTop.onClickCloseListener = {
                this@MemberQueryDF.dismissAllowingStateLoss()
            }
            
            ivScan.setCheckedClickListener {
                this@MemberQueryDF.toScanCodeThenDismiss {
                    onScanCode(code = it)
                }
            }
            
            tvRegisterMember.setCheckedClickListener {
                // Only the length is checked, so a 10-character entry is rejected with a toast and
                // 11 characters of any kind pass.
                if (numberInputView.getContent().length != 11) {
                    showToast("手机格式不正确，请重新输入")
                    return@setCheckedClickListener
                }
                
                MemberRegisterDF().withArg(
                    "ARGUMENT_PHONE",
                    numberInputView.getContent()
                ).show(this@MemberQueryDF.childFragmentManager)
            }
            
            numberInputView.apply {
                // 设置输入模式
                setInputMode(1)
                setOnBoxClickListener({
                    // Typed input is sent to queryMember, while scanned input is sent to
                    // queryMemberByCode.
                    vm.queryMember(mBinding.etMemberCode.text.toString())
                })
            }
            
        }
    }
    
    override fun initObservers() {
        setUpLoadState(vm.loadState)
        
        vm.onMemberLogined.collectIn {
            onLoginListener?.let {
                // The dialog is dismissed before the callback runs.
                dismissAllowingStateLoss()
                it()
            } ?: showToast("页面失效，请关闭后重试")
        }
        
        vm.toSearch.collectIn {
            onLoginListener?.let {
                // The typed text becomes the search key, and the login callback is handed on so
                // the search page can finish the login.
                MemberSearchFragment.getInstance(
                    mBinding.etMemberCode.text.toString(),
                    it
                ).show(this@MemberQueryDF.childFragmentManager)
            } ?: showToast("页面失效，请关闭后重试")
        }
        
        // 蓝牙扫码
        LiveEventBus
            .get<String>("EVENT_BLE_CODE_DETECTED")
            .observe(viewLifecycleOwner) { s ->
                // 对同一码重复扫码进行过滤，或说是控制
                if (mBinding.numberInputView.getContent() == s) {
                    // Scanning the same code that the pad already holds is ignored rather than
                    // queried again.
                    logcat(LogPriority.DEBUG) { "repeated code" }
                    return@observe
                }
                // 如果二维码扫码界面还存在，就不进行处理，让二维码扫码界面来处理
                if (childFragmentManager.findFragmentByTag(ScanCodeDF::class.java.simpleName) !=
                    null
                ) {
                    return@observe
                }
                // This is reached only for a new code while no ScanCodeDF is shown under its
                // class-name tag, so an open scan dialog handles the code instead.
                onScanCode(s)
            }
    }
    
    /**
     * 扫码后处理，因为扫码处理有几多种方式，这里做个复用
     */
    private fun onScanCode(code: String) {
        mBinding.etMemberCode.setText(code)
        // The query runs with the raw code right after the field is filled with it.
        vm.queryMemberByCode(code)
    }
    
}
