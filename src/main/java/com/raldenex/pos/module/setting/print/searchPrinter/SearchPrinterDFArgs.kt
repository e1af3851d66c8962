/*
 * Passes two nullable arguments, a bound printer device and a temporary printer-setting config, to
 * and from an Android Bundle under fixed keys. toBundle checks at runtime which interface each
 * class implements and stores the value with putParcelable or putSerializable. fromBundle reads
 * each value back with an untyped get and a cast. Both keys must be present even when their value
 * is null, so a Bundle from toBundle round-trips.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.module.setting.print.edit.TempPrinterSettingConfig
import java.io.Serializable

data class SearchPrinterDFArgs(
    val bindDevice: PrinterDeviceInfo?,
    val tempConfig: TempPrinterSettingConfig?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable; the nullable cast lets a null device still be written under its key.
        if (Parcelable::class.java.isAssignableFrom(PrinterDeviceInfo::class.java)) {
            result.putParcelable("bindDevice", this.bindDevice as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PrinterDeviceInfo::class.java)) {
            result.putSerializable("bindDevice", this.bindDevice as Serializable?)
        } else {
            // Neither interface means the value cannot go into a Bundle, so this fails at once
            // rather than dropping the argument.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchPrinterDFArgs {
            // The class loader must be set before get, or unparcelling app classes from the Bundle
            // can fail.
            bundle.setClassLoader(SearchPrinterDFArgs::class.java.classLoader)
            val bindDevice: PrinterDeviceInfo?
            if (bundle.containsKey("bindDevice")) {
                if (!Parcelable::class.java.isAssignableFrom(PrinterDeviceInfo::class.java) && !Serializable::class.java.isAssignableFrom(PrinterDeviceInfo::class.java)) {
                    throw UnsupportedOperationException(PrinterDeviceInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored null yields null; a value of another type throws ClassCastException
                // here.
                bindDevice = bundle.get("bindDevice") as PrinterDeviceInfo?
            } else {
                // containsKey separates an absent key, which is an error, from a key present with
                // a null value, which is accepted.
                throw IllegalArgumentException("Required argument \"bindDevice\" is missing and does not have an android:defaultValue")
            }

            val tempConfig: TempPrinterSettingConfig?
            if (bundle.containsKey("tempConfig")) {
                if (!Parcelable::class.java.isAssignableFrom(TempPrinterSettingConfig::class.java) && !Serializable::class.java.isAssignableFrom(TempPrinterSettingConfig::class.java)) {
                    throw UnsupportedOperationException(TempPrinterSettingConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                tempConfig = bundle.get("tempConfig") as TempPrinterSettingConfig?
            } else {
                throw IllegalArgumentException("Required argument \"tempConfig\" is missing and does not have an android:defaultValue")
            }

            return SearchPrinterDFArgs(bindDevice, tempConfig)
        }
    }
}
