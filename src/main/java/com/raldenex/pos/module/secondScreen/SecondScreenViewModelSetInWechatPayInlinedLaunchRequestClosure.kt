/*
 * Runs as a suspend function object: it posts loading, stores the WeChat-pay flag, then fetches
 * the shop config to build the pay code URL and publishes that URL with the supported platforms.
 */
package com.raldenex.pos.module.secondScreen

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope
import logcat.logcat

// Request body launched when switching the second screen into WeChat pay mode.
class SecondScreenViewModelSetInWechatPayInlinedLaunchRequestClosure(
    private val context: BaseViewModel,
    private val model: SecondScreenViewModel,
    private val isInWechatPay: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        context.loadState.postValue(State(StateType.LOADING))
        model._isInWechatPay.value = isInWechatPay

        val shopConfig = model.shopConfigRepo.queryShopConfig()
        val codeUrl = model.getSecondScreenZxingCode(shopConfig.secondScreenCodeDomain)
        model.logcat { "second_screen:codeUrl:$codeUrl" }
        model._payCodeValue.value = codeUrl
        model._secondScreenPayTypes.value = shopConfig.secondScreenSupportPlatforms
        // This line is reached only when the config query and code build return without throwing;
        // otherwise this body posts no success.
        context.loadState.postValue(State(StateType.SUCCESS))
    }
}
