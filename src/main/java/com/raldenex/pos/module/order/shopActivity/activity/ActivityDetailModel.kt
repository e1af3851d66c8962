/*
 * Holds one activity's details as display-ready text lines along with its id and enums;
 * Serializable so it can travel in a Bundle.
 */
package com.raldenex.pos.module.order.shopActivity.activity

import java.io.Serializable

data class ActivityDetailModel(
    val name: String,
    val time: String,
    val id: Long,
    val cycle: String,
    val period: String,
    val dayLimitNum: String,
    val allLimitNum: String,
    val orderTypes: String,
    val giftProductNames: String,
    val applyProductNames: String,
    val remark: String,
    val type: ActivityEnum,
    val limitType: ActivityLimitType,
) : Serializable
