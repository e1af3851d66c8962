/*
 * Runs one preview request as an inner flow whose values go straight to the given collector, with
 * completion and error handling supplied by closures bound to repo.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.pos.module.order.model.PreviewOrderRequest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

class NoOrderPayPreOrderRepoSpecialInlinedFlatMapLatestClosure(
    private val repo: NoOrderPayPreOrderRepo
) : suspend (FlowCollector<Any>, PreviewOrderRequest?) -> Unit {

    @FlowPreview
    @ExperimentalCoroutinesApi
    override suspend fun invoke(collector: FlowCollector<Any>, request: PreviewOrderRequest?) {
        // onCompletion sits before catch, so its closure runs on both success and failure, and
        // catch also handles any error that closure throws.
        flow(NoOrderPayPreOrderRepoPreOrderClosure2x1(request, repo))
            .onCompletion(NoOrderPayPreOrderRepoPreOrderClosure2x2(repo))
            .catch(NoOrderPayPreOrderRepoPreOrderClosure2x3(repo))
            .collect(collector)
    }
}
