package com.raldenex.pos.data.enums

/**
 * Codes currently equal ordinals; read code rather than relying on that.
 */
enum class MealStatusEnum(val code: Int) {
    /*待出餐*/
    ToBeMealed(0),
    /*出餐中*/
    Mealing(1),
    /*已出餐*/
    Mealed(2),
    /*已作废*/
    Canceled(3),
    /*被动出餐*/
    Passive(4),
    /*延迟出餐*/
    Delay(5);
}
