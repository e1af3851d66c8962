package com.raldenex.pos.host

import android.content.Context
import com.raldenex.pos.data.model.NetworkInfo
import com.raldenex.pos.utils.LocalIpUtil
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host part, what a device does and Robolectric does not: the tablet's Wi-Fi. LocalIpUtil reads the JVM's network
 * interfaces, here this machine's own (no printer on them, and Robolectric can't set them); on the device it is the
 * shop's LAN. This gives the device the address 127.0.0.1 on the small LAN 127.0.0.0/29 (the app probes .2 to .6),
 * whose addresses all reach this machine, so a printer stand-in listening on one of them is found by the scan.
 */
@Implements(LocalIpUtil::class)
class ShadowLocalIpUtil {
    @Implementation
    fun getLocalNetworkInfo(context: Context): NetworkInfo =
        NetworkInfo("127.0.0.1", "255.255.255.248", "127.0.0.0", "127.0.0.7", (2..6).map { "127.0.0.$it" })
}
