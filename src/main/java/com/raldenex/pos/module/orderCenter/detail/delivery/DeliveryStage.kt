/*
 * Lists delivery actions, each paired with a Chinese label, and the label for Null is empty.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

enum class DeliveryStage(val text: String) {
    Null(""),
    Call("呼叫配送"),
    ShowMap("查看地图"),
    AddFee("加小费"),
    ChangeToSelf("转为自配送"),
    Confirm("确认送达"),
    CallAgain("重新呼叫配送"),
    ToSelf("门店自行配送"),
    PickUpAgree("同意"),
    PickUpDeny("拒绝"),
    Cancel("取消配送")
}
