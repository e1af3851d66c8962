/*
 * Carries an announcement between Android components by flattening it into a Parcel and rebuilding
 * it through CREATOR. writeToParcel and createFromParcel must handle the eleven fields in the same
 * order and with matching types, because a Parcel is read back sequentially. Any added field needs
 * a matching write and read at the same position.
 */
package com.raldenex.pos.data.response

import android.os.Parcel
import android.os.Parcelable

data class AnnounceDetail(
    val notifyTime: String = "0",
    val isTop: Boolean = false,
    val isImportant: Boolean = false,
    val isRead: Boolean = false,
    val id: Int = 0,
    val title: String = "",
    val noticeId: Int = 0,
    val content: String? = null,
    val desc: String = "",
    val forceRead: Boolean = false,
    val forceReadTime: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notifyTime)
        // Each flag is stored as an int, 1 for true and 0 for false; createFromParcel treats any
        // nonzero value as true.
        dest.writeInt(if (isTop) 1 else 0)
        dest.writeInt(if (isImportant) 1 else 0)
        dest.writeInt(if (isRead) 1 else 0)
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt(noticeId)
        dest.writeString(content)
        dest.writeString(desc)
        dest.writeInt(if (forceRead) 1 else 0)
        dest.writeInt(forceReadTime)
    }

    companion object CREATOR : Parcelable.Creator<AnnounceDetail> {
        override fun createFromParcel(parcel: Parcel): AnnounceDetail {
            return AnnounceDetail(
                notifyTime = parcel.readString()!!,
                isTop = parcel.readInt() != 0,
                isImportant = parcel.readInt() != 0,
                isRead = parcel.readInt() != 0,
                id = parcel.readInt(),
                title = parcel.readString()!!,
                noticeId = parcel.readInt(),
                content = parcel.readString(),
                desc = parcel.readString()!!,
                forceRead = parcel.readInt() != 0,
                forceReadTime = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AnnounceDetail?> {
            return arrayOfNulls(size)
        }
    }
}
