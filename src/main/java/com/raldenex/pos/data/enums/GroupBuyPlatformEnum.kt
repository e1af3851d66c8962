/*
 * Describes group-buy platforms with one-character and full titles plus badge colors, which are
 * parsed once when the enum loads. Only MeiTuan overrides the white default text color.
 */
package com.raldenex.pos.data.enums

import android.graphics.Color
import androidx.annotation.ColorInt
import java.io.Serializable

/**
 * @Desc 团购平台枚举类
 */
enum class GroupBuyPlatformEnum(val code: Int, val singleTitle: String, val verticalTitle: String, @ColorInt val bgColor: Int, @ColorInt val textColor: Int = Color.parseColor("#FFFFFF")) :
    Serializable {
    MeiTuan(0, "美", "美团", Color.parseColor("#FFBE01"), Color.parseColor("#131414")),
    KuaiShou(65, "快", "快手", Color.parseColor("#EB4F2D")),
    DouYin(2, "抖", "抖音", Color.parseColor("#131414")),
    AliPay(28, "支", "支付宝", Color.parseColor("#1678FF")),
    KouBei(1, "口", "口碑", Color.parseColor("#FF4B18")),
    Other(999, "团", "团购", Color.parseColor("#4E5969"))
    ;

    companion object {
        /**
         * Any unlisted code, such as 10, falls back to Other rather than null.
         */
        fun getPlatform(code: Int): GroupBuyPlatformEnum = GroupBuyPlatformEnum.values().firstOrNull { it.code == code } ?: Other
    }
}
