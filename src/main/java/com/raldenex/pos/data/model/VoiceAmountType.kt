/*
 * Selects between the original price and the actually received amount.
 */
package com.raldenex.pos.data.model

enum class VoiceAmountType {

    /**原价*/
    ORIGINAL_PRICE,

    /**实收*/
    REAL_PAY_PRICE

}
