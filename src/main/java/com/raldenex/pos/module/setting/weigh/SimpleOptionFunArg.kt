/*
 * Wraps the confirm callback as a Parcelable so it can travel in a fragment's arguments Bundle.
 * writeToParcel stores the lambda as one serializable value, and CREATOR reads it back and casts
 * it to (Int) -> Unit.
 */
package com.raldenex.pos.module.setting.weigh

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class SimpleOptionFunArg(
    /**
     * 确认的回调
     * - Int 回调选中项的下标
     */
    val onConfirm: (Int) -> Unit,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(onConfirm as Serializable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleOptionFunArg> = object : Parcelable.Creator<SimpleOptionFunArg> {
            override fun createFromParcel(`in`: Parcel): SimpleOptionFunArg {
                // Reads the single value that writeToParcel wrote, so the two methods must stay in
                // step.
                return SimpleOptionFunArg(`in`.readSerializable() as ((Int) -> Unit))
            }

            override fun newArray(size: Int): Array<SimpleOptionFunArg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
