/*
 * Lists refund statuses with integer type codes spaced in tens from 10 to 90, so the codes are not
 * contiguous.
 */
package com.raldenex.pos.data.enums

enum class ShStatus(val type: Int, val desc: String) {
    toBeConfirmed(10, "用户申请退款"),
    userCloseApply(11, "用户关闭退款申请"),
    CustomerServiceIn(20, "用户申请客服介入"),
    Lock(30, "锁单"),
    ShopRefused(50, "商户拒绝退款"),
    ApplySuccess(60, "退款成功"),
    ApplyFail(70, "退款失败"),
    close(90, "退款关闭")
}
