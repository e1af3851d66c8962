/*
 * Holds one activity's details from a response, with every field nullable so that absent values
 * come back as null; UseTimeRule and its list of DuringTime pairs carry the usage-time
 * constraints.
 */
package com.raldenex.pos.data.response

data class ActivityDetailResp(
    val activityEndTime: String?,
    val activityId: Long?,
    val activityOrderTypes: List<Int>?,
    val activityProductNames: List<String>?,
    val activityStartTime: String?,
    val name: String?,
    val productIdNames: List<String>?,
    val remark: String?,
    val type: String?,
    val useTimeRule: UseTimeRule?,
    val userDayLimitNum: Int?,
    val userLimitNum: Int?,
    val limitType: String?
) {
    data class UseTimeRule(
        val fullTime: Boolean?,
        val list: List<DuringTime>?,
        val memberBirthDay: Boolean?,
        val months: List<Int>?,
        val times: String?,
        val weeks: List<Int>?
    )

    /**
     * One usage window, with start and end kept as raw strings.
     */
    data class DuringTime(
        val end: String?,
        val start: String?
    )
}
