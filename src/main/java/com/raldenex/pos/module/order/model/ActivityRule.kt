/*
 * Describes one activity rule as a Serializable value; every field except type has a default.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

data class ActivityRule(
    val activityDesc: String? = null,
    val activityId: Long = 0,
    val activityName: String? = null,
    val activityIntro: String? = null,
    val publishTime: String? = null,
    val type: RuleType
) : Serializable
