/*
 * Finds the device's LAN IPv4 address on the first interface that is up, is not loopback and has
 * one. From it, derives the mask, network address, broadcast address and the list of other host
 * addresses in the subnet, all handled as 32-bit ints.
 */
package com.raldenex.pos.utils

import android.content.Context
import com.raldenex.pos.data.model.NetworkInfo
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 本机在局域网中的 IPv4 地址、子网，以及子网内的所有 IP（扫描网络打印机用）
 */
class LocalIpUtil {

    fun getLocalIpAddress(context: Context): String? {
        return getLocalNetworkInfo(context)?.ipAddress
    }

    fun getLocalNetworkInfo(context: Context): NetworkInfo? {
        // Returns null when the system lists no interfaces.
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
        for (networkInterface in interfaces) {
            if (!networkInterface.isUp || networkInterface.isLoopback) continue
            for (interfaceAddress in networkInterface.interfaceAddresses) {
                val address = interfaceAddress.address as? Inet4Address ?: continue
                val prefixLength = interfaceAddress.networkPrefixLength.toInt()
                // A prefix outside 1..32 is skipped before it can be used as a shift count.
                if (prefixLength !in 1..32) continue
                val ip = toInt(address.address)
                // For example, /24 gives 0xFFFFFF00, which is 255.255.255.0.
                val mask = if (prefixLength == 32) -1 else (-1 shl (32 - prefixLength))
                val network = ip and mask
                val broadcast = network or mask.inv()
                val allIPs = mutableListOf<String>()
                // 子网内除网络地址、广播地址和本机以外的所有 IP
                var host = (network.toLong() and 0xffffffffL) + 1
                while (host < (broadcast.toLong() and 0xffffffffL)) {
                    if (host.toInt() != ip) allIPs.add(toIp(host.toInt()))
                    host++
                }
                return NetworkInfo(
                    ipAddress = toIp(ip),
                    subnetMask = toIp(mask),
                    networkAddress = toIp(network),
                    broadcastAddress = toIp(broadcast),
                    allIPs = allIPs
                )
            }
        }
        return null
    }

    private fun toInt(bytes: ByteArray): Int {
        // Big-endian: the first byte ends up in the highest position.
        return bytes.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }
    }

    private fun toIp(value: Int): String {
        return "${value ushr 24 and 0xff}.${value ushr 16 and 0xff}.${value ushr 8 and 0xff}.${value and 0xff}"
    }
}
