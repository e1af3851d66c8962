/*
 * Shows a dialog for choosing the attributes of one cart item and adding it to the cart. For
 * source type 3 it instead shows an activity layout where a given number of portions are confirmed
 * one at a time. newInstance packs every input into the arguments Bundle, and initView, initEvent
 * and initObservers each read them back. initView hands SpuViewModel a copy of the item. The
 * buttons call view model methods, and initObservers renders the view model's flows back into the
 * views. When toBack emits true, the dialog closes and runs onSubmitListener.
 */
package com.raldenex.pos.module.order.orderDetail.spu

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.databinding.DfAttributeBinding
import com.raldenex.pos.module.order.model.AttrType
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.getFullName
import com.raldenex.pos.module.order.orderDetail.LabelAdapter
import com.raldenex.pos.module.order.orderDetail.ModifyAmountDF
import com.raldenex.pos.module.order.shopActivity.fullfil.FulfilLimit
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpuDF : BaseDialogFragment<DfAttributeBinding>(SpuDFClosure, true) {
    val mViewModel: SpuViewModel by createViewModelLazy(
        SpuViewModel::class,
        SpuDFSpecialInlinedActivityViewModelsDefaultClosure(this),
        factoryProducer = SpuDFSpecialInlinedActivityViewModelsDefaultClosure2(this)
    )
    /**
     * Assigned in initView and used by the mGroupItems observer, so initView has to run before
     * group items are delivered.
     */
    private lateinit var mAdapter: SpuAdapter

    /**
     * Called after a successful submit, then replaced in the toBack observer so that a repeated
     * true emission does not call the caller's callback twice.
     */
    var onSubmitListener: () -> Unit = SpuDFOnSubmitListenerClosure

    private val mLabelAdapter: LabelAdapter by lazy(SpuDFMLabelAdapterClosure2)

    override fun initView() {
        super.initView()
        // With no cart item in the arguments, initView stops here and the views are left
        // unconfigured.
        val cartItem = arguments?.getSerializable(ARG_CART_ITEM) as CartItem? ?: return
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when
        // arguments itself is null.
        val type = arguments?.getInt(ARG_SOURCE) ?: 1
        val count = arguments?.getInt(ARG_COUNT) ?: 1
        val shopActivityName = arguments?.getString(ARG_SHOP_ACTIVITY_NAME)
        val isGroup = arguments?.getBoolean(ARG_IS_GROUP) ?: false
        val mBinding = this.mBinding

        mBinding.rvAttribute.layoutManager =
            LinearLayoutManager(context)
        mAdapter = SpuAdapter(this, isGroup)
        mBinding.rvAttribute.adapter = mAdapter

        mBinding.rvLabel.adapter = mLabelAdapter
        mBinding.rvLabel.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL, false
        )

        // Type 3 shows the activity group with the redeem count and platform badge; every other
        // type shows the normal group with the product name.
        if (type == 3) {
            mBinding.groupActivity.show()
            mBinding.groupNormal.gone()
            mBinding.tvHeadTotal.text = "本次核销${count}张"
            mBinding.tvProductName1.text = "兑换商品: ${cartItem.orderDetailInfo.getFullName()}"
            mBinding.tvActivityName.text = shopActivityName.orEmpty()
            // The cast is not a safe cast, so callers must pass a non-null platformEnum to
            // newInstance whenever type is 3.
            val platformEnum =
                arguments?.getSerializable(ARG_SHOP_ACTIVITY_PLATFORM) as GroupBuyPlatformEnum
            mBinding.tvPlatformName.text = platformEnum.singleTitle
            mBinding.tvPlatformName.setBackgroundColor(platformEnum.bgColor)
        } else {
            mBinding.groupNormal.show()
            mBinding.groupActivity.gone()
            mBinding.tvProductName.text = cartItem.orderDetailInfo.spuName
            mBinding.numberSelectorView.setMaxNum(10000)
        }
        // Comparing with true treats a null result as false, so the number selector stays visible
        // unless the item is known to be shop-activity goods.
        mBinding.numberSelectorView.visibility =
            if (cartItem.isShopActivityGoods() == true) View.GONE else View.VISIBLE

        // The Gson round trip builds a separate CartItem, so changes made in the view model do not
        // alter the object the caller passed in.
        mViewModel.initData(
            Gson().fromJson(Gson().toJson(cartItem), CartItem::class.java),
            type,
            count
        )
    }

    override fun initEvent() {
        super.initEvent()
        // A missing or mistyped fulfil limit falls back to a default FulfilLimit instead of
        // failing.
        val fulfilLimit = arguments?.getSerializable(ARG_FULFIL_LIMIT) as? FulfilLimit
            ?: FulfilLimit()
        val type = arguments?.getInt(ARG_SOURCE) ?: 1
        val cartItem = arguments?.getSerializable(ARG_CART_ITEM) as CartItem? ?: return
        val mBinding = this.mBinding
        // A chosen SKU name is appended in parentheses after the SPU name, and a null event
        // restores the plain name.
        LiveEventBus.get<String>("EVENT_CHOOSE_SKU")
            .observe(this) {
                if (it != null) {
                    mBinding.tvProductName.text =
                        "${cartItem.orderDetailInfo.spuName}(${it})"
                } else {
                    mBinding.tvProductName.text = cartItem.orderDetailInfo.spuName
                }
            }
        mBinding.numberSelectorView.apply {
            setOnPlusClicked {
                mViewModel.setNumberInputViewNum(
                    mViewModel.numberInputAmount.value + 1
                )
            }
            setOnMinusClicked {
                mViewModel.setNumberInputViewNum(
                    mViewModel.numberInputAmount.value - 1
                )
            }
            setOnNumberClicked {
                // Opens the amount editor with the currently shown number; the result goes through
                // the closure bound to this dialog.
                ModifyAmountDF.newInstance(it, SpuDFInitEventClosure1x2x3x1(this@SpuDF)).show(childFragmentManager)
            }
        }
        // Cancelling asks for confirmation first; the left button closes only the alert and keeps
        // the current selections.
        mBinding.tvBottomCancel.setOnClickListener {
            val stockEditDialogFragment = CommonAlertDialogFragment()
            stockEditDialogFragment.show(childFragmentManager)
            stockEditDialogFragment.setTitle("取消核销")
            stockEditDialogFragment.setDesc("取消后将清空本次的所有选择")
            stockEditDialogFragment.setLeftText("继续核销")
            stockEditDialogFragment.setRightText("确认取消")
            stockEditDialogFragment.setDialogOnClick(
                left = {
                    stockEditDialogFragment.dismissAllowingStateLoss()
                }, right = SpuDFInitEventClosure1x3x1x2(this)
            )
        }
        mBinding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvBottomCur.setOnClickListener {
            // Confirms exactly one portion with the current selection.
            mViewModel.submitData(1)
        }
        mBinding.tvBottomRes.setOnClickListener {
            // Applies the current selection to every remaining portion; for example, with 5
            // portions in total and 2 already chosen, this submits 3.
            mViewModel.submitData(mViewModel.getActivitySkuCount() - mViewModel.getCartItemsToAddTotalCount())
        }
        mBinding.tvSubmit.setOnClickListener {
            mViewModel.addItemToCart(type, fulfilLimit)
        }
        mBinding.tvActivityReset.setOnClickListener {
            mViewModel.resetData()
        }
        mBinding.tvReset.setOnClickListener {
            mViewModel.resetData()
        }
        // Swallows clicks on the bottom area
        mBinding.clBottom.setOnClickListener {

        }
    }

    override fun initObservers() {
        super.initObservers()
        val type = arguments?.getInt(ARG_SOURCE) ?: 1
        val mBinding = this.mBinding
        // Example: with 4 activity portions and n = 1 chosen, i = 2, the labels read 2/4, m = 3
        // and the bulk button is shown. It is hidden once m drops to 1, because then it would do
        // the same as the single confirm.
        mViewModel.cartItemsToAdd.collectIn {
            val n = mViewModel.getCartItemsToAddTotalCount()
            val m = mViewModel.getActivitySkuCount() - n
            val i = n + 1
            mBinding.tvBottomCur.text = "确定第${i}份商品选择 (${i}/${mViewModel.getActivitySkuCount()})"
            mBinding.tvBottomRes.text = "剩余${m}份商品统一使用此选择"
            mBinding.tvBottomRes.visibility = if (m > 1) View.VISIBLE else View.GONE
            mBinding.tvHeadCur.text = "(第${i}份/共${mViewModel.getActivitySkuCount()}份)"
            // After the last portion is chosen, the whole collected list is sent to the cart.
            if (n == mViewModel.getActivitySkuCount()) {
                mViewModel.addListToCart()
            }
        }
        mViewModel.cartItem.collectIn { cartItem ->
            cartItem ?: return@collectIn
            mLabelAdapter.setList(cartItem.productInfo.labelDtoList)
            val orderDetailInfo = cartItem.orderDetailInfo
            // The unit price is the line total divided by skuCount, for example 30 / 3 giving 10,
            // formatted by keep2.
            mBinding.tvPrice.text =
                "¥" + (orderDetailInfo.itemTotalPrice / (orderDetailInfo.skuCount * 1F)).keep2()
            mBinding.tvDetails.text = orderDetailInfo.attrs.getDetailData()
            // Type 4 never shows the purchase limit. For other types, the label is shown only when
            // numLimit is set and is not hidden again here.
            if (type != 4) {
                val s = cartItem.productInfo.numLimit
                if (s != null) {
                    mBinding.tvLimit.show()
                    mBinding.tvLimit.text =
                        "每单限购${s}份"
                }
            }
        }
        mViewModel.numberInputAmount.collectIn(
            action = SpuDFInitObserversClosure1x3(mBinding)
        )
        // Observed with viewLifecycleOwner, so updates stop when the dialog's view is destroyed.
        mViewModel.mGroupItems.observe(
            viewLifecycleOwner
        ) {
            mAdapter.setList(it)
        }
        mViewModel.toBack.collectIn {
            if (!it) return@collectIn
            dismissAllowingStateLoss()
            onSubmitListener()
            onSubmitListener = SpuDFInitObserversClosure1x5x1
        }
    }

    /**
     * Keeps only attributes without a SKU name. Practice attributes show just their name, and the
     * others show name × num. Each part ends with a slash, and dropLast removes the last one. For
     * example, a practice "Spicy" and an extra "Egg" with num 2 become "Spicy/Egg × 2", and an
     * empty list gives an empty string.
     */
    private fun List<OrderDetailDto.OrderDetailAttr>.getDetailData(): String {
        return this
            .filter { it.skuName.isNullOrEmpty() }
            .joinToString("") { attr ->
                if (attr.attrType == AttrType.Practice.value) {
                    "${attr.attributeName}/"
                } else {
                    "${attr.attributeName} × ${attr.num}/"
                }
            }.dropLast(1)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Calls the view model's onCleared directly on every dismissal rather than leaving it to
        // the owning ViewModelStore.
        mViewModel.onCleared()
    }

    companion object {
        const val ARG_CART_ITEM = "arg_cart_item"
        const val ARG_SOURCE = "arg_source"
        const val ARG_COUNT = "arg_count"
        const val ARG_FULFIL_LIMIT = "arg_fulfil_limit"
        const val ARG_SHOP_ACTIVITY_NAME = "ARG_SHOP_ACTIVITY_NAME"
        const val ARG_SHOP_ACTIVITY_PLATFORM = "ARG_SHOP_ACTIVITY_PLATFORM"
        const val ARG_IS_GROUP = "ARG_IS_GROUP"
        /**
         * Every value is stored under the ARG_ keys that initView, initEvent and initObservers
         * read back. The platform and activity name may be null, which is acceptable only when
         * type is not 3.
         */
        fun newInstance(
            type: Int,
            cartItem: CartItem,
            count: Int,
            shopActivityName: String? = null,
            platformEnum: GroupBuyPlatformEnum? = null,
            isGroup: Boolean = false,
            fulfilLimit: FulfilLimit = FulfilLimit()
        ) = SpuDF().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_CART_ITEM, cartItem)
                putInt(ARG_SOURCE, type)
                putInt(ARG_COUNT, count)
                putSerializable(ARG_FULFIL_LIMIT, fulfilLimit)
                putString(ARG_SHOP_ACTIVITY_NAME, shopActivityName)
                putSerializable(ARG_SHOP_ACTIVITY_PLATFORM, platformEnum)
                putBoolean(ARG_IS_GROUP, isGroup)
            }
        }
    }
}
