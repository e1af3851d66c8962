/*
 * Connection types for printers, each paired with a server code and a display title, and passed
 * through a Parcel by constant name.
 */
package com.raldenex.pos.data.model

import android.os.Parcel
import android.os.Parcelable

enum class PrinterConnectEnum(val serverCode: Int, val title: String) : Parcelable {
    Cloud(1, "云"),
    Port(2, "网口"),
    Usb(3, "USB"),
    Bluetooth(5, "蓝牙"),
    Sunmi(6, "内置");

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, and createFromParcel turns it back with valueOf, so both sides
        // must share the same constant names.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrinterConnectEnum> = object : Parcelable.Creator<PrinterConnectEnum> {
            override fun createFromParcel(parcel: Parcel): PrinterConnectEnum =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<PrinterConnectEnum?> = arrayOfNulls(size)
        }

        fun findByCode(code: Int?): PrinterConnectEnum {
            //4 蓝牙
            if (code == 4) return Bluetooth
            // A null or unknown code falls back to Cloud, so findByCode(7) returns Cloud.
            return values().firstOrNull { code != null && it.serverCode == code } ?: Cloud
        }
    }
}
