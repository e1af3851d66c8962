/*
 * Emits six channel tab titles for each upstream response from this custom Flow.
 */
package com.raldenex.pos.module.prepareBoard

import com.raldenex.pos.module.prepareBoard.data.OutMealBoardResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Builds the channel tab titles, adding the order count of each channel when known.
class OutMealBoardViewModelSpecialInlinedMapClosure2(
    private val upstream: Flow<OutMealBoardResponse?>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect { value ->
            val tabs = mutableListOf("全部", "小程序", "收银点单", "饿了么", "美团", "京东秒送")
            // With a null response the plain titles are emitted without counts.
            value?.let { info ->
                tabs[0] = "全部 (${info.allCount})"
                tabs[1] = "小程序 (${info.miniCount})"
                tabs[2] = "收银点单 (${info.posCount})"
                tabs[3] = "饿了么 (${info.eleCount})"
                tabs[4] = "美团 (${info.meituanCount})"
                tabs[5] = "京东秒送 (${info.jdmsCount})"
            }
            collector.emit(tabs)
        }
    }
}
