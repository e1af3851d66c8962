/*
 * Describes a package product with its selectable groups, nested availability settings and prices
 * held as strings; every field is nullable and mutable.
 */
package com.raldenex.pos.module.order.model

data class PackageDetailResponse(
    var productId: Long?,
    var brandId: Long?,
    var name: String?,
    var price: String?,
    var showPrice: String?,
    var packageGroupList: List<PackageGroup>?,
    var availableTime: AvailableTime?,
    var originPrice: String?
) {
    data class AvailableTime(
        var weeks: Boolean?,
        var times: String?,
        var fullTime: Boolean?,
        var list: String?
    )
}
