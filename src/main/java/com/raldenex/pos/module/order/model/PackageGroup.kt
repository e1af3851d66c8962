/*
 * One group of a package, holding its SKUs, its type, a required minimum and a nullable maximum
 * selection count.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

data class PackageGroup(
    var packageGroupId: Long,
    var groupName: String,
    var skuList: List<PackageSku>?,
    var groupTypeEnum: GroupTypeEnum,
    var selectMinCount: Int,
    var selectMaxCount: Int?
):Serializable
