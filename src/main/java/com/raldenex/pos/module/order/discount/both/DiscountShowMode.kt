/*
 * Three display modes: Both, Quick and Custom.
 */
package com.raldenex.pos.module.order.discount.both

enum class DiscountShowMode {
    Both, Quick, Custom
}
