package com.raldenex.pos.data.response.orderCenter

class OrderDetailResp {

    data class CardConsumeRespsDTO(
        val cardNum: String,
        val changedCardAmount: Double,
        val cardName: String,
        val orderId: String
    )


    data class OrderExtDto(
        val cardOrderInfoDTO: CardInfoDTO?,
        val teamBuyingId: String?,
        val thirdMember: ThirdMemberDTO?,
        val phfOrderExtraData: PhfOrderExtraDataDto?,
        val waitOrderTime: Long? // 计时器开始时间
    )

    data class ThirdMemberDTO(
        val thirdMemberId: String,
        val thirdMemberName: String,
        val thirdMemberPhone: String,
        val thirdMemberSource: Int
    )

    data class CardInfoDTO(
        val id: Long,
        val orderId: Double,
        val cardId: Long,
        val cardName: String,
        val cardCount: Long,
        val unit: String,
        val userPaidAmount: Double,
        val totalAmount: Double,
        val showImage: String
    )

}
