/*
 * Splits "host:port" text into its parts and throws IllegalArgumentException when the shape does
 * not match.
 */
package com.raldenex.baselib.utils

object IpUtil {

    fun parseIPAddress(ipAddress: String): List<String> {
        // 使用冒号拆分字符串
        val parts = ipAddress.split(":")
        // Exactly one colon is required, so text without a port or with several colons is
        // rejected.
        if (parts.size != 2) {
            throw IllegalArgumentException("Invalid IP address format")
        }
        val ip = parts[0]
        val port = parts[1]

        // 使用点号拆分IP地址部分
        val ipParts = ip.split(".")
        if (ipParts.size != 4) {
            throw IllegalArgumentException("Invalid IP address format")
        }

        return ipParts + port
    }

    /**
     * Uses the same colon check, but the host is returned unsplit and unchecked.
     */
    fun parseIPAddressV2(ipAddress: String): Pair<String, String> {
        // 使用冒号拆分字符串
        val parts = ipAddress.split(":")
        if (parts.size != 2) {
            throw IllegalArgumentException("Invalid IP address format")
        }
        val ip = parts[0]
        val port = parts[1]
        return Pair(ip, port)
    }
}
