/*
 * Product click handler that sends a tapped product to the activity's clickProduct, unless the
 * product is sold out or its package status is abnormal.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.module.order.model.PackageStatusEnum
import com.raldenex.pos.module.order.model.ProductWrapper
import com.raldenex.pos.module.order.model.SaleStatusEnum

internal class OrderActivitySetOrderSettingObserveClosure1x5x1(
    private val activity: OrderActivity
) : (Int, ProductWrapper) -> Unit {
    override fun invoke(position: Int, wrapper: ProductWrapper) {
        // Products that are sold out are ignored without any feedback.
        if (wrapper.productDto.saleStatus == SaleStatusEnum.SALE_OUT) {
            return
        }
        if (wrapper.productDto.packageStatus == PackageStatusEnum.ABNORMAL) {
            return
        }
        // It passes null and the fixed values 2 and 1. Their meaning is defined by clickProduct.
        activity.clickProduct(wrapper.productDto, null, 2, 1)
    }
}
