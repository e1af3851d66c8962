/*
 * Identifies a shop by numeric id, name and principalId.
 */
package com.raldenex.pos.data.model

/**
 * All three fields are required and can be reassigned.
 */
data class ShopModel(
    var id: Long,
    var name: String,
    var principalId: String
)
