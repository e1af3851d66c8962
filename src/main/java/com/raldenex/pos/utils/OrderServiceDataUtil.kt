/*
 * Turns an order's payInfo.balanceInfo map into labelled fee rows for display. Two fixed tables
 * pair a display name with a balanceInfo key. getPlatformServiceData and getOtherServiceData each
 * walk one table in order and keep only keys that are present with a Double value that passes
 * isNotNullOrEmpty.
 */
package com.raldenex.pos.utils

import com.raldenex.baselib.utils.isNotNullOrEmpty
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp

object OrderServiceDataUtil {
    /**
     * The order of this table sets the order of the returned rows, whatever order balanceInfo's
     * keys come in.
     */
    private val platformServiceFee =
        listOf(
            ServiceFee("服务费", "foodShareFeeChargeByPoi"),
            ServiceFee("技术服务费", "technicalServiceFee"),
            ServiceFee("履约服务费", "performanceServiceFee"),
            ServiceFee("距离收费", "distanceFee"),
            ServiceFee("价格收费", "priceFee"),
            ServiceFee("时段增值收费", "slaFee"),
            ServiceFee("增值服务费", "additionServicePrice"),
            ServiceFee("基础配送费", "baseShippingAmount"),
            ServiceFee("冷链加价费", "coldBoxFee"),
            ServiceFee("品类收费", "categoryChargeFee"),
            ServiceFee("重量收费", "weightChargeFee"),
            ServiceFee("特殊日期收费", "holidayChargeFee")
        )
    /**
     * Only getOtherServiceData reads this table, so these keys never appear among the platform
     * rows.
     */
    private val otherServiceFee =
        listOf(ServiceFee("抽佣转CPC费", "cpcAmount"), ServiceFee("商户公益捐赠金额", "contributionAmount"))

    fun getPlatformServiceFee(): List<ServiceFee> {
        return platformServiceFee
    }

    fun getOtherServiceFee(): List<ServiceFee> {
        return otherServiceFee
    }

    fun getPlatformServiceData(resp: OrderDetailResp): List<OrderDetailModel.ServiceData> {
        val result = mutableListOf<OrderDetailModel.ServiceData>()
        // A missing balanceInfo yields an empty list, not null.
        val balanceInfo = resp.payInfo.balanceInfo ?: return result
        balanceInfo.keys.let { keys ->
            getPlatformServiceFee().forEach { fee ->
                if (keys.contains(fee.key)) {
                    val value = balanceInfo[fee.key]
                    // A value held as any non-Double type is dropped. For example, balanceInfo
                    // {"slaFee": 2.5, "technicalServiceFee": 1.0} gives the technicalServiceFee
                    // row first and then the slaFee row, following table order, as long as both
                    // values pass isNotNullOrEmpty.
                    if (value != null && value is Double && value.isNotNullOrEmpty()) {
                        result.add(OrderDetailModel.ServiceData(fee.name, value))
                    }
                }
            }
        }
        return result
    }

    fun getOtherServiceData(resp: OrderDetailResp): List<OrderDetailModel.ServiceData> {
        val result = mutableListOf<OrderDetailModel.ServiceData>()
        // Applies the same filtering as getPlatformServiceData, but to the other-fee table.
        val balanceInfo = resp.payInfo.balanceInfo ?: return result
        balanceInfo.keys.let { keys ->
            getOtherServiceFee().forEach { fee ->
                if (keys.contains(fee.key)) {
                    val value = balanceInfo[fee.key]
                    if (value != null && value is Double && value.isNotNullOrEmpty()) {
                        result.add(OrderDetailModel.ServiceData(fee.name, value))
                    }
                }
            }
        }
        return result
    }

    data class ServiceFee(val name: String, val key: String)
}
