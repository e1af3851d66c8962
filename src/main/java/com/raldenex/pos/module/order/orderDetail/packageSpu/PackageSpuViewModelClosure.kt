/*
 * Coroutine body that bundles one order-detail attribute for the invalid-attribute display. It
 * looks up the matching product and pairs the attribute with its group item at index and the given
 * SpannableString. It then emits the bundle on _toInvalidAttrs, bracketed by LOADING and SUCCESS
 * states.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import android.text.SpannableString
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.findProductById
import kotlinx.coroutines.CoroutineScope

/**
 * 显示失效属性
 */
class PackageSpuViewModelClosure(
    private val baseViewModel: BaseViewModel,
    private val attr: OrderDetailDto.OrderDetailAttr,
    private val viewModel: PackageSpuViewModel,
    private val spStr: SpannableString,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        // Null when the product list has no value or no product matches attrId; the model is built
        // either way.
        val product = appViewModel.mProductInfoList.value?.findProductById(id = attr.attrId)
        val data = ToInvalidAttrsModel(
            spStr,
            attr,
            viewModel.mGroupItems.value?.get(index),
            product,
            index
        )
        viewModel._toInvalidAttrs.emit(data)
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
