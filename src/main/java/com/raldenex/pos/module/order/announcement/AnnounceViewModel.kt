/*
 * Exposes the announcement state that AnnounceRepository holds and forwards each screen request to
 * it inside a viewModelScope coroutine guarded by exceptionHandler, so a failing request is passed
 * to that handler instead of escaping. All flows are the repository's own instances, and the only
 * state this class keeps itself is isMultiToSingle. initAnnounceList is the full reset: it clears
 * the flag and the repository list before refreshing, while refreshAnnounceList and
 * loadMoreAnnouncement go straight to the repository. The tab helpers map tab positions and unread
 * counts onto the Announcement entries in their declared order.
 */
package com.raldenex.pos.module.order.announcement

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.response.AnnounceDetail
import com.raldenex.pos.data.response.AnnounceUnreadRes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 公告：首页弹窗公告列表、未读数、详情与已读
 */
@HiltViewModel
class AnnounceViewModel @Inject constructor(
    private val repo: AnnounceRepository,
) : BaseViewModel() {

    // 分页公告列表
    val announceList: SharedFlow<MutableList<AnnounceDetail>> = repo.announceList

    // 各类型未读数
    val unreadList: StateFlow<MutableList<AnnounceUnreadRes>> = repo.unreadList

    /**
     * Read straight from the repository, which sets it during refresh and loadMoreAnnouncement;
     * this class never writes it.
     */
    val hasNext: StateFlow<Boolean> = repo.hasNext

    val toLoadPageDone: SharedFlow<Boolean> = repo.toLoadPageDone

    val announceDetail: StateFlow<AnnounceDetail?> = repo.announceDetail

    /**
     * Held apart from announceDetail: queryTempAnnounceDetail fills this one, and
     * resetTempAnnounceDetail resets it without touching the main detail.
     */
    val announceTempDetail: StateFlow<AnnounceDetail?> = repo.announceTempDetail

    // 消息中心未读数
    val centerAnnounceUnreadCount: StateFlow<Int> = repo.centerAnnounceUnreadCount

    // 列表已从多条切到过单条显示
    var isMultiToSingle = false

    /**
     * 拉取首页弹窗公告（第一页）
     */
    fun initAnnounceList(type: Int) = viewModelScope.launch(exceptionHandler) {
        // Resetting the flag here, and not in refreshAnnounceList, makes a first-page load the
        // only call that starts the multi/single display state over.
        isMultiToSingle = false
        // The list is cleared before the request, so observers can see the emptied list before the
        // first page arrives.
        repo.clearAnnounceList()
        repo.refresh(type)
    }

    /**
     * Unlike initAnnounceList, this keeps the current list and the isMultiToSingle flag.
     */
    fun refreshAnnounceList(type: Int) = viewModelScope.launch(exceptionHandler) {
        repo.refresh(type)
    }

    fun loadMoreAnnouncement(type: Int) = viewModelScope.launch(exceptionHandler) {
        repo.loadMoreAnnouncement(type)
    }

    fun queryUnreadCount() = viewModelScope.launch(exceptionHandler) {
        repo.queryUnreadCount()
    }

    fun queryCenterUnreadCount() = viewModelScope.launch(exceptionHandler) {
        repo.queryCenterUnreadCount()
    }

    fun queryAnnounceDetail(announceId: Int) = viewModelScope.launch(exceptionHandler) {
        repo.queryAnnounceDetail(announceId)
    }

    fun queryTempAnnounceDetail(announceId: Int) = viewModelScope.launch(exceptionHandler) {
        repo.queryTempAnnounceDetail(announceId)
    }

    fun queryAnnounceRead(announceId: Int, type: Int) = viewModelScope.launch(exceptionHandler) {
        repo.queryAnnounceRead(announceId, type)
    }

    fun queryPopupAnnounceRead() = viewModelScope.launch(exceptionHandler) {
        repo.queryPopupAnnounceRead()
    }

    fun updateDetail(detail: AnnounceDetail?) {
        // A null detail is dropped, so the repository is only given non-null details.
        detail ?: return
        repo.updateAnnounceDetail(detail)
    }

    fun resetTempAnnounceDetail() {
        repo.resetTempAnnounceDetail()
    }

    /**
     * 页签位置对应的公告类型
     */
    fun findTypeByPos(position: Int): Int =
        Announcement.entries.getOrNull(position)?.type ?: Announcement.ALL.type

    /**
     * 页签名称：类型名，有未读时带上未读数
     */
    fun buildTabName(unreadList: List<AnnounceUnreadRes>): List<String> =
        Announcement.entries.map { announcement ->
            val count = unreadList.find { it.type == announcement.type }?.count ?: 0
            // Unread counts are matched by type, and the first match wins; a missing type counts
            // as 0. For example, a record with type 0 and count 3 gives "全部(3)", while count 0
            // gives just "全部".
            if (count > 0) "${announcement.title}($count)" else announcement.title
        }
}
