/*
 * Gives each filter option a display title; the type is declared Serializable.
 */
package com.raldenex.pos.data.enums

import java.io.Serializable

enum class ShopActivityFilterEnum(val title: String) : Serializable {
    /**
     * 全部、代金券、套餐券
     */
    ALL("全部"),
    DAI_JIN("代金券"),
    TAO_CAN("套餐券")
}
