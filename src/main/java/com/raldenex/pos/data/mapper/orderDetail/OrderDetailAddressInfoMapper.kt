/*
 * Builds the delivery address block of an order detail, but only for take-out orders; every other
 * order type gets null. It picks which phone number to show, splits off an extension and builds a
 * dialing instruction, then reads the name and address from the recipient data. Any exception is
 * logged and turned into null.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.utils.OrderTypeUtil
import javax.inject.Inject

class OrderDetailAddressInfoMapper @Inject constructor() {
    fun map(resp: OrderDetailResp): OrderDetailModel.AddressInfo? {
        try {
            // The type check comes first, so a non-take-out order never reads the address fields.
            if (OrderTypeUtil.getOrderType(resp.orderBaseInfo.orderType) != OrderType.TAKE_OUT) return  null
            var userName: String = ""
            var userDetailAddress: String = ""
            var userDetailPhone: String = resp.orderBaseInfo.addressDTO?.recipientPhone ?: ""
            var orderPhone: String? = resp.orderBaseInfo.privacyPhone
            // The recipient phone replaces the privacy phone only when it is non-empty and has no
            // "*" mask.
            if (userDetailPhone.isNotEmpty() && !userDetailPhone.contains("*")) orderPhone = userDetailPhone
            // Underscores count as commas, so "100_23" splits into number "100" and extension
            // "23".
            orderPhone = orderPhone?.replace("_", ",")
            val phoneParts = orderPhone?.split(",")
            val orderPhoneNumber = phoneParts?.getOrNull(0)
            val phoneExtension = phoneParts?.getOrNull(1)
            var realPhone = ""
            if (phoneExtension != null)
                // With an extension, the text tells the user to dial the number and then enter the
                // extension; otherwise it names only the number.
                realPhone += ("拨打号码" + orderPhoneNumber + "后，输入分机号" + phoneExtension)
            else realPhone += ("拨打号码" + orderPhoneNumber)

            // The recipient name wins over the order's user name, and an empty string is the last
            // fallback.
            userName = resp.orderBaseInfo.addressDTO?.recipientName ?: resp.orderBaseInfo.userName ?: ""
            userDetailAddress = resp.orderBaseInfo.addressDTO?.recipientAddress ?: ""

            // The second field receives the raw recipient phone, which may still be masked, while
            // realPhone holds the instruction built from the chosen number.
            return OrderDetailModel.AddressInfo(userName, userDetailPhone, realPhone, userDetailAddress)
        } catch (e: Exception) {
            e.printStackTrace()
            UploadLogUtil.addLogicToPush("OrderDetailAddressInfoMapper:解析失败：${e.message}")
            return null
        }
    }
}
