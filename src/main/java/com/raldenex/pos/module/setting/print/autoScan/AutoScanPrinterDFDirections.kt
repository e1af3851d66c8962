/*
 * Builds navigation directions from the auto-scan printer screen to two destinations, each pairing
 * a fixed action id with a Bundle of arguments. Callers use the companion functions, which return
 * plain NavDirections and keep the data classes private. Each argument goes under a fixed string
 * key, choosing putParcelable or putSerializable by checking its declared type at runtime, and
 * reading arguments throws if the type is neither.
 */
package com.raldenex.pos.module.setting.print.autoScan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import java.io.Serializable

/**
 * The private constructor allows no instances, so all use goes through the companion object.
 */
class AutoScanPrinterDFDirections private constructor() {
  private data class ActionAutoScanPrinterDFToPrinterAddTypeDF(
    val printerType: PrinterTypeEnum
  ) : NavDirections {
    override val actionId: Int = R.id.action_autoScanPrinterDF_to_printerAddTypeDF

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The test is on the declared class, not the runtime value, and Parcelable is checked
        // first, so a type implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PrinterTypeEnum::class.java)) {
          result.putParcelable("printerType", this.printerType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrinterTypeEnum::class.java)) {
          result.putSerializable("printerType", this.printerType as Serializable)
        } else {
          throw UnsupportedOperationException(PrinterTypeEnum::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionAutoScanPrinterDFToPrinterEditDF(
    val editedPrinter: PrinterSettingModel?,
    val physicalDevice: PrinterPhysicalDevice
  ) : NavDirections {
    override val actionId: Int = R.id.action_autoScanPrinterDF_to_printerEditDF

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
          // The nullable cast lets a null editedPrinter be stored as null under its key instead of
          // failing.
          result.putParcelable("editedPrinter", this.editedPrinter as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
          result.putSerializable("editedPrinter", this.editedPrinter as Serializable?)
        } else {
          throw UnsupportedOperationException(PrinterSettingModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Checked only after editedPrinter is stored, but a throw here still discards the whole
        // Bundle.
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
    fun actionAutoScanPrinterDFToPrinterAddTypeDF(printerType: PrinterTypeEnum): NavDirections =
        ActionAutoScanPrinterDFToPrinterAddTypeDF(printerType)

    /**
     * editedPrinter may be null while physicalDevice is required, matching the nullability used
     * when building the Bundle.
     */
    fun actionAutoScanPrinterDFToPrinterEditDF(editedPrinter: PrinterSettingModel?,
        physicalDevice: PrinterPhysicalDevice): NavDirections =
        ActionAutoScanPrinterDFToPrinterEditDF(editedPrinter, physicalDevice)
  }
}
