/*
 * Passes the attribute click stored in the model to PackageSpuDF.onClickAttr and then closes the
 * confirm dialog; a null groupItem or product throws.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

internal class PackageSpuDFInitObserversClosure1x6x1x1(private val df: PackageSpuDF, private val model: ToInvalidAttrsModel, private val dialog: PackageInvalidConfirmDF) : () -> Unit {
    override fun invoke() {
        df.onClickAttr(model.item, model.groupItem!!, model.product!!, model.position)
        dialog.dismissAllowingStateLoss()
    }
}
