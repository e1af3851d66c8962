/*
 * Shows a grid of orders that are either waiting to be served or waiting to be picked up, with a
 * source tab bar and a toggle between those two states. The activity-scoped view model does the
 * querying and filtering, and this dialog only renders its flows and forwards clicks to it. A
 * query runs when the dialog opens, on pull-to-refresh, on a bus event, and 10 seconds after each
 * response. Every response cancels any pending poll before scheduling the next one, so at most one
 * delayed query is queued. That poll is dropped in onDestroy.
 */
package com.raldenex.pos.module.prepareBoard

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfMealBoardBinding
import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.ui.adapter.CommonTabAdapter
import com.raldenex.pos.module.orderCenter.OrderCenterDF
import com.raldenex.pos.module.orderCenter.detail.OrderDetailDF
import com.raldenex.pos.module.prepareBoard.data.MealStatus
import com.raldenex.pos.module.prepareBoard.data.getActualNum
import com.raldenex.pos.route.MenuPageEnum
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OutMealBoardDF :
    BaseDialogFragment<DfMealBoardBinding>(DfMealBoardBinding::inflate, false) {

    private val tabAdapter = CommonTabAdapter()

    private val mAdapter = OutMealBoardAdapter()

    /**
     * Scoped to the activity, so tab, status and board data outlive this dialog and are shared
     * with any other fragment of the same activity that uses it.
     */
    private val mViewModel: OutMealBoardViewModel by activityViewModels()

    /**
     * Holds only the pending poll, which is posted from the outMealResp observer and cleared there
     * and in onDestroy.
     */
    private val mHandler = Handler()

    override fun onResume() {
        super.onResume()
        // Highlights the DiningOut menu entry while the dialog is in front; onDestroy sets the
        // index back to 0.
        appViewModel.selectedMenuIndex.value = MenuPageEnum.DiningOut.ordinal
    }

    override fun onDestroy() {
        super.onDestroy()
        appViewModel.selectedMenuIndex.value = 0
        // Removes the queued poll so no query fires after the dialog is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun initView() {
        super.initView()
        // The result is not read here; it arrives through the outMealResp observer once
        // initObservers is collecting.
        mViewModel.queryOutMealBoard()
        initRv()
        initContentRv()
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.tvSearch.setOnClickListener {
            SearchOrdersDF().show(childFragmentManager)
        }
        mBinding.tvAll.setOnClickListener {
            OrderCenterDF().show(childFragmentManager)
        }
        mBinding.tvWaitOut.setOnClickListener {
            mViewModel.setMealStatus(MealStatus.WAIT_OUT)
        }
        mBinding.tvWaitFetch.setOnClickListener {
            mViewModel.setMealStatus(MealStatus.WAIT_FETCH)
        }
        mBinding.refresh.setOnRefreshListener {
            mViewModel.queryOutMealBoard()
        }
    }

    override fun initObservers() {
        mViewModel.titles.collectIn {
            tabAdapter.setList(it)
            // Selection is reapplied from the view model after each title list is set, so the
            // highlighted tab matches the filter the view model holds.
            tabAdapter.setSelected(mViewModel.selectedTabIndex.value)
        }
        mViewModel.mealStatus.collectIn {
            mBinding.indicatorOut.visibility =
                if (it == MealStatus.WAIT_OUT) View.VISIBLE else View.GONE
            mBinding.indicatorFetch.visibility =
                if (it == MealStatus.WAIT_FETCH) View.VISIBLE else View.GONE
            // The selected state gets a white background and red text; the other gets the grey
            // background and grey text.
            if (it == MealStatus.WAIT_OUT) {
                mBinding.tvWaitOut.setBackgroundResource(R.color.white)
                mBinding.tvWaitFetch.setBackgroundResource(R.color.f2f3f5)
                mBinding.tvWaitOut.setTextColor(Color.parseColor("#DC1E37"))
                mBinding.tvWaitFetch.setTextColor(Color.parseColor("#666666"))
            } else {
                mBinding.tvWaitFetch.setBackgroundResource(R.color.white)
                mBinding.tvWaitOut.setBackgroundResource(R.color.f2f3f5)
                mBinding.tvWaitOut.setTextColor(Color.parseColor("#666666"))
                mBinding.tvWaitFetch.setTextColor(Color.parseColor("#DC1E37"))
            }
        }
        mViewModel.outMealResp.collectIn {
            mBinding.tvWaitOut.text = buildString {
                // A null response shows 0 in both counts, for example "0" above each label.
                append("${it?.waitOutOrderNum ?: 0}\n待出餐")
            }
            mBinding.tvWaitFetch.text = buildString {
                append("${it?.waitFetchOrderNum ?: 0}\n未取餐")
            }
            // A null response or a null showOrder gives an empty list, which shows the empty
            // placeholder with its message.
            val list = it?.showOrder ?: mutableListOf()
            mAdapter.setList(list)
            mBinding.layoutEmpty.root.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
            (mBinding.layoutEmpty.root.getViewById(R.id.tvMsg) as TextView).text = "暂无订单"

            // Poll the board again every 10 seconds
            mHandler.removeCallbacksAndMessages(null)
            // Each response restarts the 10 s countdown, so a manual refresh or a bus-driven
            // refresh delays the next automatic poll instead of adding a second one.
            mHandler.postDelayed({
                mViewModel.queryOutMealBoard()
            }, 10_000L)
        }
        mViewModel.showRefresh.collectIn {
            mBinding.refresh.isRefreshing = it
        }

        // Any code that posts to this key forces a reload; the observer is bound to the view
        // lifecycle and stops when the view is destroyed.
        LiveEventBus.get<String>("UPDATE_OUT_MEAL_BOARD")
            .observe(viewLifecycleOwner) {
                mViewModel.queryOutMealBoard()
            }
    }

    private fun initRv() {
        mBinding.rvTab.adapter = tabAdapter
        val data = mutableListOf(
            "全部", "小程序", "收银点单", "饿了么", "美团", "京东秒送"
        )
        tabAdapter.setList(data)
        // pos is the tab's index in the adapter list, where 0 is the first label in the list
        // above.
        tabAdapter.setSingleItemClickListener { pos, _ ->
            mViewModel.setTabIndex(pos)
        }
    }

    private fun initContentRv() {
        mBinding.rv.adapter = mAdapter
        // Four cards per row.
        val gridLayoutManager = GridLayoutManager(context, 4)
        mBinding.rv.layoutManager = gridLayoutManager
        // Starts empty until the first response arrives.
        mAdapter.setList(null)
        // Only these child ids reach the listener below; a click on any other view in a card is
        // not handled here.
        mAdapter.addChildClickViewIds(
            R.id.tvConfirmOutMeal,
            R.id.tvAlreadyPickUp,
            R.id.ivNotify,
            R.id.clContent
        )
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when(view.id) {
                R.id.tvConfirmOutMeal -> {
                    // Orders with no type, or any type other than TAKE_OUT, send a reminder with
                    // the actual item count. Only take-out orders are confirmed as served
                    // directly.
                    if (item.orderType == null || item.orderType != OrderType.TAKE_OUT.value) {
                        // 提醒配菜
                        mViewModel.notifyPickOut(
                            item.orderId,
                            item.getActualNum(),
                            item.orderType
                        )
                    } else {
                        // 直接出餐
                        mViewModel.confirmOrder(item)
                    }
                }

                R.id.tvAlreadyPickUp -> {
                    mViewModel.completeOrder(item.orderId)
                }

                // Plays a shake on the bell, then sends the same reminder as above with the extra
                // flag set to true.
                R.id.ivNotify -> {
                    // 抖动效果
                    val shakeAnimator =
                        ObjectAnimator.ofFloat(view, "translationX", -2f, 2f).apply {
                            // A CycleInterpolator with 3 cycles swings the value back and forth
                            // three times over the 1000 ms set below, about 333 ms per swing.
                            interpolator = CycleInterpolator(3f)
                        }
                    val rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", -5f, 5f).apply {
                        interpolator = CycleInterpolator(3f)
                    }

                    AnimatorSet().apply {
                        play(shakeAnimator).with(rotateAnimator)
                        duration = 1000
                        start()
                    }
                    // 提醒配菜
                    mViewModel.notifyPickOut(item.orderId, item.getActualNum(), item.orderType, true)
                }

                R.id.clContent -> {
                    // The detail dialog receives the order id under the ARG_ORDER_ID key.
                    OrderDetailDF().withArg("ARG_ORDER_ID", item.orderId).show(childFragmentManager)
                }
            }
        }
    }

}
