package com.raldenex.pos.data.response.orderCenter

// Nested data classes for shop, user, pickup site and mixed-payment channel information.
// The rest of the class is in other parts.
// Members used here, declared in other parts:
//   class CardConsumeRespsDTO
class OrderDetailResp {

    data class ShopInfo(
        val addressDetail: String,
        val cityName: String,
        val contractName: String,
        val contractPhone: String,
        val groupId: Int,
        val isOnline: Boolean,
        val latitude: Double,
        val longitude: Double,
        val principalShopId: String,
        val shopId: Int,
        val storeName: String,
        val townName: Any?
    )

    data class UserInfo(
        val phone: String?,
        val userName: String?
    )

    data class PickUpSiteInfoDTO(
        val pickUpSiteAddress: String,
        val pickUpSiteEndTime: Long,
        val pickUpSiteId: Int,
        val pickUpSiteName: String,
        val pickUpSitePhone: String,
        val pickUpSiteStartTime: Long,
        val recipientLatitude: String,
        val recipientLongitude: String
    )

    data class MixPayChannelDTO(
        val amount: Double,
        val refundAmount: Double,
        val remainRefundAmount: Double,
        val cardConsumeResps: List<CardConsumeRespsDTO>?,
        val payChannel: Int,
        val payChannelStr: String?,
        val platformServiceFee: Double,
    )

}
