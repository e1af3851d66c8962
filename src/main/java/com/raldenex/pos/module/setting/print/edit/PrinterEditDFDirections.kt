/*
 * Builds the navigation directions for the two actions that leave the printer edit screen. One
 * goes to stall binding with a printer id. The other goes to printer search with an optional
 * device and an optional temporary config. Callers get them only through the companion factories,
 * and each action turns its fields into a new Bundle every time its arguments are read.
 */
package com.raldenex.pos.module.setting.print.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.raldenex.pos.R
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only holds the companion
 * factories.
 */
class PrinterEditDFDirections private constructor() {
  /**
   * Being a data class, two actions with the same printerId compare equal.
   */
  private data class ActionPrinterEditDFToBindStallDF(
    val printerId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_printerEditDF_to_bindStallDF

    /**
     * The getter builds a fresh Bundle on every read, storing the id under the key "printerId".
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putLong("printerId", this.printerId)
      return result
    }
  }

  private data class ActionPrinterEditDFToSearchPrinterDF(
    val bindDevice: PrinterDeviceInfo?,
    val tempConfig: TempPrinterSettingConfig?
  ) : NavDirections {
    override val actionId: Int = R.id.action_printerEditDF_to_searchPrinterDF

    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is tested before Serializable, so a type implementing both goes through
      // putParcelable. A null bindDevice is still written under its key. If the type implements
      // neither, the exception is thrown when arguments is read, not when the action is built.
      if (Parcelable::class.java.isAssignableFrom(PrinterDeviceInfo::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("bindDevice", this.bindDevice as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PrinterDeviceInfo::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putSerializable("bindDevice", this.bindDevice as Serializable?)
      } else {
        throw UnsupportedOperationException(PrinterDeviceInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // tempConfig follows the same order and null handling as bindDevice.
      if (Parcelable::class.java.isAssignableFrom(TempPrinterSettingConfig::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("tempConfig", this.tempConfig as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TempPrinterSettingConfig::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putSerializable("tempConfig", this.tempConfig as Serializable?)
      } else {
        throw UnsupportedOperationException(TempPrinterSettingConfig::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Returning the NavDirections interface keeps the private action classes hidden from callers.
     */
    fun actionPrinterEditDFToBindStallDF(printerId: Long): NavDirections =
        ActionPrinterEditDFToBindStallDF(printerId)

    fun actionPrinterEditDFToSearchPrinterDF(bindDevice: PrinterDeviceInfo?,
        tempConfig: TempPrinterSettingConfig?): NavDirections =
        ActionPrinterEditDFToSearchPrinterDF(bindDevice, tempConfig)
  }
}
