/*
 * Sorts check results into three nullable lists: abnormal items, normal items whose nullable
 * detailList holds Detail entries, and plain strings in unWorkList. Any of these lists can be
 * null, so callers must check before iterating.
 */
package com.raldenex.pos.data.response

data class StoreCheckResp(
    val abnormalCheckList: List<AbnormalCheckItem>?,
    val normalCheckList: List<NormalCheckItem>?,
    val unWorkList: List<String>?
) {
    data class AbnormalCheckItem(
        val checkName: String?,
        val checkType: Int
    )

    data class NormalCheckItem(
        val checkType: Int,
        val checkTypeName: String?,
        val detailList: List<Detail>?
    ) {
        data class Detail(
            val checkName: String?,
            val checkType: Int,
            val pshopLabel: Int?,
            val shopId: Any?,
            val shopName: Any?
        )
    }
}
