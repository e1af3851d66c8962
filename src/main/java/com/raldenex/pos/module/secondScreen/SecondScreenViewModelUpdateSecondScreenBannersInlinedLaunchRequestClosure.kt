package com.raldenex.pos.module.secondScreen

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.utils.KeyValueUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logcat.logcat

// Request body that keeps refreshing the second screen banners while the second screen is enabled.
class SecondScreenViewModelUpdateSecondScreenBannersInlinedLaunchRequestClosure(
    private val context: BaseViewModel,
    private val model: SecondScreenViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        context.loadState.postValue(State(StateType.LOADING))
        // The isQueryingBanners guard keeps a second call from starting another endless loop.
        if (!KeyValueUtil.isSecondScreenSwitchOn || model.isQueryingBanners) {
            context.loadState.postValue(State(StateType.SUCCESS))
            return
        }
        // Set before looping, so every later call returns at the guard above.
        model.isQueryingBanners = true
        // Poll forever; failures are only logged so the next round still runs
        while (true) {
            runCatching {
                model.secondScreenConfigRepo.updateBanners()
            }.onFailure {
                model.logcat { it.toString() }
            }
            // 30 * 1000L is 30,000 ms, one refresh every 30 seconds.
            delay(30 * 1000L)
        }
    }
}
