/*
 * Pairs a Long payChannel value with its payName text.
 */
package com.raldenex.pos.data.response

data class CustomPayChannelDto(val payChannel:Long,val payName:String)
