/*
 * Fetches the shop self-check result and splits it into three StateFlows: abnormal items the app
 * can handle itself, abnormal items it cannot, and a flat list of normal items where each category
 * header row is followed by its detail rows. The flows hold empty lists until querySelfCheck
 * succeeds. Every successful call replaces all three lists, and the raw response is still returned
 * to the caller.
 */
package com.raldenex.pos.data.repos.setting

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.SettingApi
import com.raldenex.pos.data.response.StoreCheckResp
import com.raldenex.pos.module.setting.storecheck.StoreCheckItem
import com.raldenex.pos.utils.KeyValueUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class StoreCheckRepository @Inject constructor(
    private val api: SettingApi,
) : BaseRepository() {

    private val _enabledAbnormalList = MutableStateFlow<List<StoreCheckResp.AbnormalCheckItem>>(mutableListOf())
    val enabledAbnormalList: StateFlow<List<StoreCheckResp.AbnormalCheckItem>> = _enabledAbnormalList

    private val _disabledAbnormalList = MutableStateFlow<List<StoreCheckResp.AbnormalCheckItem>>(mutableListOf())
    val disabledAbnormalList: StateFlow<List<StoreCheckResp.AbnormalCheckItem>> = _disabledAbnormalList

    private val _normalList = MutableStateFlow<List<StoreCheckItem>>(mutableListOf())
    val normalList: StateFlow<List<StoreCheckItem>> = _normalList



    suspend fun querySelfCheck(): StoreCheckResp {
        return querySelfCheckRemote().apply {
            val enabledAbnormalList = mutableListOf<StoreCheckResp.AbnormalCheckItem>()
            val disabledAbnormalList = mutableListOf<StoreCheckResp.AbnormalCheckItem>()
            this.abnormalCheckList?.forEach {
                // An abnormal item is enabled only when its checkType is in selfHandleList; for
                // example, type 5 goes to the enabled list and type 8 to the disabled one.
                if (selfHandleList.contains(it.checkType)) {
                    enabledAbnormalList.add(it)
                } else {
                    disabledAbnormalList.add(it)
                }
            }

            val normalList = mutableListOf<StoreCheckItem>()

            // Categories are ordered by checkType. Each header row (flag true, empty description,
            // type 0) comes before that category's detail rows, which carry the detail's own
            // checkType.
            this.normalCheckList?.sortedBy { it.checkType }?.forEach { parent ->
                val typeName = parent.checkTypeName ?: ""
                normalList.add(StoreCheckItem(true, typeName, "", 0))
                parent.detailList?.forEach { sub ->
                    normalList.add(StoreCheckItem(
                        false,
                        getSubTitleByCheckType(parent.checkType, sub.checkType),
                        getDescByCheckType(parent.checkType, sub),
                        sub.checkType))
                }
            }

            // Each list is built in full before it is assigned, so collectors never see a partly
            // filled list; a null list in the response yields an empty one.
            _disabledAbnormalList.value = disabledAbnormalList
            _enabledAbnormalList.value = enabledAbnormalList
            _normalList.value = normalList
        }
    }

    private fun getSubTitleByCheckType(parentCheckType: Int, subCheckType: Int): String {
        return when (parentCheckType) {
            1 -> "门店菜单"

            2, 3 -> {
                // Categories 2 and 3 share the bound-printer label, except detail type 8 under
                // category 2 and type 12 under category 3, which get a separate name label.
                if (parentCheckType == 2 && subCheckType == 8) {
                    "出票口名称"
                } else if (parentCheckType == 3 && subCheckType == 12) {
                    "出票口名称"
                } else {
                    "绑定打印机"
                }
            }

            4 -> "打印机名称"

            // Category 5 titles each row by the detail's own checkType, mapping 23 to 28 to
            // platform names and any other type to an empty string.
            5 -> getThirdPlatformType(subCheckType)

            else -> "未知"
        }
    }

    private fun getDescByCheckType(parentCheckType: Int, detail: StoreCheckResp.NormalCheckItem.Detail): String {
        return when (parentCheckType) {
            1, 2, 3, 4 -> detail.checkName ?: ""
            5 -> getThirdPlatformType(detail)
            else -> "未知"
        } ?: ""
    }


    private fun getThirdPlatformType(subCheckType: Int): String {
        return when (subCheckType) {
            23 -> "美团团购"
            24 -> "抖音团购"
            25 -> "饿了么"
            26 -> "饿了么(品牌)"
            27 -> "美团外卖"
            28 -> "美团外卖自研"
            else -> ""
        }
    }

    /**
     * Builds the shop name and ID on separate lines. Only detail type 24 with a non-null
     * pshopLabel adds a business line: label 1 picks one text, any other value the other.
     */
    private fun getThirdPlatformType(detail: StoreCheckResp.NormalCheckItem.Detail): String {
        val desc = StringBuilder()
        desc.append(detail.shopName)
        desc.append("\nID:")
        desc.append(detail.shopId)
        if (detail.pshopLabel != null && detail.checkType == 24) {
            desc.append("\n业务:")
            if (detail.pshopLabel == 1) {
                desc.append("不限")
            } else {
                desc.append("限抖音外卖")
            }
        }
        return desc.toString()
    }

    /**
     * A failed response throws here, before any flow is updated, so the previous lists stay in
     * place.
     */
    private suspend fun querySelfCheckRemote() = api.querySelfCheck(KeyValueUtil.getShopBrandObject().toRequestBody()).getOrThrow()

    companion object {
        // The checkType values of abnormal items that go to the enabled list; every other type is
        // treated as disabled.
        val selfHandleList = listOf(2, 5, 6, 7, 9, 10, 11, 13, 14, 15)
    }
}
