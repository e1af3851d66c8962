/*
 * Contract for a Bluetooth broadcast handler with setup, teardown and a string-to-flag map.
 */
package com.raldenex.pos.bluetooth.broadcast

import android.content.Context

interface BtBroadcastManager {
    fun init(context: Context)
    fun onDestroy(context: Context)


    val btDeviceStateMap: HashMap<String, Boolean>
}
