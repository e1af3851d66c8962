/*
 * Serializable value holding one category's id, name and two integer sort keys.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

data class CategoryDto(
    val categoryId: Long,
    val name: String,
    val categorySort: Int,
    val productSort: Int
) : Serializable
