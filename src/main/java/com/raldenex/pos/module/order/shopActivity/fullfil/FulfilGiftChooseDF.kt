/*
 * A right-docked dialog where the user picks gift goods for the fulfil-gift activity passed in the
 * arguments. The activity's goods fill a two-column grid. Tapping a goods item either opens a spec
 * dialog (SpuDF or PackageSpuDF) that carries the limits, or adds a plain SKU straight to the view
 * model's repository as a temporary choice. The selected list observes vm.tempFulfillGiftGoods, so
 * any change to that flow redraws it. Confirm commits the temporary choices for the activity id.
 * Cancel, remove-all and destroying the fragment clear them.
 */
package com.raldenex.pos.module.order.shopActivity.fullfil

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.databinding.FulfilGiftChooseViewBinding
import com.raldenex.pos.module.order.model.FulfillGiftActivityModel
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.module.order.model.hasAttrList
import com.raldenex.pos.module.order.model.toCartItem
import com.raldenex.pos.module.order.orderDetail.packageSpu.PackageSpuDF
import com.raldenex.pos.module.order.orderDetail.spu.SpuDF
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class FulfilGiftChooseDF :
    BaseDialogFragment<FulfilGiftChooseViewBinding>(FulfilGiftChooseViewBinding::inflate, true) {
    private val vm: FulfilChooseViewModel by viewModels()

    private val fulfilCardAdapter: FulfilCardAdapter by lazy { FulfilCardAdapter() }
    private val fulfilSelectedAdapter: FulfilSelectedAdapter by lazy { FulfilSelectedAdapter() }
    /**
     * The activity is read lazily from the arguments under ARG_ACTIVITY. The fragment must be
     * created with that serializable argument, or the first access throws.
     */
    private val fulfillGiftActivity: FulfillGiftActivityModel by lazy { requireArguments().getSerializable(ARG_ACTIVITY) as FulfillGiftActivityModel }

    companion object {
        const val ARG_ACTIVITY = "ARG_ACTIVITY"
    }

    override fun initView() {
        super.initView()
        initRvGoods()
        initRvSelected()
    }

    override fun initObservers() {
        logcat { "fullfillActivity:$fulfillGiftActivity" }
        logcat { "goodsList:${fulfillGiftActivity}.goodsList" }
        fulfilCardAdapter.setList(fulfillGiftActivity.goodsList)
        // A null giveCountLimit is passed through, and setTvMode then shows the unlimited wording.
        setTvMode(fulfillGiftActivity.activityDto.giveCountLimit)
        // The lower list only mirrors the view model's temporary selection. Adds and removals go
        // through the view model, never straight to this adapter.
        vm.tempFulfillGiftGoods.collectIn {
            logcat { "tempFulfillGiftGoods collect $it" }
            fulfilSelectedAdapter.setList(it)
        }
    }

    override fun initData() {
        vm.initSelectedGoods()
    }

    override fun initEvent() {
        super.initEvent()
        fulfilCardAdapter.setOnItemCheckedClickListener { _, item ->
            val goods = item.goods
            val ext = item.ext
            // Per-goods limit, activity-wide limit, remaining stock and the attribute discount
            // flag are bundled here. Each missing number falls back to Int.MAX_VALUE, and the flag
            // defaults to false.
            val fulfilLimit = FulfilLimit(
                ext?.giveCountLimit ?: Integer.MAX_VALUE,
                fulfillGiftActivity.activityDto.giveCountLimit ?: Int.MAX_VALUE,
                item.ext?.surplusStock ?: Int.MAX_VALUE,
                fulfillGiftActivity.activityDto.attrEnjoyDiscountFlag ?: false
            )
            // The cart item is tagged with the activity type, id and condition value, so the gift
            // is attributed to this activity.
            val cartItem = goods.toCartItem().apply {
                this.orderDetailInfo.activityType = DiscountTypeEnum.FULFIL_GIFT.value
                this.orderDetailInfo.activityId = fulfillGiftActivity.activityDto.activityId
                this.orderDetailInfo.ext.conditionValue = fulfillGiftActivity.activityDto.conditionValue
            }
            when (goods.productEnum) {
                ProductEnum.SPU -> {
                    val skuList = goods.skuList
                    when {
                        // An SPU with neither attributes nor SKUs matches no branch, so tapping it
                        // does nothing.
                        goods.hasAttrList() || !skuList.isNullOrEmpty() -> {
                            // 跳至加注
                            SpuDF.newInstance(4, cartItem, 1, fulfilLimit = fulfilLimit).show(childFragmentManager)
                        }
                    }
                }
                ProductEnum.SKU -> {
                    when {
                        goods.hasAttrList() -> {
                            SpuDF.newInstance(4, cartItem, 1, fulfilLimit = fulfilLimit).show(childFragmentManager)
                        }
                        else -> {
                            // A SKU without attributes needs no spec choice, so one unit is added
                            // straight away under the same limits.
                            vm.fulfillGiftRepo.addTempFulfillGiftGoods(cartItem, 1, fulfilLimit)
                        }
                    }
                }
                ProductEnum.PACKAGE_SPU -> {
                    PackageSpuDF.newInstance(
                        4,
                        cartItem,
                        1,
                        fulfilLimit = fulfilLimit
                    ).show(childFragmentManager)
                }
                else -> {}
            }

        }

        mBinding.tvConfirm.setCheckedClickListener {
            // Confirmation runs before dismissal. dismissAllowingStateLoss lets the dialog close
            // even after its state has been saved.
            vm.confirmSelectFulfillGiftGoods(fulfillGiftActivity.activityDto.activityId)
            this.dismissAllowingStateLoss()
        }
        mBinding.tvCancel.setCheckedClickListener {
            vm.cancelSelectFulfillGiftGoods()
            this.dismissAllowingStateLoss()
        }
        mBinding.btnRemoveAll.setCheckedClickListener {
            // Remove-all reuses the cancel path but keeps the dialog open for a new choice.
            vm.cancelSelectFulfillGiftGoods()
        }
    }

    /**
     * The window is 360dp wide, full height and docked to the end edge, so it behaves like a side
     * drawer.
     */
    override fun setWindowParams() {
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.width = dp2px(360)
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.END
            window.attributes = attributes

        }
    }

    private fun initRvGoods() {
        mBinding.rvGoodsCard.apply {
            addItemDecoration(GridLayoutDecoration(2, dp2px(17),dp2px(16)))
            adapter = fulfilCardAdapter
        }
    }

    private fun initRvSelected() {
        mBinding.rvSelected.apply {
            addItemDecoration(LinearLayoutDecoration(dp2px(20)))
            fulfilSelectedAdapter.addChildClickViewIds(R.id.btnCancel)
            // Only the btnCancel child view is registered, and it removes the single selected item
            // at that adapter position.
            fulfilSelectedAdapter.setOnItemChildCheckedClickListener { position, item, view ->
                if (view.id == R.id.btnCancel) {
                    vm.cancelSingleFulfillGiftGoods(position)
                }
            }
            adapter = fulfilSelectedAdapter
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The temporary selection is cleared whenever the fragment is destroyed, including after
        // confirm has already committed it.
        vm.cancelSelectFulfillGiftGoods()
    }

    private fun setTvMode(count: Int?) {
        // A null count gives "任选不限份", which has no digits, so the regex below finds nothing and no
        // colour is applied.
        val countStr = count ?: "不限"
        val textStr = "任选${countStr}份"
        val spannable = SpannableString(textStr)
        // Example: count 3 gives "任选3份". The match range is 2..2, so the span covers indices 2 to
        // 3 and only the digit turns red.
        val countPart = Regex("\\d+").find(textStr)
        if (countPart != null) {
            val start = countPart.range.first
            val end = countPart.range.last + 1
            spannable.setSpan(ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mBinding.tvMode.text = spannable
    }

}
