/*
 * Finds serial port paths: each serial driver in the tty driver table gives a device root, and
 * allDevicesPath lists the /dev entries whose paths begin with those roots, afresh on each read.
 */
package com.raldenex.pos.weigh.dahua

import java.io.File

/**
 * 查找设备上的串口：/proc/tty/drivers 中类型为 serial 的驱动，及其在 /dev 下的设备文件
 */
class SerialPortFinder {

    val allDevicesPath: List<String>
        get() = drivers().flatMap { root ->
            File("/dev").listFiles().orEmpty()
                .filter { it.absolutePath.startsWith(root) }
                .map { it.absolutePath }
        }

    private fun drivers(): List<String> {
        val file = File("/proc/tty/drivers")
        if (!file.canRead()) return emptyList()
        return file.readLines().mapNotNull { line ->
            val parts = line.trim().split(Regex(" +"))
            // For example, "serial /dev/ttyS 4 64-111 serial" gives /dev/ttyS, the fourth field
            // from the end.
            if (parts.size >= 5 && parts.last() == "serial") parts[parts.size - 4] else null
        }
    }
}
