package com.raldenex.pos.module.order.model

/**
 * value is the Int kept in AttributeDto.attrType, which defaults to Attribute's 0.
 */
enum class AttrType(val value: Int) {
    Attribute(0),   //规格
    Ingredient(1),  //配料
    Practice(2)     //做法
}
