/*
 * Mutable recipient address record; area and coordinates may be null, and coordinates are kept as
 * strings.
 */
package com.raldenex.pos.module.order.model

data class AddressDto(
    var recipientName: String,
    var recipientPhone: String,
    var recipientProvince: String,
    var recipientCity: String,
    var recipientArea: String?,
    var recipientAddress: String,
    var recipientLongitude: String?,
    var recipientLatitude: String?
)
