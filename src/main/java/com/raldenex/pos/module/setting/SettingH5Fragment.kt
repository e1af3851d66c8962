package com.raldenex.pos.module.setting

import android.os.Bundle
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.webView.WebViewHelper
import com.raldenex.pos.MainApplication
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.FragmentSettingH5Binding
import dagger.hilt.android.AndroidEntryPoint

/**
 * A settings page served as H5: the page's url (with the native init data) is loaded into the shared web view
 * while the page is the one shown.
 */
@AndroidEntryPoint
class SettingH5Fragment : BaseFragment<FragmentSettingH5Binding>(FragmentSettingH5Binding::inflate) {

    private val webViewHelper: WebViewHelper = MainApplication.instance.webViewHelper

    override fun onResume() {
        super.onResume()
        val url = appViewModel.getFinalUrl(requireArguments().getString(ARGUMENT_URL) ?: "")
        if (url.isEmpty()) {
            showToast("数据错误，请重新登录")
            return
        }
        webViewHelper.initWebView(mBinding.webViewContainer, url)
    }

    override fun onPause() {
        super.onPause()
        mBinding.webViewContainer.removeAllViews()
    }

    companion object {
        const val ARGUMENT_URL = "ARGUMENT_URL"

        fun newInstance(url: String) = SettingH5Fragment().apply {
            arguments = Bundle().apply { putString(ARGUMENT_URL, url) }
        }
    }
}
