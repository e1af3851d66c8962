package com.raldenex.pos.data.response

import java.math.BigDecimal

/**
 * 礼品卡子项
 */
data class GiftCardItemResp(
        /**
         * 多个不能使用原因
         */
        var cannotCause: String,
        /**
         * 是否可使用
         */
        var canUseFlag: Boolean,
        /**
         * ID
         */
        var id: Long,
        /**
         * 用户ID
         */
        var memberId: Long,
        /**
         * 卡号
         */
        var cardNum: String,
        /**
         * 礼品卡ID
         */
        var giftCardId: Long,
        /**
         * 礼品卡名称
         */
        var cardName: String,
        /**
         * 初始金额
         */
        var cardInitAmount: Double,
        /**
         * 卡余额
         */
        var cardAmount: BigDecimal,
        /**
         * 冻结卡金额    占用额度
         */
        var cardAmountFrozen: Double,
        /**
         * 是否有时间限制（0无 1有）
         */
        var timeLimit: Int,
        /**
         * 有效期开始时间
         */
        var startTime: String,
        /**
         * 有效期结束
         */
        var endTime: String,
        /**
         * 来源描述
         */
        var sourceDesc: String,
        /**
         * 领取时间
         */
        var createTime: String,
        /**
         * 更新时间
         */
        var updateTime: String,
        /**
         * 礼品卡状态
         */
        var statusDesc: String,
        /**
         * 头像
         */
        var avatarUrl: String,
        /**
         * 昵称
         */
        var nickName: String,
        /**
         * 手机号
         */
        var phone: String,
        /**
         * 门店限制
         */
        var shopLimit: String,
        /**
         * 礼品卡图片
         */
        var cardImgUrl: String,
        var useRemark: String
)
