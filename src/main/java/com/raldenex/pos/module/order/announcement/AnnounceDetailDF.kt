/*
 * Dialog that shows one announcement's detail and marks it read. initData asks the activity-scoped
 * view model for the detail and the unread count. initObservers renders each emitted detail into a
 * web view. It then marks the item read at once, or, for an unread forced-read item, only after a
 * countdown that unlocks the read button. A companion flag lets only one instance be created until
 * onDestroy clears it; onDestroy also cancels the timer and destroys the shared web view helper.
 */
package com.raldenex.pos.module.order.announcement

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.DateUtils
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.databinding.AnnouncementDetailLayoutBinding
import com.raldenex.pos.module.h5.RichTextHelper

class AnnounceDetailDF :
    BaseDialogFragment<AnnouncementDetailLayoutBinding>(AnnouncementDetailLayoutBinding::inflate, true) {

    /**
     * Activity-scoped, so its state outlives this dialog and is shared with any other fragment of
     * the activity that uses the same view model.
     */
    private val viewModel by activityViewModels<AnnounceViewModel>()

    /**
     * Kept so onDestroy can cancel it; otherwise onFinish could run after the dialog is gone,
     * where requireContext would throw.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Process-wide guard, true from creation until onDestroy, so a second dialog can't be
         * created while one exists.
         */
        private var hasShow = false

        @Synchronized
        fun newInstanceWhenNotShow(announceId: Int, type: Int, position: Int): AnnounceDetailDF? {
            if (hasShow) {
                return null
            }
            hasShow = true
            return AnnounceDetailDF().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ID, announceId)
                    putInt(ARG_TYPE, type)
                    putInt(POSITION, position)
                }
            }
        }

        const val ARG_ID = "ARG_ID"
        const val ARG_TYPE = "ARG_TYPE"
        const val POSITION = "POSITION"
    }

    override fun initData() {
        super.initData()
        val id = requireArguments().getInt(ARG_ID)
        viewModel.queryAnnounceDetail(id)
        viewModel.queryUnreadCount()
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.alreadyReadBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun initObservers() {
        super.initObservers()
        val id = requireArguments().getInt(ARG_ID)
        val type = requireArguments().getInt(ARG_TYPE)
        val position = requireArguments().getInt(POSITION)
        viewModel.announceDetail.collectIn {
            // Null emissions are ignored.
            it ?: return@collectIn

            // 防止重复加载布局
            if (mBinding.detailContainer.tag == id) {
                return@collectIn
            }
            mBinding.detailContainer.tag = id

            // 展示已读button，并开启倒计时
            mBinding.apply {
                // Only an unread item with forceRead gets the gated button; read or optional items
                // hide it.
                if (it.forceRead && !it.isRead) {
                    alreadyReadBtn.visibility = View.VISIBLE
                } else {
                    alreadyReadBtn.visibility = View.GONE
                }

                // 倒计时
                if (alreadyReadBtn.visibility == View.VISIBLE) {
                    // Locked until the countdown ends. For example, forceReadTime 5 runs 5000 ms
                    // with a tick every 1000 ms, and the label shows whole seconds left by integer
                    // division.
                    alreadyReadBtn.isClickable = false
                    countDownTimer = object :
                        CountDownTimer(it.forceReadTime * 1000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            alreadyReadBtn.text = getString(
                                R.string.announcement_already_read_count,
                                millisUntilFinished / 1000
                            )
                        }

                        override fun onFinish() {
                            // 倒计时结束，设置button按钮状态
                            alreadyReadBtn.background = ContextCompat.getDrawable(
                                requireContext(), R.drawable.bg_r4_dc1e37
                            )
                            alreadyReadBtn.isClickable = true
                            alreadyReadBtn.text = getString(R.string.announcement_already_read)

                            //倒计时结束 已读
                            viewModel.queryAnnounceRead(id, type)
                            //LiveEventBus通知列表刷新
                            LiveEventBus.get<Int>("has_read_call_back").post(position)
                        }
                    }.apply {
                        start()
                    }
                } else {
                    //不需倒计时（无强制阅读或者已读） 已读
                    viewModel.queryAnnounceRead(id, type)
                }

                // 加载布局
                it.content?.let { content ->
                    val h5Code = """            
            <div style=" margin-top: 27px;">
                <p style="font-weight: bold; font-size: 16px; color: #131414;">${TextUtils.htmlEncode(it.title ?: "")}</p>
            </div>
            <div style=" margin-top: 17px;">
                <p style="font-size: 14px; color: #C0C4CC;">${
                        DateUtils.longToString(
                            it.notifyTime.toLong(),
                            DateUtils.datePattern
                        )
                    }</p>
            </div>
            $content
            """.trimIndent()

                    // The header markup puts the HTML-escaped title and the formatted date above
                    // the content, which goes in as is. Nothing renders when content is null, and
                    // notifyTime must be numeric or toLong throws. RichTextHelper adjusts colour
                    // codes before loading.
                    MainApplication.instance.webViewHelper
                        .initWebView(detailContainer, RichTextHelper.adjustColorCodes(h5Code), true)
                }
            }
        }
    }

    override fun onStart() {
        // Set before super.onStart, which shows the dialog, so the right-in animation applies to
        // this showing.
        dialog?.window?.setWindowAnimations(R.style.AnnounceRightInAnim)
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the web view helper shared through MainApplication, then reopens the guard so
        // the next dialog can be created.
        MainApplication.instance.webViewHelper.destroy()
        hasShow = false
        countDownTimer?.cancel()
    }
}
