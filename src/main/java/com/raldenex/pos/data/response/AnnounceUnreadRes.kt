/*
 * Carries an unread count and a type as a Parcelable by writing both values as two ints.
 */
package com.raldenex.pos.data.response

import android.os.Parcel
import android.os.Parcelable

data class AnnounceUnreadRes(val count: Int = 0, val type: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<AnnounceUnreadRes> {
        override fun createFromParcel(parcel: Parcel): AnnounceUnreadRes {
            // Reads count before type, the same order writeToParcel writes them; changing the
            // order on either side would swap the two values.
            return AnnounceUnreadRes(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AnnounceUnreadRes?> {
            return arrayOfNulls(size)
        }
    }
}
