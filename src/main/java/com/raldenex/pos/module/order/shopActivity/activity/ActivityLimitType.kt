/*
 * Which products an activity covers, as ActivityMapper derives from limitType.
 */
package com.raldenex.pos.module.order.shopActivity.activity

enum class ActivityLimitType {
    APPLY_PRODUCT,
    NOT_APPLY_PRODUCT,
    ALL_PRODUCT
}
