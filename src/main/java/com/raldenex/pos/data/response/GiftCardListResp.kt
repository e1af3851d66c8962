package com.raldenex.pos.data.response

/**
 * 礼品卡列表
 */
data class GiftCardListResp(
        /**
         * 可使用卡个数
         */
        val canUseCount: Int,
        /**
         * 不可使用卡个数
         */
        val cannotUseCount: Int,
        /**
         * 可使用的礼品卡
         */
        val userGiftCardDtos: List<GiftCardItemResp>,
        /**
         * 不可使用的礼品卡
         */
        val cannotUserGiftCardDtos: List<GiftCardItemResp>
)
