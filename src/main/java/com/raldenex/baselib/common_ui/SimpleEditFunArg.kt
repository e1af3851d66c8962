/*
 * Wraps a confirm callback so it can travel in a Bundle as a Parcelable. The lambda is written and
 * read as a Serializable object.
 */
package com.raldenex.baselib.common_ui

import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import androidx.appcompat.app.AppCompatDialogFragment
import java.io.Serializable

typealias SimpleEditFun = (AppCompatDialogFragment, Editable?) -> Unit

/**
 * 确认按钮回调
 */
data class SimpleEditFunArg(
    val onConfirm: (AppCompatDialogFragment, Editable?) -> Unit,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The lambda must be Serializable, or this cast throws ClassCastException.
        parcel.writeSerializable(onConfirm as Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static CREATOR, which this named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<SimpleEditFunArg> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SimpleEditFunArg {
            // The cast is unchecked, so a mismatched function type fails only when it is called.
            return SimpleEditFunArg(
                parcel.readSerializable() as (AppCompatDialogFragment, Editable?) -> Unit
            )
        }

        override fun newArray(size: Int): Array<SimpleEditFunArg?> {
            return arrayOfNulls(size)
        }
    }
}
