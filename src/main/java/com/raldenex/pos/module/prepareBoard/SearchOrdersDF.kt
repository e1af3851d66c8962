/*
 * Search dialog for the preparation board. Opening it runs a search with an empty query, and every
 * text edit runs the search again through the view model shared with the host activity. The
 * searchedResult flow fills a three-column grid and shows or hides the empty-state layout. Each
 * card's buttons call view model actions: confirm or notify depending on order type, complete
 * pickup, or shake the bell icon and send the notification again with an extra flag.
 */
package com.raldenex.pos.module.prepareBoard

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfSearchOrdersBinding
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.prepareBoard.data.getActualNum
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchOrdersDF : BaseDialogFragment<DfSearchOrdersBinding>(DfSearchOrdersBinding::inflate,true) {

    /**
     * initRv attaches this adapter once, and initObservers then replaces its whole list on every
     * search result.
     */
    private val mAdapter: OutMealBoardAdapter = OutMealBoardAdapter()
    /**
     * The view model is scoped to the host activity, so searches and order actions share state
     * with other fragments of that activity that use it.
     */
    private val mViewModel: OutMealBoardViewModel by activityViewModels()

    override fun initView() {

        initRv()

    }

    override fun initData() {
        // An empty query is sent on open so the grid has content before the user types; what that
        // query matches is decided by the view model.
        mViewModel.getSearchGoods("")
    }

    override fun initEvent() {
        mBinding.tvBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // This runs on every edit with no debounce, so each keystroke starts a new search with
            // the full current text.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    mViewModel.getSearchGoods(it.toString())
                }
            }

        })
    }

    override fun initObservers() {

        // The empty layout is visible only when a result has zero items; its message is set again
        // on every emission.
        mViewModel.searchedResult.collectIn {
            mAdapter.setList(it)
            mBinding.layoutEmpty.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            (mBinding.layoutEmpty.root.getViewById(R.id.tvMsg) as TextView).text = "暂无订单"
        }
    }




    private fun initRv() {
        mBinding.rvOrder.layoutManager = GridLayoutManager(activity,3)
        mBinding.rvOrder.adapter = mAdapter
        // The list is cleared until the first search result arrives.
        mAdapter.setList(null)
        mAdapter.addChildClickViewIds(R.id.tvConfirmOutMeal, R.id.tvAlreadyPickUp, R.id.ivNotify)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            mAdapter.getItem(position).let { item ->
                when (view.id) {
                    R.id.tvConfirmOutMeal -> {
                        // Take-out orders are confirmed, and every other order type gets a pickup
                        // notification with its actual number.
                        if (item.orderType == OrderType.TAKE_OUT.value){
                            mViewModel.confirmOrder(item)
                        }else{
                            mViewModel.notifyPickOut(item.orderId, item.getActualNum(),item.orderType)
                        }
                    }
                    R.id.tvAlreadyPickUp -> {
                        mViewModel.completeOrder(item.orderId)
                    }
                    R.id.ivNotify -> {
                        // CycleInterpolator(3f) makes the 2px shift and 5° tilt swing three times
                        // over the 1000 ms duration set below.
                        val oa = ObjectAnimator.ofFloat(view, "translationX", -2f, 2f)
                        oa.interpolator = CycleInterpolator(3f)
                        val oa2 = ObjectAnimator.ofFloat(view, "rotation", -5f, 5f)
                        oa2.interpolator = CycleInterpolator(3f)

                        // 组合动画并设置持续时间
                        val animatorSet = AnimatorSet()
                        animatorSet.play(oa).with(oa2)  // 同时播放
                        animatorSet.duration = 1000
                        animatorSet.start()

                        // This is the same call as the non-take-out confirm branch, but with a
                        // trailing true whose effect is handled by the view model.
                        mViewModel.notifyPickOut(item.orderId, item.getActualNum(),item.orderType,true)


                    }
                }
            }
        }
    }


}
