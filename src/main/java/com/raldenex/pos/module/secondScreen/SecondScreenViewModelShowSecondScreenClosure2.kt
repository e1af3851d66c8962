/*
 * When showing, refreshes banners and starts config polling before emitting true, so collectors
 * see it only after both calls return; hiding emits false alone.
 */
package com.raldenex.pos.module.secondScreen

import kotlinx.coroutines.CoroutineScope

internal class SecondScreenViewModelShowSecondScreenClosure2(
    private val isToShow: Boolean,
    private val model: SecondScreenViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isToShow) {
            model.updateSecondScreenBanners()
            model.pollingSecondScreenConfig()
        }
        model._showSecondScreen.emit(isToShow)
    }
}
