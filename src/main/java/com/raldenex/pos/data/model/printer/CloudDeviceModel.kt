package com.raldenex.pos.data.model.printer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Cloud printer data model
 */
@Parcelize
data class CloudDeviceModel(
    val snValue: String,
    val keyValue: String
) : Parcelable
