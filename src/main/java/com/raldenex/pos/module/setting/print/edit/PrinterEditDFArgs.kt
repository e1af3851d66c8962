/*
 * Holds the two navigation arguments of PrinterEditDF and converts them to and from a Bundle under
 * the keys "editedPrinter" and "physicalDevice". toBundle picks putParcelable or putSerializable
 * for each value by checking at run time which interface its declared class implements, and throws
 * if it implements neither. fromBundle reverses this and requires both keys to be present.
 * editedPrinter may be stored and read back as null; physicalDevice may not.
 */
package com.raldenex.pos.module.setting.print.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import java.io.Serializable

/**
 * editedPrinter is nullable and may travel as a null entry, while physicalDevice must be non-null,
 * and fromBundle rejects a null for it.
 */
data class PrinterEditDFArgs(
    val editedPrinter: PrinterSettingModel?,
    val physicalDevice: PrinterPhysicalDevice,
) : NavArgs {
    /**
     * Writes editedPrinter first, then physicalDevice; the key strings must match the ones
     * fromBundle reads.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not the value, so a null editedPrinter is still
        // written under its key and fromBundle later finds the key and yields null.
        if (Parcelable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
            result.putParcelable("editedPrinter", this.editedPrinter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
            result.putSerializable("editedPrinter", this.editedPrinter as Serializable?)
        } else {
            throw UnsupportedOperationException(PrinterSettingModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(PrinterPhysicalDevice::class.java)) {
            result.putParcelable("physicalDevice", this.physicalDevice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrinterPhysicalDevice::class.java)) {
            result.putSerializable("physicalDevice", this.physicalDevice as Serializable)
        } else {
            throw UnsupportedOperationException(PrinterPhysicalDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): PrinterEditDFArgs {
            // The class loader is set before any read so the Bundle can unparcel the app's own
            // model classes; without it the get calls may fail to resolve them.
            bundle.setClassLoader(PrinterEditDFArgs::class.java.classLoader)
            val editedPrinter: PrinterSettingModel?
            if (bundle.containsKey("editedPrinter")) {
                if (!Parcelable::class.java.isAssignableFrom(PrinterSettingModel::class.java) && !Serializable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
                    throw UnsupportedOperationException(PrinterSettingModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Bundle.get returns the value in whichever form it was stored, so this one cast
                // covers both the Parcelable and Serializable paths; a stored null stays null.
                editedPrinter = bundle.get("editedPrinter") as PrinterSettingModel?
            } else {
                throw IllegalArgumentException("Required argument \"editedPrinter\" is missing and does not have an android:defaultValue")
            }

            val physicalDevice: PrinterPhysicalDevice?
            if (bundle.containsKey("physicalDevice")) {
                if (!Parcelable::class.java.isAssignableFrom(PrinterPhysicalDevice::class.java) && !Serializable::class.java.isAssignableFrom(PrinterPhysicalDevice::class.java)) {
                    throw UnsupportedOperationException(PrinterPhysicalDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                physicalDevice = bundle.get("physicalDevice") as PrinterPhysicalDevice?
                if (physicalDevice == null) {
                    throw IllegalArgumentException("Argument \"physicalDevice\" is marked as non-null but was passed a null value.")
                } else {
                    return PrinterEditDFArgs(editedPrinter, physicalDevice)
                }
            } else {
                throw IllegalArgumentException("Required argument \"physicalDevice\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
