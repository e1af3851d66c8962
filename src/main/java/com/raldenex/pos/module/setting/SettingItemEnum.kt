package com.raldenex.pos.module.setting

import java.io.Serializable

/**
 * The pages of the settings dialog, in the order of its view pager (ordinal = page position).
 */
enum class SettingItemEnum : Serializable {
    Scan,
    ShopInfo,
    ShopCheck,
    ShopTakeOut,
    ShopDelivery,
    QuickEntry,
    Password,
    PrintDevice,
    System,
    SecondScreen,
    Weigh
}
