/*
 * Shows announcements in a full-screen dialog that switches between a single-announcement detail
 * view and a tabbed, paged list. The first list comes from the arguments bundle. After that the
 * dialog follows flows on a ViewModel shared with the host activity: the list, the unread tabs,
 * the paging state and the fetched detail content. A single forced-read item keeps its confirm
 * button unclickable until a countdown ends. List rows open a child detail dialog, and its read
 * notice comes back through a LiveEventBus key to mark that row read.
 */
package com.raldenex.pos.module.order.announcement

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.DateUtils
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.show
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.data.response.AnnounceDetail
import com.raldenex.pos.databinding.AnnoucementLayoutBinding
import com.raldenex.pos.module.h5.RichTextHelper
import com.raldenex.pos.module.setting.weigh.LinearLayoutDividerDecoration
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class AnnouncementDF : BaseDialogFragment<AnnoucementLayoutBinding>(AnnoucementLayoutBinding::inflate, false) {

    private val viewModel: AnnounceViewModel by activityViewModels() // 与 Activity 共享 ViewModel
    private val binding: AnnoucementLayoutBinding get() = mBinding as AnnoucementLayoutBinding
    override val themeId: Int = R.style.transFullDialog
    private lateinit var listAdapter: AnnounceListAdapter
    private lateinit var tabAdapter: AnnounceTabAdapter
    private var countDownTimer: CountDownTimer? = null
    /**
     * Maps the selected tab index to the Announcement entry with the same ordinal and returns its
     * type, so an index with no matching entry gives 0. It needs tabAdapter, so it only works
     * after initView has run.
     */
    private val curAnnounceType: Int
        get() {
            val position = tabAdapter.nowSelectedPosition
            return Announcement.values().find { it.ordinal == position }?.type ?: 0
        }

    override fun initData() {
        super.initData()
        viewModel.queryCenterUnreadCount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here and cleared in onDestroy. While it is true, newInstanceWhenNotShow returns
        // null, so at most one dialog exists from creation to destruction.
        hasShow = true
    }

    override fun setWindowParams() {
        // do nothing
    }

    override fun initView() {
        initRvTab()
        initRvList()
    }

    override fun initObservers() {
        setUpLoadState(viewModel.loadState)
        LiveEventBus.get<Int>(HAS_READ_CALL_BACK)
            .observe(this.viewLifecycleOwner) { announcePos ->
                // 标记已读，后更新某个已读缓存
                val temp = viewModel.announceDetail.value?.copy(isRead = true)
                // If no detail is loaded, the copy is null and null is passed on.
                viewModel.updateDetail(temp)
                // The event carries the row position sent by the detail dialog. An out-of-range
                // position ends the handler after the detail update.
                val announceItem = announcePos.let { listAdapter.data.getOrNull(it) ?: return@observe }
                // Only a row that is not yet read is replaced and redrawn.
                if (!announceItem.isRead) {
                    listAdapter.data[announcePos] = announceItem.copy(isRead = true)
                    listAdapter.notifyItemChanged(announcePos)
                }
            }

        viewModel.announceTempDetail.collectIn {
            // The tag holds the id whose content is already in the web container, so repeated
            // emissions of the same announcement do not reload it.
            if (binding.detailContainer.tag == it?.id) return@collectIn
            binding.detailContainer.tag = it?.id
            it?.content?.let { content -> // 请求到详情刷新是用的临时缓存的 announceTempDetail 未做已读处理
                MainApplication.instance.webViewHelper.initWebView(binding.detailContainer,
                    RichTextHelper.adjustColorCodes(content.toString()), true)
            }
        }

        viewModel.announceList.collectIn {
            // 单条直接显示内容
            if (it.size == 1 && tabAdapter.nowSelectedPosition == 0 && !viewModel.isMultiToSingle) {
                val detail = it.first()
                showSingleAnnounce(true)

                // Stops a repeat emission of the same announcement from re-rendering it and from
                // starting another timer.
                if (binding.title.tag == detail.id) return@collectIn
                binding.title.tag = detail.id // 用于标记已经显示到界面上

                binding.title.text = detail.title
                binding.date.text = DateUtils.longToString(detail.notifyTime.toLong(),
                    DateUtils.datePattern)
                binding.alreadyReadBtn.visibility = if (detail.forceRead && !detail.isRead)
                    View.VISIBLE else View.GONE
                binding.alreadyReadBtn.isClickable = false // 默认不可点击直到倒计时结束

                if (binding.alreadyReadBtn.visibility == View.VISIBLE) {
                    // forceReadTime is in seconds, so 5 gives a 5000 ms timer that ticks each
                    // second. Only onFinish acts, making the button clickable.
                    countDownTimer = object : CountDownTimer(detail.forceReadTime * 1000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            binding.alreadyReadBtn.isClickable = true
                        }
                    }.start()
                } else {
                    // Items that are not forced, or are already read, are reported as read at once
                    // under the ALL type.
                    viewModel.queryAnnounceRead(it.first().id, type = Announcement.ALL.type)
                }
                // The list payload may lack content. The fetched result then arrives through the
                // announceTempDetail collector above.
                if (detail.content == null) {
                    viewModel.queryTempAnnounceDetail(detail.id)
                } else {
                    MainApplication.instance.webViewHelper.initWebView(binding.detailContainer,
                        RichTextHelper.adjustColorCodes(detail.content.toString()), true)
                }
            } else { // 其余情况显示列表
                binding.title.tag = null // 列表切换时会由多条前往单条，通过清除标记显示
                // Cleared so that a later detail with the same id loads into the web container
                // again.
                binding.detailContainer.tag = null
                binding.alreadyReadBtn.visibility = View.GONE
                viewModel.isMultiToSingle = true
                showSingleAnnounce(false)
                listAdapter.setList(it)
            }

            binding.layoutRefresh.finishRefresh()
            binding.layoutRefresh.finishLoadMore()
            // A count of 0 shows the plain label, and a count of 3 shows the counted label with 3.
            with(viewModel.centerAnnounceUnreadCount.value) {
                binding.seeAllBtn.text = if (this >= 1) getString(
                    R.string.announcement_see_all_has_count,
                    this) else getString(R.string.announcement_see_all)
            }
            // Ends the LOADING state that a tab click sets.
            viewModel.loadState.value = State(StateType.SUCCESS)
        }

        viewModel.hasNext.collectIn {
            logcat { "hasNext:$it" }
            // hasNext true means more pages exist, so the no-more-data flag is its inverse.
            binding.layoutRefresh.setNoMoreData(!it)
        }

        // Stops the refresh and load-more indicators when a page request finishes without a list
        // emission.
        viewModel.toLoadPageDone.collectIn {
            binding.layoutRefresh.finishRefresh()
            binding.layoutRefresh.finishLoadMore()
        }

        viewModel.unreadList.collectIn {
            // Tab labels are rebuilt from the unread data on each emission.
            tabAdapter.setList(viewModel.buildTabName(it))
        }
    }

    /**
     * Hides the tabs and the refreshable list while showing the title, date and web content, or
     * the reverse. The confirm button is handled elsewhere.
     */
    private fun showSingleAnnounce(showSingle: Boolean) {
        binding.rvTab.isGone = showSingle
        binding.layoutRefresh.isGone = showSingle
        binding.title.isVisible = showSingle
        binding.date.isVisible = showSingle
        binding.detailContainer.isVisible = showSingle
    }

    override fun initEvent() {
        binding.seeAllBtn.setOnClickListener {
            // 前往消息中心，关闭弹窗
            dismissAllowingStateLoss()
            // Navigation is posted 200 ms later, after the dismissal has been requested.
            Handler().postDelayed({
                QuickEntryRouter().toH5Page(MenuPageEnum.Message)
            }, 200)
        }
        binding.alreadyReadBtn.setOnClickListener { dismiss() }
        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.dimen.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // This empty listener takes taps on the dialog body, so they do not reach the views that
        // dismiss the dialog.
        binding.window.setOnClickListener { }

        listAdapter.setOnItemCheckedClickListener { position, _ ->
            viewModel.updateDetail(listAdapter.data.getOrNull(position))
            // The row position is passed so the read callback can update this row. A null
            // instance, when a detail dialog is already showing, means nothing is shown.
            AnnounceDetailDF.newInstanceWhenNotShow(listAdapter.data[position].id, curAnnounceType, position)?.show(childFragmentManager)
        }

        // Only a newly checked tab reloads. The list emission that follows sets the state back to
        // SUCCESS.
        tabAdapter.setSingleItemClickListener { place, check ->
            if (check) {
                viewModel.run {
                    this.refreshAnnounceList(this.findTypeByPos(place))
                }
                viewModel.loadState.value = State(StateType.LOADING)
            }
        }
    }

    private fun initRvTab() {
        tabAdapter = AnnounceTabAdapter()
        binding.rvTab.adapter = tabAdapter
    }

    private fun initRvList() {
        binding.rvList.addItemDecoration(LinearLayoutDividerDecoration(1.dp2px(),
            dividerColor = Color.parseColor("#E4E7ED"), marginHorizontal = 0))
        listAdapter = AnnounceListAdapter()

        binding.rvList.adapter = listAdapter
        binding.layoutRefresh.run {
            setOnRefreshListener {
                viewModel.refreshAnnounceList(curAnnounceType)
            }
            setOnLoadMoreListener {
                viewModel.loadMoreAnnouncement(curAnnounceType)
            }
            // Plays the refresh animation only. The list emission that follows stops it.
            autoRefreshAnimationOnly()
        }

        listAdapter.setEmptyView(R.layout.layout_announcement_empty)

        // 从 arguments 读取传入的公告列表
        val allTabList = (arguments?.getParcelableArrayList<AnnounceDetail>(ARG_ALL_LIST)
            ?: arrayListOf()) as ArrayList<AnnounceDetail>
        // Missing arguments give an empty list, so the empty view shows.
        listAdapter.setList(allTabList)
    }

    /**
     * Clears the single-instance flag and the temporary detail, reports popup reads, and releases
     * the web view helper and the timer before the base teardown.
     */
    override fun onDestroy() {
        hasShow = false
        viewModel.resetTempAnnounceDetail()
        viewModel.queryPopupAnnounceRead()
        MainApplication.instance.webViewHelper.destroy()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val HAS_READ_CALL_BACK = "has_read_call_back"
        private const val ARG_ALL_LIST = "arg_unread_list"
        /**
         * Lives in the companion, so it is shared by every instance in the process.
         */
        private var hasShow = false

        /**
         * The list is copied into an ArrayList because the bundle stores parcelable array lists.
         */
        @Synchronized
        fun newInstanceWhenNotShow(allTabList: List<AnnounceDetail>): AnnouncementDF? {
            if (hasShow) {
                logcat { "already create announcementDF on window" }
                return null
            }

            return AnnouncementDF().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_ALL_LIST, ArrayList(allTabList))
                }
            }
        }
    }
}
