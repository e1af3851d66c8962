/*
 * Turns one nullable preview-order request into a flow of preview responses and sends them to the
 * given collector. A null request records an error result and emits null. Otherwise the server
 * preview is queried, a success result is recorded and the response is emitted. On completion the
 * repository's isPreOrdering flag is cleared. An error instead becomes a PosError or OtherError
 * result, which is reported and shown as a toast, and the flow ends without emitting.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.http.NetExceptionHelper
import com.raldenex.baselib.http.PosNetworkException
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.module.order.PreOrderResult
import com.raldenex.pos.module.order.PreOrderResultType
import com.raldenex.pos.module.order.model.PreviewOrderRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import logcat.logcat

/**
 * 处理预订单的流程操作符，用于将 PreviewOrderRequest 转换为 PreviewOrderResp 流。
 */
class PreOrderRepositorySpecialInlinedFlatMapLatestClosure(
    private val repository: PreOrderRepository
) : suspend (FlowCollector<PreviewOrderResp?>, PreviewOrderRequest?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<PreviewOrderResp?>,
        request: PreviewOrderRequest?
    ) {
        // onCompletion comes before catch, so it also runs when the flow fails and receives the
        // exception. catch then handles any upstream exception.
        flow<PreviewOrderResp?> {
            // 请求为空时标记商品信息异常，否则查询预览订单
            if (request == null) {
                repository.preOrderResult = PreOrderResult(PreOrderResultType.OtherError, "商品信息异常")
                emit(null)
            } else {
                val resp = repository.queryPreviewOrder(request)
                // The success result is set only after queryPreviewOrder returns. If the query
                // throws, the catch block records the error result instead.
                repository.preOrderResult = PreOrderResult(PreOrderResultType.Success)
                emit(resp)
            }
        }.onCompletion { e ->
            logcat { "preOrder:onCompletion:${e?.message}" }
            // e is null when the flow completes normally.
            repository.isPreOrdering.value = false
        }.catch { e ->
            logcat { "preOrder:catch:" + e.message }
            // For example, a PosNetworkException with a null message gives PosError "商品信息异常". Any
            // other exception with the message "timeout" gives OtherError "timeout".
            repository.preOrderResult = (e as? PosNetworkException)?.let {
                PreOrderResult(PreOrderResultType.PosError, "${it.message ?: "商品信息异常"}")
            } ?: PreOrderResult(
                PreOrderResultType.OtherError, "${e.message ?: "系统繁忙请稍后再试"}"
            )
            ExceptionHandler.handleException(e)
            NetExceptionHelper.showErrorToast(e)
            repository.isPreOrdering.value = false
        }.collect(collector)
    }
}
