/*
 * Carries the printer kind as a navigation argument, writing it into a Bundle under the key
 * printerType and reading it back. Both directions choose Parcelable or Serializable handling by
 * inspecting the enum class at runtime. A Kotlin enum is always Serializable, so that branch
 * applies whenever the enum is not Parcelable.
 */
package com.raldenex.pos.module.setting.print.addType

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.raldenex.pos.data.model.PrinterTypeEnum
import java.io.Serializable

data class PrinterAddTypeDFArgs(
    val printerType: PrinterTypeEnum
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so an enum implementing it is stored as a parcelable rather
        // than serialized.
        if (Parcelable::class.java.isAssignableFrom(PrinterTypeEnum::class.java)) {
            result.putParcelable("printerType", this.printerType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrinterTypeEnum::class.java)) {
            result.putSerializable("printerType", this.printerType as Serializable)
        } else {
            throw UnsupportedOperationException(PrinterTypeEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrinterAddTypeDFArgs {
            // The class loader is set so the stored value can be rebuilt with this app's classes.
            bundle.classLoader = PrinterAddTypeDFArgs::class.java.classLoader
            val __printerType : PrinterTypeEnum?
            if (bundle.containsKey("printerType")) {
                if (Parcelable::class.java.isAssignableFrom(PrinterTypeEnum::class.java) ||
                    Serializable::class.java.isAssignableFrom(PrinterTypeEnum::class.java)) {
                    __printerType = bundle.get("printerType") as PrinterTypeEnum?
                } else {
                    throw UnsupportedOperationException(PrinterTypeEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Both a present key holding null and a missing key throw, so a returned instance
                // always holds a printer kind.
                if (__printerType == null) {
                    throw IllegalArgumentException("Argument \"printerType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"printerType\" is missing and does not have an android:defaultValue")
            }
            return PrinterAddTypeDFArgs(__printerType)
        }
    }
}
