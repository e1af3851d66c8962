/*
 * Converts a server activity-detail response into an ActivityDetailModel whose fields are mostly
 * labelled, ready-to-show strings. map fills each field and uses placeholder text when a value is
 * null. It hands the time, cycle and period texts to private helpers, which read the response's
 * use-time rule.
 */
package com.raldenex.pos.module.order.shopActivity.activity

import com.raldenex.baselib.utils.DateUtils
import com.raldenex.pos.data.mapper.Mapper
import com.raldenex.pos.data.response.ActivityDetailResp
import com.raldenex.pos.module.order.model.matchOrderTypeDesc
import java.text.ParseException

class ActivityMapper : Mapper<ActivityDetailResp, ActivityDetailModel> {
    @Throws(ParseException::class)
    override fun map(input: ActivityDetailResp): ActivityDetailModel {
        val rule = input.useTimeRule
        // An unknown or missing type flag defaults to FULL_DECREASE, so type is never null.
        return ActivityDetailModel(
            name = input.name.orEmpty(),
            type = input.type?.toActivityEnum() ?: ActivityEnum.FULL_DECREASE,
            time = "活动时间：" + getActivityTime(input.activityStartTime, input.activityEndTime, rule),
            id = input.activityId ?: 0,
            cycle = "活动周期：" + getActivityCycle(rule),
            period = "活动时段：" + getActivityPeriod(rule?.times),
            orderTypes = "参与订单：" + (input.activityOrderTypes?.joinToString("、") {
                it.matchOrderTypeDesc().orEmpty()
            } ?: "无"),
            allLimitNum = "总次数限制：" + (input.userLimitNum?.let { "${it}次" } ?: "不限"),
            dayLimitNum = "每天参与限制：" + (input.userDayLimitNum?.let { "${it}次" } ?: "不限"),
            giftProductNames = "可选赠品：" + (input.activityProductNames?.joinToString("、") ?: "无"),
            applyProductNames = input.productIdNames?.joinToString("、").orEmpty(),
            remark = input.remark ?: "无",
            limitType = when (input.limitType) {
                "ALL" -> ActivityLimitType.ALL_PRODUCT
                "BLACK" -> ActivityLimitType.NOT_APPLY_PRODUCT
                else -> ActivityLimitType.APPLY_PRODUCT
            }
        )
    }

    private fun getActivityPeriod(times: String?): String {
        return if (times.isNullOrEmpty()) {
            "不限"
        } else {
            // Segments arrive joined by '&', so "a&b" is shown as "a、b".
            return times.split("&").joinToString("、")
        }
    }

    private fun getActivityCycle(rule: ActivityDetailResp.UseTimeRule?): String {
        if (rule == null) {
            return "-"
        }
        // A non-null fullTime takes priority; weeks and then months are checked only when it is
        // null.
        if (rule.fullTime != null) {
            return "每天"
        }
        if (!rule.weeks.isNullOrEmpty()) {
            return "每周" + rule.weeks.joinToString("、") { it.matchWeek() }
        }
        if (!rule.months.isNullOrEmpty()) {
            return "每月" + rule.months.joinToString("、") { "${it}号" }
        }
        return "-"
    }

    @Throws(ParseException::class)
    private fun getActivityTime(
        start: String?, end: String?, rule: ActivityDetailResp.UseTimeRule?
    ): String {
        // Both bounds are needed for a date range; if either is missing, a member-birthday rule is
        // reported instead.
        return if (start == null || end == null) {
            if (rule?.memberBirthDay != null) {
                "会员生日"
            } else {
                "不限"
            }
        } else {
            // Bounds are numeric strings; a non-numeric value makes toLong throw
            // NumberFormatException.
            DateUtils.longToString(start.toLong(), DateUtils.datePattern) + " ~ " +
                DateUtils.longToString(end.toLong(), DateUtils.datePattern)
        }
    }
}
