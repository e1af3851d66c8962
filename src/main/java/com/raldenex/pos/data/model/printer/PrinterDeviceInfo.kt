/*
 * Serializable printer record: name, model, serial number, identifier and optional USB ids are
 * fixed, while direction and beep settings stay mutable; every field may be null.
 */
package com.raldenex.pos.data.model.printer

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Printer information
 */
@Keep
data class PrinterDeviceInfo (
    val name: String? = null,
    var direction : Int? = null,
    var beepCount : Int? = null,
    var beepDuration:Int? = null,

    val model :String? = null,
    val serialNumber :String? = null,

    // Unique identifier
    val identifier: String? = null,
    // USB product and vendor ids
    val deviceDescriptor: DeviceDescriptor? = null,
): Serializable {
    /**
     * idProduct is required, while idVendor may be null.
     */
    data class DeviceDescriptor(
        val idProduct: Int,
        val idVendor: Int?
    ) : Serializable
}
