/*
 * Behaves the same as OrderCenterDFInitEventClosure9x1: the string argument is dropped and
 * df.vm.toSimpleAction runs with the captured action and item.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.model.OrderItemModel

internal class OrderCenterDFInitEventClosure9x2(
    private val df: OrderCenterDF,
    private val action: OrderActionEnum,
    private val item: OrderItemModel
) : (String) -> Unit by { df.vm.toSimpleAction(action, item) }
