/*
 * Carries one brand's balance-payment configuration, with status and flow type as string codes.
 */
package com.raldenex.pos.data.response

data class GetBalancePayConfigDto(
    var id:String,
    var brandId:String,
    var status:String, //状态0禁用1启用
    var content:String,
    var configType:String// type类型0密码流程1人脸流程
)
