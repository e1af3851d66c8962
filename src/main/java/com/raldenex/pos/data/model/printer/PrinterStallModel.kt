package com.raldenex.pos.data.model.printer

/**
 * Equality and hashCode compare id, name and printTypeDesc together.
 */
data class PrinterStallModel(
    /**
     * Stall ID
     */
    val id:Long,
    /**
     * The name of the stall
     */
    val name:String,
    /**
     * Printing type description
     */
    val printTypeDesc:String,
)
