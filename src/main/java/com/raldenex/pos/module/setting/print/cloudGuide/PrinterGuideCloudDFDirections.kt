/*
 * Describes the navigation step from the cloud printing guide dialog to the printer edit screen.
 * editedPrinter may be null, but physicalDevice is required. Callers get the step only through the
 * companion factory, and each read of arguments builds a fresh bundle. The branch for each value
 * depends on whether its declared class implements Parcelable or Serializable.
 */
package com.raldenex.pos.module.setting.print.cloudGuide

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import java.io.Serializable

class PrinterGuideCloudDFDirections private constructor() {
  private data class ActionPrinterGuideCloudDFToPrinterEditDF(
    val editedPrinter: PrinterSettingModel?,
    val physicalDevice: PrinterPhysicalDevice,
  ) : NavDirections {
    override val actionId: Int = R.id.action_printerGuideCloudDF_to_printerEditDF

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check is made on PrinterSettingModel's class, so a null editedPrinter still goes
      // through the chosen branch and is stored as a null value under its key.
      if (Parcelable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
        result.putParcelable("editedPrinter", this.editedPrinter as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
        result.putSerializable("editedPrinter", this.editedPrinter as Serializable?)
      } else {
        // This failure surfaces when the arguments are read during navigation, not when the
        // factory is called.
        throw UnsupportedOperationException(PrinterSettingModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The casts here carry no question mark because physicalDevice is non-null, so a null value
      // can never reach the bundle under this key.
      if (Parcelable::class.java.isAssignableFrom(PrinterPhysicalDevice::class.java)) {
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

  companion object {
    /**
     * The parameter order matches the data class, so editedPrinter comes first and physicalDevice
     * second.
     */
    fun actionPrinterGuideCloudDFToPrinterEditDF(editedPrinter: PrinterSettingModel?,
        physicalDevice: PrinterPhysicalDevice): NavDirections =
        ActionPrinterGuideCloudDFToPrinterEditDF(editedPrinter, physicalDevice)
  }
}
