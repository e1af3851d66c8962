/*
 * Second-level tab with a mutable title, a separate original title and a fixed code.
 */
package com.raldenex.pos.module.orderCenter.model

data class OrderCenterSecondTabModel(var title: String, var originTitle: String, val code: Int)
