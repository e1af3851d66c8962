/*
 * Names refund and after-sale events by integer codes 1 to 19, each with a label. The codes run
 * consecutively without repeats, so the first-match lookup in toRefundBusinessTypeEnum resolves
 * each code to one constant.
 */
package com.raldenex.pos.data.enums

enum class RefundBusinessTypeEnum(val code: Int, val content: String) {

    /**
     * Also the fallback for unknown codes, so an unrecognised event reads as a partial-refund
     * request.
     */
    CUSTOMER_APPLY_PARTIAL_REFUND(1, "顾客申请部分退款"),

    CUSTOMER_APPLY_FULL_REFUND(2, "顾客申请整单退款"),

    CUSTOMER_CANCEL_REFUND_APPLICATION(
        3,
        "顾客取消退款申请"
    ),

    MERCHANT_APPROVE_REFUND(4, "商家同意退款"),

    MERCHANT_REJECT_REFUND(5, "商家拒绝退款"),


    CUSTOMER_APPLY_PLATFORM_ARBITRATION(
        6,
        "顾客申请平台仲裁"
    ),

    PLATFORM_APPROVE_REFUND(
        7,
        "平台同意退款"
    ),

    PLATFORM_REJECT_REFUND(8, "平台拒绝退款"),


    CUSTOMER_CANCEL_PLATFORM_ARBITRATION(
        9,
        "顾客取消平台仲裁"
    ),


    OFFICIAL_ORDER_CANCELLATION(
        10,
        "订单取消"
    ),

    OFFICIAL_PARTIAL_REFUND(
        11,
        "订单部分退款"
    ),
    OFFICIAL_PARTIAL_REFUND_FAIL(12, "订单部分退款失败"),


    ORDER_REFUND(13, "整单退款"),

    NEW_APPLY_AFS(14, "订单申请售后"),

    UPDATE_APPLY_AFS(15, "售后单修改"),

    CANCEL_APPLY_AFS(16, "售后取消"),

    SUCCESS_APPLY_AFS(17, "售后通过"),

    REJECT_APPLY_AFS(18, "售后拒绝"),


    /**
     * A new constant needs an unused code, or the lookup would return the earlier match.
     */
    LOCK_ORDER(19, "订单锁定"),

    }
