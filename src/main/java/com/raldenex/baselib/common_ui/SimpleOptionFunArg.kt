/*
 * Wraps a callback that takes a dialog fragment and an Int so it can be stored as a Parcelable,
 * writing it as one Serializable value and casting it back when read.
 */
package com.raldenex.baselib.common_ui

import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatDialogFragment
import java.io.Serializable

typealias SimpleOptionFun = (AppCompatDialogFragment, Int) -> Unit

data class SimpleOptionFunArg(val onConfirm: SimpleOptionFun) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Throws ClassCastException if the function value is not Serializable.
        parcel.writeSerializable(onConfirm as Serializable)
    }

    companion object CREATOR : Parcelable.Creator<SimpleOptionFunArg> {
        override fun createFromParcel(parcel: Parcel): SimpleOptionFunArg {
            val any = parcel.readSerializable()
            return SimpleOptionFunArg(any as SimpleOptionFun)
        }

        override fun newArray(size: Int): Array<SimpleOptionFunArg?> {
            return arrayOfNulls(size)
        }
    }
}
