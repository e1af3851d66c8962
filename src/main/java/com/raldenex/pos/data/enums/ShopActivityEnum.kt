/*
 * Assigns codes 0 to 5 to six states, and each code equals its ordinal.
 */
package com.raldenex.pos.data.enums

enum class ShopActivityEnum(val code: Int) {
    ToBeMealed(0), Mealing(1), Mealed(2), Canceled(3), Passive(4), Delay(5)
}
