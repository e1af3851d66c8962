/*
 * Holds an IP address, its subnet mask, network and broadcast addresses, and an address list.
 */
package com.raldenex.pos.data.model

data class NetworkInfo(
    val ipAddress: String,
    val subnetMask: String,
    val networkAddress: String,
    val broadcastAddress: String,
    val allIPs: List<String>
)
