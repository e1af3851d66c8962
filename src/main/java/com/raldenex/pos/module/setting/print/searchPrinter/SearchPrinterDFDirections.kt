/*
 * Builds the navigation action from the printer search screen to the printer edit screen, packing
 * an optional edited printer and a required physical device into the argument Bundle. The private
 * constructor leaves the companion factory as the only entry point, and callers get back only a
 * NavDirections. The Bundle is rebuilt on every read of arguments.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import java.io.Serializable

class SearchPrinterDFDirections private constructor() {
    companion object {
        fun actionSearchPrinterDFToPrinterEditDF(
            editedPrinter: PrinterSettingModel?,
            physicalDevice: PrinterPhysicalDevice
        ): NavDirections = ActionSearchPrinterDFToPrinterEditDF(editedPrinter, physicalDevice)
    }

    private data class ActionSearchPrinterDFToPrinterEditDF(
        val editedPrinter: PrinterSettingModel?,
        val physicalDevice: PrinterPhysicalDevice
    ) : NavDirections {
        /**
         * Identifies the navigation action to run; the arguments below are delivered to its
         * destination.
         */
        override val actionId: Int
            get() = R.id.action_searchPrinterDF_to_printerEditDF

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable takes precedence over Serializable; a null editedPrinter is still
                // written under its key.
                if (Parcelable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
                    result.putParcelable("editedPrinter", this.editedPrinter as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
                    result.putSerializable("editedPrinter", this.editedPrinter as Serializable?)
                } else {
                    throw UnsupportedOperationException(PrinterSettingModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(PrinterPhysicalDevice::class.java)) {
                    // The cast is non-null because physicalDevice is declared non-nullable, unlike
                    // editedPrinter.
                    result.putParcelable("physicalDevice", this.physicalDevice as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PrinterPhysicalDevice::class.java)) {
                    result.putSerializable("physicalDevice", this.physicalDevice as Serializable)
                } else {
                    throw UnsupportedOperationException(PrinterPhysicalDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }
}
