/*
 * A dialog fragment that loads a web page in the application's shared WebView helper and turns the
 * page's string messages into native actions. initView reads the title and URL from the arguments
 * and gets the final URL from appViewModel. It then loads the page and registers a listener that
 * passes each message to handleMessage. The page enum decides what a message does. Member and
 * gift-card pages open purchase dialogs and then close this dialog, while the message page parses
 * JSON actions. appViewModel.selectedMenuIndex follows the page while it is resumed and is reset
 * to 0 on destroy.
 */
package com.raldenex.pos.module.h5

import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.webView.WebViewHelper
import com.raldenex.pos.MainApplication
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.DfMenuPageBinding
import com.raldenex.pos.module.order.member.giftCard.GiftCardPurchaseDF
import com.raldenex.pos.module.order.member.recharge.RechargeDF
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logcat.logcat

/**
 *  h5页面
 */
@AndroidEntryPoint
class MenuPageDF : BaseDialogFragment<DfMenuPageBinding>(DfMenuPageBinding::inflate, false) {
    @Inject
    lateinit var gson: Gson

    /**
     * This helper belongs to the application instance, not to this dialog, and onDestroy calls
     * destroy on it.
     */
    val webViewHelper: WebViewHelper = MainApplication.instance.webViewHelper
    /**
     * This is null when no page argument was passed. In that case the top bar is hidden, the menu
     * index is left unchanged, and handleMessage ignores every message.
     */
    private val pageEnum: MenuPageEnum? by lazy {
        arguments?.getSerializable(ARGUMENT_PAGE) as MenuPageEnum?
    }

    override fun onResume() {
        super.onResume()
        // The enum's ordinal is used as the menu index, so the enum order must match the menu
        // order.
        pageEnum?.ordinal?.also {
            appViewModel.selectedMenuIndex.value = it
        }
    }

    override fun initView() {
        mBinding.viewTop.setTitle(requireArguments().getString(ARGUMENT_TITLE) ?: "")
        mBinding.viewTop.setRefreshVisible(true)
        initWebView()
        if (pageEnum == null) {
            mBinding.viewTop.gone()
        }
    }

    override fun initObservers() {
        // Navigating to any menu page other than Setting closes this dialog.
        LiveEventBus.get<MenuPageEnum>("EVENT_TO_MENU_PAGE").observe(viewLifecycleOwner) {
            if (it != MenuPageEnum.Setting) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initWebView() {
        var url = requireArguments().getString(ARGUMENT_URL)
        // An empty result means no final URL could be built, so neither the WebView nor the
        // message listener is set up.
        url = appViewModel.getFinalUrl(url ?: "")
        if (url.isEmpty()) {
            showToast("数据错误，请重新登录")
            return
        }
        webViewHelper.initWebView(mBinding.webViewContainer, url)
        webViewHelper.registerH5MessageListener(object : WebViewHelper.H5MessageListener {
            override fun onMessage(message: String) {
                handleMessage(message)
            }
        })
    }

    private fun handleMessage(message: String) {
        logcat { "h5message:$message" }
        when (pageEnum) {
            // On these pages every message closes the dialog, including messages that do not match
            // the two click strings.
            MenuPageEnum.Member, MenuPageEnum.GiftCard -> {
                if (message == "MEMBER_RECHARGE_CLICK") {
                    RechargeDF().show(requireActivity().supportFragmentManager)
                }
                if (message == "MEMBER_GIFT_CARD_CLICK") {
                    GiftCardPurchaseDF().show(requireActivity().supportFragmentManager)
                }
                // This runs in lifecycleScope, so the 32 ms delayed dismiss is cancelled if the
                // fragment is destroyed first.
                lifecycleScope.launch {
                    delay(32)
                    dismissAllowingStateLoss()
                }
            }

            MenuPageEnum.Message -> {
                try {
                    // The message is parsed once only to read the action, then parsed again into
                    // the type that action needs.
                    val reqData: H5Message = gson.fromJson(message, H5Message::class.java)
                    reqData.action?.also {
                        when (it) {
                            "SEARCH_ORDER" -> {
                                val data: H5SearchOrderMessage =
                                    gson.fromJson(message, H5SearchOrderMessage::class.java)
                                data?.data?.orderId?.also { it1 ->
                                    QuickEntryRouter().toOrderSearch(it1)
                                }
                            }

                            "NOTIFICATION_SETTINGS" -> {
                                LiveEventBus.get<Boolean>("EVENT_CHANGE_NOTICE_SETTING").post(true)
                            }

                            "SEARCH_SEMIFINISHED" -> {
                                val data: H5ValidateMessage =
                                    gson.fromJson(message, H5ValidateMessage::class.java)
                                data?.data?.id?.also { orderId ->
                                    QuickEntryRouter().run {
                                        val type = MenuPageEnum.Materiel
                                        // A missing tab defaults to "1". For example, id "A1", tab
                                        // null and name "x" give "<Materiel
                                        // url>?id=A1&tab=1&name=x".
                                        toH5Page("${getH5Url(type)}?id=${orderId}&tab=${data?.data?.tab ?: "1"}&name=${data?.data?.name}", type.title, type)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON ends up here instead of crashing the message callback.
                    ExceptionHandler.handleException(e)
                }
            }

            else -> {

            }
        }
    }

    override fun initEvent() {
        initH5MessageHandler()
        mBinding.tvTitle.setBack {
            dismissAllowingStateLoss()
        }
    }

    /**
     * This resets the menu index to 0 whatever page this dialog was showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        webViewHelper.destroy()
        appViewModel.selectedMenuIndex.value = 0
    }

    private fun initH5MessageHandler() {

    }

    /**
     * These are the argument keys. ARGUMENT_URL and ARGUMENT_TITLE are read through
     * requireArguments, so arguments must be set before the view is created.
     */
    companion object {
        const val ARGUMENT_PAGE = "ARGUMENT_PAGE"
        const val ARGUMENT_URL = "ARGUMENT_URL"
        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
    }
}
