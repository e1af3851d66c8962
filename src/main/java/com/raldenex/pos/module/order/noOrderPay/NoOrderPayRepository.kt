/*
 * Declares an injectable repository with nothing beyond what BaseRepository provides.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.baselib.mvvm.BaseRepository
import javax.inject.Inject

class NoOrderPayRepository
@Inject
constructor(
) : BaseRepository()
