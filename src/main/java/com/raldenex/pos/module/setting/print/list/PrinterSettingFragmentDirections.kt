/*
 * Builds the NavDirections for the two actions leaving the printer list screen. The auto-scan
 * action carries no arguments, while the edit action packs its two values into a new Bundle each
 * time its arguments are read. The outer constructor is private, so instances come only from the
 * companion factories.
 */
package com.raldenex.pos.module.setting.print.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import java.io.Serializable

class PrinterSettingFragmentDirections private constructor() {
  /**
   * editedPrinter may be null while physicalDevice is required.
   */
  private data class ActionPrinterSettingFragmentToPrinterEditDF(
    val editedPrinter: PrinterSettingModel?,
    val physicalDevice: PrinterPhysicalDevice
  ) : NavDirections {
    public override val actionId: Int = R.id.action_printerSettingFragment_to_printerEditDF

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The branch is chosen from the declared class rather than the runtime value, so a null
        // editedPrinter is still written with putParcelable under the same key.
        if (Parcelable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
          result.putParcelable("editedPrinter", this.editedPrinter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
          result.putSerializable("editedPrinter", this.editedPrinter as Serializable?)
        } else {
          // Thrown when arguments is read, which happens during navigation, not when the
          // directions object is created.
          throw UnsupportedOperationException(PrinterSettingModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PrinterPhysicalDevice::class.java)) {
          // The cast is non-nullable because physicalDevice is declared non-null.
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
     * Returns an action-only direction whose arguments hold no values.
     */
    public fun actionPrinterSettingFragmentToAutoScanPrinterDF(): NavDirections =
        ActionOnlyNavDirections(R.id.action_printerSettingFragment_to_autoScanPrinterDF)

    public fun actionPrinterSettingFragmentToPrinterEditDF(editedPrinter: PrinterSettingModel?,
        physicalDevice: PrinterPhysicalDevice): NavDirections =
        ActionPrinterSettingFragmentToPrinterEditDF(editedPrinter, physicalDevice)
  }
}
