/*
 * Serializable recursive node: each AttrExclude may nest further AttrExclude entries, or null.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

data class AttrExclude(val attrId: Long, val attrType: Int, val excludes: List<AttrExclude>?) :
    Serializable
