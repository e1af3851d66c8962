/*
 * Pairs one AttrDto with an Int count; both fields are mutable.
 */
package com.raldenex.pos.module.order.model

data class AttrInfo(var attrDTO: AttrDto, var num: Int)
