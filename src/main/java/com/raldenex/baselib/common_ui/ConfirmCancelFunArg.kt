/*
 * Holds the optional cancel callback and required confirm callback as a Parcelable for
 * ConfirmCancelDF's arguments.
 */
package com.raldenex.baselib.common_ui

import android.os.Parcelable
import androidx.appcompat.app.AppCompatDialogFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmCancelFunArg(
    val onCancel: ((AppCompatDialogFragment) -> Unit)? = null,
    val onConfirm: (AppCompatDialogFragment) -> Unit,
) : Parcelable
