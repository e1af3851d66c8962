package com.raldenex.pos.module.order.model

import java.io.Serializable

//商品可售时段
data class AvailableTimeDto(

    var fullTime: Boolean

) : Serializable
