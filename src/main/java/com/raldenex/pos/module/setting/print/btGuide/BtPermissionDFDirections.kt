/*
 * Describes the single navigation step from the Bluetooth permission dialog to the printer search
 * dialog, carrying an optional bound device and an optional temporary setting config. Both classes
 * have private constructors, so callers can only get the step through the companion factory, and
 * the navigation controller then reads actionId and arguments from the returned object.
 */
package com.raldenex.pos.module.setting.print.btGuide

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.raldenex.pos.R
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.module.setting.print.edit.TempPrinterSettingConfig
import java.io.Serializable

class BtPermissionDFDirections private constructor() {
  private data class ActionBtPermissionDFToSearchPrinterDF(
    val bindDevice: PrinterDeviceInfo?,
    val tempConfig: TempPrinterSettingConfig?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_btPermissionDF_to_searchPrinterDF

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is tested before Serializable, so a class implementing both is stored as
      // Parcelable. A null bindDevice is still put under its key, so the key is present with a
      // null value.
      if (Parcelable::class.java.isAssignableFrom(PrinterDeviceInfo::class.java)) {
        result.putParcelable("bindDevice", this.bindDevice as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PrinterDeviceInfo::class.java)) {
        result.putSerializable("bindDevice", this.bindDevice as Serializable?)
      } else {
        // Because this sits inside the getter, a class that fits neither branch fails only when
        // the arguments are read, not when the action is created.
        throw UnsupportedOperationException(PrinterDeviceInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(TempPrinterSettingConfig::class.java)) {
        result.putParcelable("tempConfig", this.tempConfig as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TempPrinterSettingConfig::class.java)) {
        result.putSerializable("tempConfig", this.tempConfig as Serializable?)
      } else {
        throw UnsupportedOperationException(TempPrinterSettingConfig::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionBtPermissionDFToSearchPrinterDF(bindDevice: PrinterDeviceInfo?,
        tempConfig: TempPrinterSettingConfig?): NavDirections =
        ActionBtPermissionDFToSearchPrinterDF(bindDevice, tempConfig)
  }
}
