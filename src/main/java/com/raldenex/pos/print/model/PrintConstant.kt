package com.raldenex.pos.print.model

object PrintConstant {
    /**
     * Size in bytes of one chunk.
     */
    const val CHUNK_SIZE = 1024

    /**
     * Standard Bluetooth Serial Port Profile UUID.
     */
    const val SERIAL_PORT_SERVICE_CLASS_UUID = "00001101-0000-1000-8000-00805F9B34FB"


    // Sunmi Internal Thermal Printer Mac Address
    // 商米内置热敏机器的蓝牙地址
    const val SUNMI_ADDRESS = "00:11:22:33:44:55"

}
