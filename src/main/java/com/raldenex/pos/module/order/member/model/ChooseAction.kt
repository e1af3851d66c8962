package com.raldenex.pos.module.order.member.model

import java.io.Serializable

// type :
// 0 (原价券选券)
// 1 (组合商品)
// 2（固定分类折扣）
// 3 (购买商品赠送)
data class ChooseAction(val type: Int, val desc: String) : Serializable
