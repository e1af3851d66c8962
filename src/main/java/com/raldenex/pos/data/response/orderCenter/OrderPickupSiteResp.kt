/*
 * Holds a list of pickup-site Result records alongside the pages and total counters, and each
 * Result nests its own list of Time entries.
 */
package com.raldenex.pos.data.response.orderCenter

data class OrderPickupSiteResp(
    val pages: Int,
    val result: List<Result>,
    val total: Int
) {
    data class Result(
        val addressDetail: String,
        val brandId: Int,
        val cityName: String,
        val contractPhone: String,
        val id: Int,
        val latitude: Double,
        val limitTimes: Int,
        val longitude: Double,
        val name: String,
        val pickTimes: Any?,
        val principalShopId: String,
        val shopId: Int,
        val storeName: String,
        val timeList: List<Time>,
        val valid: Boolean
    ) {
        /**
         * Pairs a limitTimes count with pickTimes typed as a String, whereas the pickTimes on
         * Result is untyped and nullable.
         */
        data class Time(
            val limitTimes: Int,
            val pickTimes: String
        )
    }
}
