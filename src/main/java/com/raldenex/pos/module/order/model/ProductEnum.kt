/*
 * Lists the six display kinds a product entry can take, from SPU to INGREDIENT.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

/**
 * 显示类型
 */
enum class ProductEnum : Serializable {
    SPU, SKU, CHILD_SKU, PACKAGE_SPU,WEIGHING_SKU, INGREDIENT
}
