package com.raldenex.pos.module.order.makeOrder.orderType

/**
 *@Description: 店铺餐桌响应体
 *
 */
data class ShopDeskResponse(
    var id: Long,
    var name: String,       //餐桌名
    var minNum: Int,        //最小用餐人数
    var maxNum: Int,        //最大用餐人数
    var areaCnName: String, //大厅名称
    var areaImage: String?,       //大厅图片
    var shapeType: Int,     //餐桌形状
    var status: Boolean     //状态
)
