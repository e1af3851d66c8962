/*
 * Carries the single required printer id to the stall-binding dialog, stored in a Bundle under the
 * key printerId.
 */
package com.raldenex.pos.module.setting.print.addStall

import android.os.Bundle
import androidx.navigation.NavArgs

data class BindStallDFArgs(
    val printerId: Long
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("printerId", this.printerId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BindStallDFArgs {
            bundle.setClassLoader(BindStallDFArgs::class.java.classLoader)
            val __printerId : Long
            // Bundle.getLong returns 0 for an absent key, so this check is what tells a missing id
            // apart from a real 0 and fails at once instead.
            if (bundle.containsKey("printerId")) {
                __printerId = bundle.getLong("printerId")
            } else {
                throw IllegalArgumentException("Required argument \"printerId\" is missing and does not have an android:defaultValue")
            }
            return BindStallDFArgs(__printerId)
        }
    }
}
