/*
 * Lets the user choose a desk for the meal-to-desk order type. The desk list and the current
 * selection live in the activity-scoped OrderTypeViewModel. queryDeskList fills the list, and a
 * 4-column grid shows only desks whose status is true, with an optional area filter. Desk clicks
 * go through vm.selectDesk, and the mSelectedDesk observer updates the label, the submit text and
 * the adapter highlight. Submit reads the adapter's selection and passes a MealType to vm.confirm.
 */
package com.raldenex.pos.module.order.makeOrder.orderType

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldenex.baselib.http.onResponse
import com.raldenex.baselib.mvvm.BaseVMFragment
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.setCommonEmptyView
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.databinding.FragmentSendMealToDeskBinding
import com.raldenex.pos.module.order.model.MealTypeEnum
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MealToDeskFragment : BaseVMFragment<OrderTypeViewModel, FragmentSendMealToDeskBinding>(FragmentSendMealToDeskBinding::inflate) {

    val mShopDeskAdapter: ShopDeskAdapter by lazy { ShopDeskAdapter() }
    /**
     * activityViewModels returns the instance held by the hosting activity, so the desk list and
     * selection are shared with other fragments of that activity that use it.
     */
    private val vm: OrderTypeViewModel by activityViewModels()
    val mAreaFilterAdapter: DeskAreaFilterAdapter by lazy { DeskAreaFilterAdapter() }

    override fun initView(view: View) {
        super.initView(view)

        mBinding.rvDesk.layoutManager = GridLayoutManager(context, 4)
        mBinding.rvDesk.adapter = mShopDeskAdapter
        mShopDeskAdapter.setCommonEmptyView("当前门店尚未配置桌台信息")

        // Clicks do not mark the adapter directly; routing them through the view model lets the
        // mSelectedDesk observer update the highlight and texts in one place.
        mShopDeskAdapter.setOnItemClickListener { _, _, position ->
            vm.selectDesk(mShopDeskAdapter.getItem(position))
        }

        // This only sets the initial label; the observer registered in initDataObserver rewrites
        // it on every selection change.
        mBinding.tvSelectedDesk.text = if (vm.mSelectedDesk.value == null) {
            "已选桌号: 请选择桌号"
        } else {
            "已选桌号" + vm.mSelectedDesk.value?.name
        }

        vm.queryDeskList()
    }

    override fun reLoad() {
        super.reLoad()
        vm.queryDeskList()
    }

    /**
     * Only a failure of queryDeskList triggers the error callback; other method names get the base
     * handling alone.
     */
    override fun onExceptionCaught(state: State) {
        super.onExceptionCaught(state)
        when (state.methodName) {
            "queryDeskList" -> showErrorCallback(state.msg)
            else -> {}
        }
    }

    override fun initEvent() {
        super.initEvent()

        mBinding.tvSubmit.setCheckedClickListener {
            // The adapter's mSelectedDesk is kept in step with vm.mSelectedDesk by the observer; a
            // null desk yields an empty string and the toast.
            val deskNumber = mShopDeskAdapter.mSelectedDesk?.name ?: ""
            if (deskNumber.isEmpty()) {
                showToast("请选择桌号")
                return@setCheckedClickListener
            }

            val mealType = MealType(deskNumber, MealTypeEnum.MEAL_TO_DESK.code)
            vm.confirm(mealType)
        }

        mBinding.tvArea.setCheckedClickListener { mBinding.rvFilter.show() }
    }

    override fun initDataObserver() {
        vm.mDeskListData.observe(this) { response ->
            response.onResponse(vm.loadState, {
                // A null or empty result returns early, leaving the adapter list and the area
                // filter as they were.
                if (response.result.isNullOrEmpty()) return@onResponse

                mShopDeskAdapter.setList(response.result?.filter { item ->
                    item.status == true
                })

                mBinding.tvArea.show()
                mBinding.tvArea.show()
                mBinding.rvFilter.layoutManager = LinearLayoutManager(requireContext())
                mBinding.rvFilter.adapter = mAreaFilterAdapter

                // Index 0 is the all-areas entry, followed by distinct area names in first-seen
                // order, e.g. areas [A, B, A] give [all, A, B].
                val mDataArea = mutableListOf("全部")
                mDataArea.addAll((response.result?.map { it.areaCnName }?.toSet() ?: setOf()).toList())
                mAreaFilterAdapter.setList(mDataArea)
                // The listener captures this response and is set again on each emission; position
                // 0 re-shows every active desk, and any other position filters by that area.
                mAreaFilterAdapter.setOnItemClickListener { _, _, position ->
                    val currentArea = mAreaFilterAdapter.getItem(position)
                    val filterData = if (position == 0) {
                        response.result?.filter { item -> item.status == true }
                    } else {
                        response.result?.filter { item -> item.areaCnName == currentArea && item.status == true }
                    }
                    mBinding.tvArea.text = "$currentArea"
                    mBinding.tvArea.text = "$currentArea"
                    mShopDeskAdapter.setList(filterData)
                    mBinding.rvFilter.gone()
                }

            })
        }
        vm.mSelectedDesk.observe(this) {
            mBinding.tvSelectedDesk.text = "已选桌号: ${it?.name ?: "请选择桌号"}"
            // With desk A3 selected, the button reads the confirm label followed by (A3), each
            // part in its own colour span; with no desk, only the label.
            val deskNumber = if (it == null) "" else "(" + it.name + ")"
            val builder = SpannableStringBuilder()
            val greenSpan = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
            val start = builder.length
            builder.append("确定")
            builder.setSpan(greenSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val redSpan = ForegroundColorSpan(Color.parseColor("#FF22DD"))
            val start2 = builder.length
            builder.append(deskNumber)
            builder.setSpan(redSpan, start2, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            mBinding.tvSubmit.text = SpannedString(builder)

            // Both positions are read before the selection is replaced, so the previously and
            // newly selected cells are both redrawn.
            val oldIndex = mShopDeskAdapter.getItemPosition(mShopDeskAdapter.mSelectedDesk)
            val newIndex = mShopDeskAdapter.getItemPosition(it)
            mShopDeskAdapter.mSelectedDesk = it
            mShopDeskAdapter.notifyItemChanged(oldIndex)
            mShopDeskAdapter.notifyItemChanged(newIndex)
        }
    }

    override fun onResume() {
        super.onResume()

        //如果当前的订单类型不是送餐到桌，则清空选择的桌台信息
        if (vm.mealType?.code != MealTypeEnum.MEAL_TO_DESK.code) {
            vm.selectDesk(null)
            return
        }

        // On returning to this order type, the selection is restored by matching a desk name
        // against vm.mealType.number in the loaded list; with no list or no match, it stays
        // unchanged.
        vm.mDeskListData.value?.result?.firstOrNull { it.name == vm.mealType?.number }?.let { vm.selectDesk(it) }

    }
}
