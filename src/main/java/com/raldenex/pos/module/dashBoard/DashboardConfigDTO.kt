/*
 * Holds one dashboard entry; only name is non-null.
 */
package com.raldenex.pos.module.dashBoard

data class DashboardConfigDTO(
    val name: String,
    val desc: String?,
    val link: String?,
    val sort: Int?
)
