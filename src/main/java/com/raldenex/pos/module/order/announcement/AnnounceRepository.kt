package com.raldenex.pos.module.order.announcement

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.addItems
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.AnnounceApi
import com.raldenex.pos.data.response.AnnounceDetail
import com.raldenex.pos.data.response.AnnouncePageResp
import com.raldenex.pos.data.response.AnnounceUnreadRes
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class AnnounceRepository @Inject constructor(
    private val api: AnnounceApi,
) : BaseRepository() {
    // 当前分页
    private var curPage = 0

    // 未读公告列表
    private val _unreadList = MutableStateFlow<MutableList<AnnounceUnreadRes>>(mutableListOf())
    val unreadList: StateFlow<MutableList<AnnounceUnreadRes>> = _unreadList

    // 分页公告列表数据
    private val _announceList = MutableStateFlow<MutableList<AnnounceDetail>>(mutableListOf())
    val announceList: SharedFlow<MutableList<AnnounceDetail>> = _announceList.shareIn(
        CoroutineScope(Dispatchers.Main), // 热流通常绑定到主线程
        SharingStarted.WhileSubscribed(5000), // 当没有订阅者时暂停
        1 // 缓存最后一个值，用于新订阅者
    )

    // 是否有下一页
    private val _hasNext = MutableStateFlow(true)
    val hasNext: StateFlow<Boolean> = _hasNext

    // 公告明细数据
    private val _announceDetail = MutableStateFlow<AnnounceDetail?>(null)
    val announceDetail: StateFlow<AnnounceDetail?> = _announceDetail

    // 发布公告临时数据
    private val _announceTempDetail = MutableStateFlow<AnnounceDetail?>(null)
    val announceTempDetail: StateFlow<AnnounceDetail?> = _announceTempDetail

    private val _toLoadPageDone = MutableSharedFlow<Boolean>()
    val toLoadPageDone: SharedFlow<Boolean> = _toLoadPageDone
    private val pageSize = 10
    private val _centerAnnounceUnreadCount = MutableStateFlow<Int>(0)
    val centerAnnounceUnreadCount: StateFlow<Int> = _centerAnnounceUnreadCount
    /**
     * 查询公告是否有未读数据
     */
    suspend fun queryUnreadCount() {
        val list = Announcement.entries.map {
            it.type
        }
        val types = JSONArray()
        list.forEach {
            types.put(it)
        }
        val params = JSONObject().apply {
            put("types", types)
            put("popupChannel", 2)
        }
        val body = params.toRequestBody()
        _unreadList.value = api.queryAnnouncementUnreadRes(body).getOrThrow().toMutableList()
    }

    /**
     * 查询公告列表并分页
     */
    private suspend fun queryAnnouncementList(type: Int, pageNo: Int): List<AnnounceDetail> {
        val params = JSONObject().apply {
            put("type", type)
            put("pageNo", pageNo)
            put("pageSize", pageSize)
            put("popupChannel", 2)
            put("needTotal", false)
        }
        var announcementPageResp = try {
            val body = params.toRequestBody()
            api.queryAnnouncementList(body).getOrThrow()
        } catch (e: Exception) {
            AnnouncePageResp(emptyList(), 1, 1)
        }
        checkCount(announcementPageResp, type)
        return if (pageNo <= announcementPageResp.pages && !announcementPageResp.result.isNullOrEmpty()) announcementPageResp.result.orEmpty() else emptyList()
    }

    private fun checkCount(pageResp: AnnouncePageResp, announceType: Int) {
        _hasNext.value = curPage < pageResp.pages
    }

    suspend fun loadMoreAnnouncement(announceType: Int) {
        withContext(Dispatchers.IO) {
            if (!hasNext.value && curPage > 0) {
                showToast("已加载全部数据")
                loadDone()
                return@withContext
            }
            try {
                curPage += 1
                val list = queryAnnouncementList(announceType, curPage)
                _announceList.addItems(list)
            } catch (e: Throwable) {
                curPage -= 1
            }
            loadDone()
        }
    }

    suspend fun refresh(type: Int): Result<Unit> = withContext(Dispatchers.IO) {
        val result = runCatching {
            curPage = 1
            val list = queryAnnouncementList(type, curPage)
            _announceList.value = list.toMutableList()
        }
        loadDone()
        result
    }

    private suspend fun loadDone() {
        _toLoadPageDone.emit(true)
    }

    /**
     * 查询公告详情
     */
    suspend fun queryAnnounceDetail(announceId: Int) {
        val params = JSONObject().put("id", announceId)
        val body = params.toRequestBody()
        _announceDetail.value = api.queryAnnounceDetail(body).getOrThrow()
    }

    /**
     * 查询公告详情
     */
    suspend fun queryTempAnnounceDetail(announceId: Int) {
        val params = JSONObject().put("id", announceId)
        val body = params.toRequestBody()
        _announceTempDetail.value = api.queryAnnounceDetail(body).getOrThrow()
    }

    /**
     * 读取弹框公告已读
     */
    suspend fun queryPopupAnnounceRead() {
        _unreadList.value.clear()
        val params = JSONObject().apply {
            put("popupChannel", 2)
        }
        api.queryPopupAnnounceRead(params.toRequestBody())
    }

    /**
     * 单个公告支持已读
     */
    suspend fun queryAnnounceRead(announceId: Int, type: Int) {
        val params = JSONObject().apply {
            put("id", announceId)
            put("allMessage", false)
            put("readWay", 1)
            put("readChannel", 2)
        }
        api.queryAnnounceRead(params.toRequestBody())
    }

    /**
     * 查询底部公告未读数量
     */
    suspend fun queryCenterUnreadCount() {
        val type = JSONArray()
        type.put(0)
        val params = JSONObject().apply {
            put("types", type)
            put("popupChannel", 2)
        }
        val body = params.toRequestBody()
        val res = api.queryCenterAnnounceUnread(body).getOrThrow().firstOrNull()
        _centerAnnounceUnreadCount.value = res?.count ?: 0
    }

    /**
     * 重置公告详情
     */
    fun resetAnnounceDetail() {
        _announceDetail.value = null
    }

    /**
     * 清空公告列表
     */
    fun clearAnnounceList() {
        _announceList.value = mutableListOf()
    }

    /**
     * 重置临时公告数据
     */
    fun resetTempAnnounceDetail() {
        _announceTempDetail.value = null
    }

    /**
     * 更新公告详情
     */
    fun updateAnnounceDetail(announcement: AnnounceDetail) {
        _announceDetail.value = announcement
    }
}
