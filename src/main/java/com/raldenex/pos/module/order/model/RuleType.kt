package com.raldenex.pos.module.order.model

/**
 * 满减规则类型
 */
enum class RuleType {
    // 减
    DECREASE,
    // 满
    FULFIL
}
