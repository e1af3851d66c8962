/*
 * Opens QRCodeActivity through OrderActivity's toQRCodeActivity launcher. Before launching, it
 * stores the caller's callback in qrCodeListener.
 */
package com.raldenex.pos.camera

import android.content.Intent

import androidx.fragment.app.Fragment

import com.raldenex.pos.module.order.ui.orderHome.OrderActivity

fun Fragment.startQRCodeActivity(onSuccess: (String) -> Unit) {
    val intent = Intent(context, QRCodeActivity::class.java)
    // When called from a fragment, nothing happens unless the host activity is an OrderActivity.
    if (activity is OrderActivity) {
        (activity as OrderActivity).qrCodeListener = onSuccess
        (activity as OrderActivity).toQRCodeActivity.launch(intent)
    }
}

fun OrderActivity.startQRCodeActivity(onSuccess: (String) -> Unit) {
    val intent = Intent(this, QRCodeActivity::class.java)
    this.qrCodeListener = onSuccess
    toQRCodeActivity.launch(intent)
}
