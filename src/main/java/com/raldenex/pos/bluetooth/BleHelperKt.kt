/*
 * Classifies a BluetoothDevice from its name and Bluetooth class: whether it might be a scanner,
 * whether it is a printer, and a readable type label. getBluetoothType falls back on
 * doesClassMatch, which tests a class against one of the PROFILE_* selectors at the end.
 * maybeIsScanner relies on BluetoothUtil.isPrinterDevice, so a change to that printer rule changes
 * the scanner result too.
 */
@file:JvmName("BleHelperKt")

package com.raldenex.pos.bluetooth

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice

/**
 * Tests run in order and the first hit wins. A name containing the lowercase text "scan"
 * (case-sensitive) returns true. Otherwise a printer match returns false, six major classes return
 * false, and every other class returns true. For example, a device named "scan printer" counts as
 * a scanner, because the name test comes before the printer test.
 */
fun BluetoothDevice.maybeIsScanner(): Boolean {
    return if (this.name.contains("scan")) {
        true
    } else {
        if (BluetoothUtil.isPrinterDevice(this)) {
            false
        } else {
            val majorClass = this.bluetoothClass.majorDeviceClass
            if (majorClass == BluetoothClass.Device.Major.COMPUTER) {
                false
            } else if (majorClass == BluetoothClass.Device.Major.PHONE) {
                false
            } else if (majorClass == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                false
            } else if (majorClass == BluetoothClass.Device.Major.IMAGING) {
                false
            } else if (majorClass == BluetoothClass.Device.Major.WEARABLE) {
                false
            } else if (majorClass == BluetoothClass.Device.Major.HEALTH) {
                false
            } else {
                true
            }
        }
    }
}

/**
 * Checks only the major class, so it is narrower than BluetoothUtil.isPrinterDevice, which also
 * accepts the printer device class and a "printer" name.
 */
fun BluetoothDevice.isPrinter(): Boolean {
    return this.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.IMAGING
}

fun BluetoothDevice.getBluetoothType(): String {
    val bluetoothClass = this.bluetoothClass ?: return "unknown"

    // Major classes are checked before device classes. Only devices outside these four, such as
    // audio/video ones, reach the tests below.
    when (bluetoothClass.majorDeviceClass) {
        BluetoothClass.Device.Major.COMPUTER -> return "Computer"
        BluetoothClass.Device.Major.PHONE -> return "Phone"
        BluetoothClass.Device.Major.PERIPHERAL -> return "Peripheral"
        BluetoothClass.Device.Major.IMAGING -> return "Imaging"
    }

    when (bluetoothClass.deviceClass) {
        BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET -> return "WearableHeadset"
        BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE -> return "Microphone"
        BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES -> return "HeadPhones"
    }

    // The headset test runs first and passes for any class with the RENDER service. So the A2DP
    // label is reached only by classes like HIFI_AUDIO or LOUDSPEAKER without RENDER, and a
    // CAR_AUDIO device, which matches both, gets "headset_hfp".
    if (doesClassMatch(bluetoothClass, PROFILE_HEADSET)) {
        return "headset_hfp"
    }
    if (doesClassMatch(bluetoothClass, PROFILE_A2DP)) {
        return "headphones_a2dp"
    }

    return "unknown"
}

/**
 * Returns whether a class fits the given PROFILE_* selector, judged by a service bit or by device
 * class. A selector outside the listed ones gives false.
 */
fun doesClassMatch(bluetoothClass: BluetoothClass, profile: Int): Boolean {
    return when (profile) {
        PROFILE_HEADSET -> {
            bluetoothClass.hasService(BluetoothClass.Service.RENDER)
                    ||
                    bluetoothClass.deviceClass.let {
                        it == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
                                || it == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                                || it == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO
                    }
        }

        PROFILE_A2DP -> {
            bluetoothClass.hasService(BluetoothClass.Service.RENDER)
                    ||
                    bluetoothClass.deviceClass.let {
                        it == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO
                                || it == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                                || it == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO
                                || it == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER
                    }
        }

        PROFILE_OPP -> {
            bluetoothClass.hasService(BluetoothClass.Service.OBJECT_TRANSFER)
                    ||
                    bluetoothClass.deviceClass.let {
                        it == BluetoothClass.Device.Major.COMPUTER
                                || it == BluetoothClass.Device.COMPUTER_DESKTOP
                                || it == BluetoothClass.Device.COMPUTER_SERVER
                                || it == BluetoothClass.Device.COMPUTER_LAPTOP
                                || it == BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA
                                || it == BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA
                                || it == BluetoothClass.Device.COMPUTER_WEARABLE
                                || it == BluetoothClass.Device.PHONE_UNCATEGORIZED
                                || it == BluetoothClass.Device.PHONE_CELLULAR
                                || it == BluetoothClass.Device.PHONE_CORDLESS
                                || it == BluetoothClass.Device.PHONE_SMART
                                || it == BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY
                                || it == BluetoothClass.Device.PHONE_ISDN
                    }
        }

        // True only when every bit of 0x500 is set in deviceClass. For example, 0x540 and 0x500 is
        // 0x500, so it matches, while 0x400 does not.
        PROFILE_HID -> {
            (bluetoothClass.deviceClass and 0x500) == 0x500
        }

        // Both selectors share one test: the NETWORKING service, or every bit of 0x300 set in
        // deviceClass.
        PROFILE_PANU, PROFILE_NAP -> {
            bluetoothClass.hasService(BluetoothClass.Service.NETWORKING)
                    || (bluetoothClass.deviceClass and 0x300) == 0x300
        }

        PROFILE_A2DP_SINK -> {
            bluetoothClass.hasService(BluetoothClass.Service.CAPTURE)
                    || bluetoothClass.deviceClass.let {
                it == BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX
                        || it == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO
                        || it == BluetoothClass.Device.AUDIO_VIDEO_VCR
            }
        }

        else -> false
    }
}

/**
 * Selector values for doesClassMatch, compared only inside its when.
 */
const val PROFILE_HEADSET = 0

const val PROFILE_A2DP = 1

const val PROFILE_OPP = 0x2

const val PROFILE_HID = 3


const val PROFILE_PANU = 4

const val PROFILE_NAP = 5

const val PROFILE_A2DP_SINK = 0x6
