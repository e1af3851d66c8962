/*
 * Gson type token for List<StashOrderItem>, keeping the element type that erasure would otherwise
 * drop.
 */
package com.raldenex.pos.module.order

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.module.order.stashOrder.StashOrderItem

class OrderViewModelUpdateStashCountInlinedGetLocalDataClosure : TypeToken<List<StashOrderItem>>()
