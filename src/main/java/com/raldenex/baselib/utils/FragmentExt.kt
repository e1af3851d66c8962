/*
 * Adds helpers for showing a dialog fragment and for packing typed values into a fragment's
 * arguments Bundle. withArg reuses the existing arguments or creates a new Bundle, then hands the
 * value to addParam, which picks the put method from the value's runtime type.
 */
package com.raldenex.baselib.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.raldenex.baselib.base.ProcessLifecycleObserver
import java.io.Serializable

fun DialogFragment.show(fragmentManager: FragmentManager) {
    // The call does nothing when the manager is destroyed or ProcessLifecycleObserver.isFront()
    // returns false.
    if (fragmentManager.isDestroyed) return
    if (!ProcessLifecycleObserver.isFront()) return
    // The class's simple name is used as the fragment tag.
    show(fragmentManager, javaClass.simpleName)
}

// 将参数写入 Fragment 的 arguments，并返回 Fragment 本身
fun <T : Fragment> T.withArg(key: String, value: Any): T {
    arguments = (arguments ?: Bundle()).addParam(key, value)
    return this
}

fun Bundle.addParam(key: String, param: Any): Bundle {
    // Branch order matters: String is matched before Serializable, and a value that is both
    // Parcelable and Serializable is stored as Parcelable; any type matching no branch throws
    // IllegalArgumentException.
    when (param) {
        is String -> putString(key, param)
        is Int -> putInt(key, param)
        is Boolean -> putBoolean(key, param)
        is Double -> putDouble(key, param)
        is Float -> putFloat(key, param)
        is Long -> putLong(key, param)
        is Short -> putShort(key, param)
        is Byte -> putByte(key, param)
        is Char -> putChar(key, param)
        is Parcelable -> putParcelable(key, param)
        is Serializable -> putSerializable(key, param)
        else -> throw IllegalArgumentException("Unsupported parameter type: ${param::class.java.simpleName}")
    }
    return this
}
