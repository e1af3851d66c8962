/*
 * Turns a delivery status code into a bracketed label for display, or an empty string when no
 * label applies.
 */
package com.raldenex.pos.utils

import com.raldenex.pos.data.enums.DeliveryStatusEnum

/**
 * 配送状态
 */
object DeliverStatusUtil {
  fun getDeliverStatus(status: Int? = null): String {
    // A null status or any code other than the listed enum values gives an empty string;
    // Delivering and SelfDelivering share one label.
    return if (status != null && status == DeliveryStatusEnum.Initial.value) {
      "（待呼叫）"
    } else if (status != null && status == DeliveryStatusEnum.WaitOrder.value) {
      "（待骑手接单）"
    } else if (status != null && status == DeliveryStatusEnum.Ordered.value) {
      "（待骑手取餐）"
    } else if (status != null && status == DeliveryStatusEnum.InShop.value) {
      "（骑手已到店）"
    } else if (status != null && status == DeliveryStatusEnum.Delivering.value) {
      "（配送中）"
    } else if (status != null && status == DeliveryStatusEnum.SelfDelivering.value) {
      "（配送中）"
    } else {
      ""
    }
  }
}
