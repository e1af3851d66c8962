/*
 * Shows a dialog where the user picks the components of a package product, either for a normal
 * cart add or for redeeming a group-buy activity (argument type 3). Arguments from newInstance are
 * read in initView, and a Gson deep copy of the CartItem is handed to PackageSpuViewModel. The
 * view model then drives the screen through flows and LiveData observed in initObservers. Clicks
 * in the group list go through initAdapter's handlers, which look the product up in appViewModel's
 * product list and either change the selection in the view model or open a PackageSpuDetailDF.
 * Only one detail dialog may be open at a time, and clicks closer together than 500 ms are
 * ignored.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.databinding.DfAttributeBinding
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.GroupTypeEnum
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.SaleStatusEnum
import com.raldenex.pos.module.order.model.findProductById
import com.raldenex.pos.module.order.model.getAttr
import com.raldenex.pos.module.order.model.getFullName
import com.raldenex.pos.module.order.model.getItemTotalPrice
import com.raldenex.pos.module.order.model.toCartItem
import com.raldenex.pos.module.order.orderDetail.LabelAdapter
import com.raldenex.pos.module.order.orderDetail.ModifyAmountDF
import com.raldenex.pos.module.order.orderDetail.packageSpu.packageDetail.PackageSpuDetailDF
import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum
import com.raldenex.pos.module.order.shopActivity.fullfil.FulfilLimit
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import logcat.logcat

@AndroidEntryPoint
class PackageSpuDF :
    BaseDialogFragment<DfAttributeBinding>(PackageSpuDFClosure, true) {

    /**
     * Holds the last PackageSpuDetailDF shown, so isAbleToDetailPage can tell whether it is still
     * added without keeping a dismissed dialog alive.
     */
    private var detailDfWeakReference: WeakReference<PackageSpuDetailDF>? = null

    companion object {
        const val ARG_CART_ITEM = "arg_cart_item"
        const val ARG_TYPE = "arg_type"
        const val ARG_NUM = "arg_num"
        const val ARG_SHOP_ACTIVITY_NAME = "ARG_SHOP_ACTIVITY_NAME"
        const val ARG_SHOP_ACTIVITY_PLATFORM = "ARG_SHOP_ACTIVITY_PLATFORM"

        fun newInstance(
            type: Int,
            cartItem: CartItem,
            count: Int,
            activityName: String? = null,
            platform: String? = null,
            fulfilLimit: FulfilLimit = FulfilLimit(),
        ): PackageSpuDF {
            return PackageSpuDF().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_CART_ITEM, cartItem)
                    putInt(ARG_TYPE, type)
                    putInt(ARG_NUM, count)
                    putString(ARG_SHOP_ACTIVITY_NAME, activityName)
                    putString(ARG_SHOP_ACTIVITY_PLATFORM, platform)
                    // This key is written as a literal, so it must stay identical to the one read
                    // in the tvSubmit handler.
                    putSerializable("arg_fulfil_limit", fulfilLimit)
                }
            }
        }
    }

    /**
     * Receives this fragment, and its click callbacks are set in initAdapter before it is attached
     * to rvAttribute in initView.
     */
    private val mAdapter = PackageSpuAdapter(this)
    val mViewModel: PackageSpuViewModel by createViewModelLazy(
        PackageSpuViewModel::class,
        PackageSpuDFSpecialInlinedActivityViewModelsDefaultClosure(this),
        factoryProducer = PackageSpuDFSpecialInlinedActivityViewModelsDefaultClosure2(this)
    )

    /**
     * Runs after the dialog dismisses itself because the view model emitted true on toBack.
     */
    var onSubmitListener: () -> Unit = PackageSpuDFOnSubmitListenerClosure

    override fun initView() {
        super.initView()
        // Without a CartItem argument, initView stops here, leaving the view model uninitialised
        // and the list empty.
        val cartItem =
            arguments?.getSerializable(ARG_CART_ITEM) as CartItem? ?: return
        // The elvis fallback applies only when arguments is null; a missing ARG_TYPE key makes
        // getInt return 0, not 2. The same holds for num.
        val type = arguments?.getInt(ARG_TYPE) ?: 2
        val shopActivityName = arguments?.getString(ARG_SHOP_ACTIVITY_NAME)
        val num = arguments?.getInt(ARG_NUM) ?: 0
        mBinding.apply {

            initAdapter()
            rvAttribute.apply {
                layoutManager = LinearLayoutManager(this@PackageSpuDF.context)
                adapter = mAdapter
            }
            cartItem.productInfo.labelDtoList?.let {
                rvLabel.adapter = mLabelAdapter
                rvLabel.layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL, false
                )
                mLabelAdapter.setList(it)
            }
            // Type 3 is the activity-redemption layout, with a redeem count, activity name and
            // platform badge. Every other type shows the normal product header with a quantity
            // selector capped at 10000.
            if (type == 3) {
                groupActivity.show()
                groupNormal.gone()
                tvHeadTotal.text = "本次核销${num}张"
                tvProductName1.text = "兑换套餐: ${cartItem.orderDetailInfo.getFullName()}"
                tvActivityName.text = shopActivityName ?: ""
                val activityPlatform = arguments?.getSerializable(ARG_SHOP_ACTIVITY_PLATFORM)
                        as GroupBuyPlatformEnum
                tvPlatformName.text = activityPlatform.singleTitle
                tvPlatformName.setBackgroundColor(activityPlatform.bgColor)

            } else {
                tvProductName.text = cartItem.orderDetailInfo.getFullName()
                groupActivity.gone()
                groupNormal.show()
                numberSelectorView.setMaxNum(10000)
            }
            // The quantity selector is hidden for shop-activity goods, whatever the type.
            numberSelectorView.isVisible = cartItem.isShopActivityGoods().not()
            val cartItemWithState = cartItem
            // The JSON round trip builds a new object graph, so changes the view model makes do
            // not reach the CartItem object held by the caller.
            val cartItemCopy =
                Gson().fromJson(Gson().toJson(cartItemWithState), CartItem::class.java)
            mViewModel.initData(cartItemCopy, type, num)
        }
    }


    override fun initEvent() {
        super.initEvent()
        mBinding.apply {
            numberSelectorView.apply {
                // Plus and minus step the view model's current StateFlow value by one, and any
                // range check is left to setNumberInputViewNum.
                setOnPlusClicked {
                    mViewModel.setNumberInputViewNum(mViewModel.numberInputAmount.value + 1)
                }
                setOnMinusClicked {
                    mViewModel.setNumberInputViewNum(mViewModel.numberInputAmount.value - 1)
                }
                setOnNumberClicked {
                    ModifyAmountDF
                        .newInstance(it, PackageSpuDFInitEventClosure1x1x3x1(this@PackageSpuDF))
                        .show(childFragmentManager)
                }
            }
            tvBottomCancel.setOnClickListener {
                // Outside activity mode, cancel closes at once. In activity mode a confirmation
                // alert appears: its left button closes only the alert, and the right button runs
                // the fragment-bound closure.
                if (!mViewModel.isFromActivity()) {
                    dismissAllowingStateLoss()
                } else {
                    CommonAlertDialogFragment()
                    val fragment = CommonAlertDialogFragment()
                    fragment.show(childFragmentManager)
                    fragment.setTitle("取消核销")
                    fragment.setDesc("取消后将清空本次的所有选择")
                    fragment.setLeftText("继续核销")
                    fragment.setRightText("确认取消")
                    fragment.setDialogOnClick({
                        fragment.dismissAllowingStateLoss()
                    }, PackageSpuDFInitEventClosure1x2x1x1x2(this@PackageSpuDF))
                }
            }
            tvCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }

            tvBottomCur.setOnClickListener {
                // Confirms the current choice for one package only.
                mViewModel.submitData(1)
            }
            tvBottomRes.setOnClickListener {
                // Applies the current choice to every package not yet chosen. For example, with 5
                // activity packages and 2 already added, 3 are submitted.
                mViewModel.submitData(mViewModel.getActivitySkuCount() - mViewModel.getCartItemsToAddTotalCount())
            }
            tvSubmit.setOnClickListener {
                val type = arguments?.getInt(ARG_TYPE) ?: 1
                val fulfilLimit =
                    arguments?.getSerializable("arg_fulfil_limit") as? FulfilLimit ?: FulfilLimit()
                // A missing or wrongly typed fulfil-limit argument falls back to a default
                // FulfilLimit.
                mViewModel.addItemToCart(type, fulfilLimit)
            }
            tvActivityReset.setOnClickListener {
                mViewModel.resetData()
            }
            tvReset.setOnClickListener {
                mViewModel.resetData()
            }
            // An empty listener makes the bottom bar clickable, so taps on it are consumed rather
            // than passed to views underneath.
            clBottom.setOnClickListener {  }
        }
    }

    override fun initObservers() {
        super.initObservers()
        mBinding.apply {
            // On each cartItemsToAdd change the activity captions are rebuilt. With 2 of 5 added,
            // the labels read 3/5 and 3 remaining. The "remaining" button is hidden when 1 or
            // fewer are left, because it would then do the same as confirming the current one.
            mViewModel.cartItemsToAdd.collectIn {
                val totalCount = mViewModel.getCartItemsToAddTotalCount()
                val res = mViewModel.getActivitySkuCount() - totalCount
                tvBottomCur.text = "确定第${totalCount + 1}份套餐选择 (${totalCount + 1}/${mViewModel.getActivitySkuCount()})"
                tvBottomRes.text = "剩余${res}份套餐统一使用此选择"
                tvBottomRes.isGone = res <= 1
                tvHeadCur.text = "(第${totalCount + 1}份/共${mViewModel.getActivitySkuCount()}份)"

                // Once every activity package has a choice (for example 5 of 5), the whole list is
                // sent to the cart.
                if (totalCount == mViewModel.getActivitySkuCount()) {
                    mViewModel.addListToCart()
                }
            }
            // Group items come as LiveData bound to viewLifecycleOwner and replace the adapter's
            // whole list.
            mViewModel.mGroupItems.observe(viewLifecycleOwner) {
                mAdapter.setList(it)
            }
            mViewModel.toBack.collectIn {
                if (it) {
                    // The dialog is dismissed before the submit listener runs.
                    dismissAllowingStateLoss()
                    onSubmitListener()
                }
            }
            mViewModel.numberInputAmount.collectIn { num ->
                PackageSpuDFInitObserversClosure1x4(mBinding).invoke(num)
            }
            // A null cart item is skipped, and the last rendered state stays on screen.
            mViewModel.cartItem.collectIn { cartItem ->
                cartItem ?: return@collectIn
                mLabelAdapter.setList(cartItem.productInfo.labelDtoList)
                val orderDetailInfo = cartItem.orderDetailInfo
                // Shows the unit price as the item total divided by skuCount, formatted by keep2.
                // For example, a total of 30 with skuCount 2 shows ¥15 at two decimals.
                tvPrice.text = "¥${(orderDetailInfo.getItemTotalPrice() / orderDetailInfo.skuCount).keep2()}"
                tvProductName.text = orderDetailInfo.getFullName()
                // Each attribute becomes "num × name/" or "num × name(attrs)/". The no-argument
                // getAttrStr is shown in brackets only when getAttrStr(false) is non-empty. The
                // pieces are concatenated and the trailing slash dropped; an empty list gives an
                // empty string.
                val str = orderDetailInfo.attrs.map {
                    val attrStr = it.packageAttrs?.getAttrStr(false)

                    val item = if (attrStr.isNullOrEmpty()) {
                        "${it.num} × ${it.getFullName()}/"
                    } else {
                        "${it.num} × ${it.getFullName()}(${it.packageAttrs?.getAttrStr()})/"
                    }
                    item
                }.fold("") { acc, str -> acc + str }
                tvDetails.text = str.dropLast(1)
                cartItem.productInfo.numLimit?.let {
                    tvLimit.show()
                    tvLimit.text = "每单限购${it}份"
                }
            }
            mViewModel.toInvalidAttrs.collectIn {
                // The confirm dialog is shown only when the event carries both a group item and a
                // product.
                val groupItem = it.groupItem ?: return@collectIn
                val product = it.product ?: return@collectIn
                PackageInvalidConfirmDF().apply {
                    title = "无法下单"
                    content = it.desc
                    confirm = "确认，立即选择"
                    confirmListener = PackageSpuDFInitObserversClosure1x6x1x1(this@PackageSpuDF, it, this)
                }.show(childFragmentManager)
            }
        }

    }

    /**
     * Created lazily because it is used both in initView, when labels exist, and on every cartItem
     * emission.
     */
    private val mLabelAdapter: LabelAdapter by lazy(PackageSpuDFMLabelAdapterClosure2)

    private fun initAdapter() {
        mAdapter.apply {
            // Every handler resolves the product by attrId from the app-wide product list and
            // ignores the click when the list or the product is missing.
            setOnClickDetailFun { detailItem, groupItem, position ->
                val product =
                    appViewModel.mProductInfoList.value?.findProductById(detailItem.attrId) ?: return@setOnClickDetailFun
                onClickAttr(detailItem, groupItem, product, position)
            }
            setOnClickDetailDeleteFun { detailItem, _, _ ->
                mViewModel.deletePkgAttr(detailItem, true)
            }
            // Sold-out items and fixed groups ignore taps. An item with non-zero itemStatus is
            // ignored in optional or SKU groups or when shown more than once. At exactly one, it
            // is removed, unless the selector's own group is optional and itemStatus is not 1.
            setOnClickSelectorRootFun { selectorItem, groupItem, _ ->
                val product =
                    appViewModel.mProductInfoList.value?.findProductById(selectorItem.attrId) ?: return@setOnClickSelectorRootFun
                val cartItem = product.toCartItem()
                if (selectorItem.saleStatus == SaleStatusEnum.SALE_OUT) {
                    return@setOnClickSelectorRootFun
                }
                if (groupItem.groupTypeEnum == GroupTypeEnum.FIXED) {
                    return@setOnClickSelectorRootFun
                }
                if (selectorItem.itemStatus != 0) {
                    if (groupItem.groupTypeEnum == GroupTypeEnum.OPTIONAL) {
                        return@setOnClickSelectorRootFun
                    }
                    if (groupItem.isSku) {
                        return@setOnClickSelectorRootFun
                    }
                    if (selectorItem.showNum > 1) {
                        return@setOnClickSelectorRootFun
                    }
                    // 只有1份时 点击取消该属性
                    if (selectorItem.showNum == 1) {
                        if (selectorItem.groupTypeEnum == GroupTypeEnum.OPTIONAL &&
                            selectorItem.itemStatus != 1
                        ) {
                            return@setOnClickSelectorRootFun
                        }
                        mViewModel.deletePkgAttr(cartItem.productInfo.getAttr(selectorItem))
                        return@setOnClickSelectorRootFun
                    }
                }
                // An unselected item with attributes opens the detail page to pick them. Otherwise
                // one unit of its attribute is added directly.
                if (selectorItem.showNum == 0 && selectorItem.hasAttributes()) {
                    toNewDetailPage(cartItem, selectorItem)
                } else {
                    val attr = cartItem.productInfo.getAttr(selectorItem)
                    mViewModel.addPkgAttr(attr)
                }
            }
            // Minus always removes one attribute built from the product, without opening any page.
            setOnClickSelectorMinusFun { selectorItem, _, _ ->
                val product =
                    appViewModel.mProductInfoList.value?.findProductById(selectorItem.attrId) ?: return@setOnClickSelectorMinusFun
                val cartItem = product.toCartItem()
                val attr = cartItem.productInfo.getAttr(selectorItem)
                mViewModel.deletePkgAttr(attr)

            }
            setOnClickSelectorPlusFun { selectorItem, _, _ ->
                val product =
                    appViewModel.mProductInfoList.value?.findProductById(selectorItem.attrId) ?: return@setOnClickSelectorPlusFun
                val cartItem = product.toCartItem()
                // Plus opens the detail page when the item has attributes, so each added unit gets
                // its own choice.
                if (selectorItem.hasAttributes()) {
                    toNewDetailPage(cartItem, selectorItem)
                } else {
                    // 单规格
                    val attr = cartItem.productInfo.getAttr(selectorItem)
                    mViewModel.addPkgAttr(attr)
                }
            }
        }
    }

    /**
     * Marks the tapped attribute for editing at its adapter position. It passes both the original
     * and a one-unit copy priced at the product's base price to the detail dialog. Fixed groups
     * get single selection and the others multiple.
     */
    internal fun onClickAttr(
        item: OrderDetailDto.OrderDetailAttr,
        groupItem: PackageSpuGroupItem,
        product: ProductDto,
        position: Int,
    ) {
        if (!isAbleToDetailPage()) return
        item.isToEdit = true
        item.editPosition = position

        val cloneItem = OrderDetailDto.OrderDetailAttr(
            attrId = item.attrId,
            num = 1,
            price = product.basePrice,
            attrType = item.attrType,
            groupId = 0,
            attributeName = item.attributeName,
            spuId = product.productId,
            skuName = item.skuName,
            groupName = groupItem.groupName,
            packageAttrs = item.packageAttrs,
            addCount = item.addCount,
            selectType =
            if (groupItem.groupTypeEnum == GroupTypeEnum.FIXED) {
                SelectTypeEnum.SELECT_SINGLE
            } else {
                SelectTypeEnum.SELECT_MUL
            },
        )
        PackageSpuDetailDF.newInstance(item, cloneItem).also {
            detailDfWeakReference = WeakReference(it)
        }.show(childFragmentManager)
    }

    /**
     * Opens the detail dialog for a new attribute built from the selector item, subject to the
     * same debounce and single-dialog check as onClickAttr.
     */
    private fun toNewDetailPage(
        cartItem: CartItem,
        selectorItem: PackageSpuSelectorItem
    ) {
        if (!isAbleToDetailPage()) return
        val attr = cartItem.productInfo.getAttr(selectorItem)
        PackageSpuDetailDF.newInstance(attr).also {
            detailDfWeakReference = WeakReference(it)
        }.show(childFragmentManager)
    }

    /**
     * Starts at construction time, so taps within 500 ms of the fragment being created are also
     * treated as too fast.
     */
    private var lastClickMillis = System.currentTimeMillis()
    private val checkClickSpan = 500

    /**
     * 选择详情页面是否已经显示，如果已经显示，则不能再显示一个详情页面
     * */
    private fun isAbleToDetailPage(): Boolean {
        // 防止快速点击
        val currentTime = System.currentTimeMillis()
        // A tap within 500 ms of the last accepted one is refused without updating the timestamp.
        if (currentTime - lastClickMillis < checkClickSpan) {
            logcat { "click in span" }
            return false
        }
        // The timestamp moves forward even when the check below then refuses because a detail
        // dialog is still open.
        lastClickMillis = currentTime
        val isDetailOn = detailDfWeakReference?.get()?.isAdded
        logcat { "toNewDetail:isDetailOn:$isDetailOn" }
        // Allows opening when no detail dialog was shown, it has been collected, or it is no
        // longer added.
        return isDetailOn != true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal (cancel, submit or back) and calls the view model's onCleared
        // directly.
        mViewModel.onCleared()
    }
}
