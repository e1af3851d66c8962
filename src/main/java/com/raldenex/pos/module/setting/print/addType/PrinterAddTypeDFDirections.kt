/*
 * Builds the navigation requests that leave the printer add-type screen for five destinations,
 * each exposed as a companion factory returning NavDirections. Three destinations take no
 * arguments and use ActionOnlyNavDirections. The search and edit destinations use private data
 * classes that hold their arguments and pack them into a Bundle only when arguments is read. Each
 * argument goes in as Parcelable or Serializable, depending on which interface its declared class
 * implements, under a fixed key string that the destination must read back.
 */
package com.raldenex.pos.module.setting.print.addType

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.module.setting.print.edit.TempPrinterSettingConfig
import java.io.Serializable

/**
 * The private constructor means nothing creates this class; callers use only the companion
 * functions.
 */
class PrinterAddTypeDFDirections private constructor() {
  /**
   * As a data class, two instances with equal bindDevice and tempConfig compare equal.
   */
  private data class ActionPrinterAddTypeDFToSearchPrinterDF(
    val bindDevice: PrinterDeviceInfo?,
    val tempConfig: TempPrinterSettingConfig?
  ) : NavDirections {
    /**
     * The action id must exist in the navigation graph, or navigating with these directions fails
     * there rather than here.
     */
    override val actionId: Int = R.id.action_printerAddTypeDF_to_searchPrinterDF

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is tested before Serializable, so a class implementing both is stored as
      // Parcelable. The nullable cast lets a null bindDevice be stored as a null value under its
      // key.
      if (Parcelable::class.java.isAssignableFrom(PrinterDeviceInfo::class.java)) {
        result.putParcelable("bindDevice", this.bindDevice as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PrinterDeviceInfo::class.java)) {
        result.putSerializable("bindDevice", this.bindDevice as Serializable?)
      } else {
        // This throw happens when arguments is read, not when the directions object is created.
        throw UnsupportedOperationException(PrinterDeviceInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(TempPrinterSettingConfig::class.java)) {
        result.putParcelable("tempConfig", this.tempConfig as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TempPrinterSettingConfig::class.java)) {
        result.putSerializable("tempConfig", this.tempConfig as Serializable?)
      } else {
        throw UnsupportedOperationException(TempPrinterSettingConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Only editedPrinter may be null here, so a physical device is always passed to the edit screen.
   */
  private data class ActionPrinterAddTypeDFToPrinterEditDF(
    val editedPrinter: PrinterSettingModel?,
    val physicalDevice: PrinterPhysicalDevice
  ) : NavDirections {
    override val actionId: Int = R.id.action_printerAddTypeDF_to_printerEditDF

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
        result.putParcelable("editedPrinter", this.editedPrinter as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PrinterSettingModel::class.java)) {
        result.putSerializable("editedPrinter", this.editedPrinter as Serializable?)
      } else {
        throw UnsupportedOperationException(PrinterSettingModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(PrinterPhysicalDevice::class.java)) {
        // A non-null cast, matching the non-null physicalDevice property.
        result.putParcelable("physicalDevice", this.physicalDevice as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PrinterPhysicalDevice::class.java)) {
        result.putSerializable("physicalDevice", this.physicalDevice as Serializable)
      } else {
        throw UnsupportedOperationException(PrinterPhysicalDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    public fun actionPrinterAddTypeDFToSearchPrinterDF(
      bindDevice: PrinterDeviceInfo?,
      tempConfig: TempPrinterSettingConfig?
    ): NavDirections = ActionPrinterAddTypeDFToSearchPrinterDF(bindDevice, tempConfig)

    /**
     * Action-only directions give the destination an empty arguments Bundle.
     */
    public fun actionPrinterAddTypeDFToBtPermissionDF(): NavDirections =
        ActionOnlyNavDirections(R.id.action_printerAddTypeDF_to_btPermissionDF)

    public fun actionPrinterAddTypeDFToPrinterGuideCloudDF(): NavDirections =
        ActionOnlyNavDirections(R.id.action_printerAddTypeDF_to_printerGuideCloudDF)

    public fun actionPrinterAddTypeDFToPrinterGuideTcpDF(): NavDirections =
        ActionOnlyNavDirections(R.id.action_printerAddTypeDF_to_printerGuideTcpDF)

    public fun actionPrinterAddTypeDFToPrinterEditDF(editedPrinter: PrinterSettingModel?,
        physicalDevice: PrinterPhysicalDevice): NavDirections =
        ActionPrinterAddTypeDFToPrinterEditDF(editedPrinter, physicalDevice)
  }
}
