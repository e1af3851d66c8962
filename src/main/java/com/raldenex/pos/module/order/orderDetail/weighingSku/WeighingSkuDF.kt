/*
 * Sells a weighed cart item through a dialog. The weight comes either from a connected scale or
 * from typed input, and the view model turns it, any tare and any packing materials into prices
 * before the item is added to the cart. newInstance stores a Gson round-trip copy of the cart
 * item, plus optional activity details, in the arguments. initView then calls mViewModel.initData
 * before reading the unit, price and visibility flags. Scale readings arrive through a
 * WeighManager callback registered in onResume, are converted from kilograms to the goods unit and
 * written into the number input view, whose content listener passes the weight to the view model.
 * confirm validates the weight, adds to the cart, fires onSubmitListener once and dismisses, and
 * onDismiss clears the view model and unregisters the callback.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dot
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.R
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.databinding.DfWeighingSkuBinding
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.SaleStatusEnum
import com.raldenex.pos.module.order.model.WeighUnitEnum
import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum
import com.raldenex.pos.module.order.orderDetail.spu.SpuAttrSelectorAdapter
import com.raldenex.pos.weigh.MultiWeighCallback
import com.raldenex.pos.weigh.WeighManager
import com.raldenex.pos.weigh.WeighStatus
import com.raldenex.pos.weigh.WeighUtil
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat

/**
 * Hilt injects the view model's dependencies, and the base class inflates the binding through
 * DfWeighingSkuBinding::inflate.
 */
@AndroidEntryPoint
class WeighingSkuDF :
    BaseDialogFragment<DfWeighingSkuBinding>(DfWeighingSkuBinding::inflate, true) {

    /*===================== singleton BEGIN ======================*/
    companion object {
        /**
         * Argument keys under which newInstance stores its parameters.
         */
        const val ARG_CART_ITEM = "arg_cart_item"
        const val ARG_SOURCE = "arg_source"
        const val ARG_SHOP_ACTIVITY_NAME = "ARG_SHOP_ACTIVITY_NAME"
        const val ARG_SHOP_ACTIVITY_DTO = "ARG_SHOP_ACTIVITY_DTO"
        const val ARG_SHOP_ACTIVITY_PLATFORM = "ARG_SHOP_ACTIVITY_PLATFORM"
        const val ARG_SHOP_ACTIVITY_COUNT = "ARG_SHOP_ACTIVITY_COUNT"

        /**
         * Nullable activity parameters are stored only when given, so a missing value leaves its
         * key absent rather than null. type goes under ARG_SOURCE, and initView shows the activity
         * panel when it is 3; that path needs activityDto with ext, activityPlatform and
         * activityCount to have been passed.
         */
        fun newInstance(
            type: Int,
            cartItem: CartItem,
            activityPlatform: GroupBuyPlatformEnum? = null,
            activityDto: ShopActivityDto? = null,
            activityName: String? = null,
            activityCount: Int? = null
        ): WeighingSkuDF {
            val args = Bundle()
            // Serializing to JSON and parsing back yields a separate CartItem object, so edits
            // made in the dialog do not touch the caller's instance.
            args.putSerializable(
                ARG_CART_ITEM,
                Gson().fromJson(Gson().toJson(cartItem), CartItem::class.java)
            ) //深拷贝
            args.putInt(ARG_SOURCE, type)
            if (activityName != null) {
                args.putString(ARG_SHOP_ACTIVITY_NAME, activityName)
            }
            if (activityDto != null) {
                args.putSerializable(ARG_SHOP_ACTIVITY_DTO, activityDto)
            }
            if (activityPlatform != null) {
                args.putSerializable(ARG_SHOP_ACTIVITY_PLATFORM, activityPlatform)
            }
            if (activityCount != null) {
                args.putInt(ARG_SHOP_ACTIVITY_COUNT, activityCount)
            }
            val fragment = WeighingSkuDF()
            fragment.arguments = args
            return fragment
        }
    }
    /*===================== singleton END ======================*/

    internal val mViewModel: WeighingSkuViewModel by viewModels()

    /**
     * Adapter for packing-material rows, filled from the first group of mGroupItems.
     */
    private var ingAdapter = SpuAttrSelectorAdapter()
    /**
     * Invoked after a successful confirm and then reset to a no-op, so it fires at most once per
     * assignment.
     */
    var onSubmitListener: () -> Unit = {}
    /**
     * Last raw scale string handled; an identical repeat reading is skipped, so it cannot
     * overwrite a weight the operator typed after it.
     */
    private var lastStableScale = ""

    /**
     * 记录日志并重新注册称重回调
     */
    override fun onResume() {
        super.onResume()
        UploadLogUtil.addLogToPush("weigh", "WeighingSkuDF onResume")
        // Re-registers the scale callback each time the dialog returns to the foreground.
        setWeighCallBack()
    }

    override fun initView() {
        super.initView()
        // Must run before the lines below, which read goodsUnit, targetCartItem, unitPrice and the
        // visibility flags from the view model.
        mViewModel.initData()
        initIngredientsRv()
        mBinding.apply {
            val goodsUnitTitle = mViewModel.goodsUnit.title
            tvTitle.setLeftTitle("${mViewModel.targetCartItem.productInfo.name}")
            tvNetWeightUnit.text = goodsUnitTitle
            tvTotalWeightUnit.text = goodsUnitTitle
            tvPerPrice.text = "(¥${mViewModel.unitPrice.dot(3, true)}/每${goodsUnitTitle})"

            tvIngredient.isVisible = mViewModel.showPackingMaterials
            rvIngredient.isVisible = mViewModel.showPackingMaterials
            tvPackageWeight.isVisible = mViewModel.isPeel


            // The non-null assertions below mean this source type crashes unless newInstance
            // received activityDto with a non-null ext, activityPlatform and activityCount.
            if (mViewModel.sourceType == 3) {
                groupShopActivity.isVisible = true
                val activityDto = mViewModel.activityDto
                val ext = activityDto!!.ext!!
                //免费兑换的数量
                val count = ext.price.multiply(mViewModel.activityCount!!.toBigDecimal())
                val unitTitle =
                    if (ext.weightSaleType == 0) "元" else WeighUtil.getWeighUnit(ext.unit).title
                tvTicketCount.text = "本次可免费兑换$count$unitTitle"
                tvActivityName.text = mViewModel.activityName
                val activityPlatform = mViewModel.activityPlatform!!
                tvPlatformName.text = activityPlatform.singleTitle
                tvPlatformName.setBackgroundColor(activityPlatform.bgColor)
            } else {
                groupShopActivity.isVisible = false
            }

            // Runs after the view model is initialised, because the input's decimal limit comes
            // from goodsUnit.
            initNumberView()
        }
    }

    override fun initEvent() {
        mBinding.apply {
            tvTitle.setBack { dismissAllowingStateLoss() }
            // Only flips the flag in the view model; the isNumberViewVisible collector in
            // initObservers applies it to the view.
            tvNumberViewTrigger.setCheckedClickListener {
                mViewModel.switchNumberViewVisible()
            }
            tvCancel.setCheckedClickListener {
                dismissAllowingStateLoss()
            }
            tvSubmit.setCheckedClickListener {
                confirm()
            }
            // 空点击，拦截底部区域的点击事件
            clBottom.setOnClickListener { }
        }
    }

    override fun initObservers() {
        super.initObservers()
        mBinding.apply {
            // Only the first group's items reach the adapter, and an empty list leaves the adapter
            // unchanged.
            mViewModel.mGroupItems.observe(viewLifecycleOwner) { list ->
                if (list.isEmpty()) return@observe
                ingAdapter.setList(list[0].items)
            }
            // Each flow is collected with a handler holding the binding; the net and tare weight
            // handlers also receive the fragment.
            mViewModel.netWeight.collectIn(action = WeighingSkuDFInitObserversClosure1x2(mBinding, this@WeighingSkuDF))
            mViewModel.tareWeight.collectIn(action = WeighingSkuDFInitObserversClosure1x3(mBinding, this@WeighingSkuDF))
            mViewModel.shownWeightPrice.collectIn(action = WeighingSkuDFInitObserversClosure1x4(mBinding))
            mViewModel.shownFinalPrice.collectIn(action = WeighingSkuDFInitObserversClosure1x5(mBinding))
            mViewModel.isHasEditWeightPermission.collectIn(action = WeighingSkuDFInitObserversClosure1x6(mBinding))
            mViewModel.isNumberViewVisible.collectIn(action = WeighingSkuDFInitObserversClosure1x7(mBinding))

            // Each USB permission event launches work on the IO dispatcher in the fragment's
            // lifecycleScope, so it is cancelled with the fragment.
            LiveEventBus.get<String>("ALL_USB_PERMISSION_GRANTED").observe(viewLifecycleOwner) {
                lifecycleScope.launch(Dispatchers.IO, block = WeighingSkuDFInitObserversClosure2x1(this@WeighingSkuDF))
            }
        }
    }

    private fun initIngredientsRv() {
        mBinding.rvIngredient.apply {
            layoutManager = GridLayoutManager(this@WeighingSkuDF.context, 3)
            adapter = ingAdapter.apply {
                addChildClickViewIds(R.id.clRoot)
                addChildClickViewIds(R.id.tvReduce)
                addChildClickViewIds(R.id.tvPlus)

                setOnItemChildClickListener { _, view, position ->
                    val spuAttrItem = getItem(position)
                    when (view.id) {
                        R.id.clRoot -> {
                            // Sold-out or unavailable items ignore taps on the row.
                            if (spuAttrItem.saleStatus == SaleStatusEnum.SALE_OUT || !spuAttrItem.isAvailable) {
                                return@setOnItemChildClickListener
                            }
                            // When itemStatus is nonzero: a count above 1 ignores the tap. A count
                            // of 1 decrements, unless the item is multi-select with itemStatus
                            // other than 1, which ignores the tap. A count of 0 or less falls
                            // through to add. When itemStatus is 0, a tap always adds.
                            if (spuAttrItem.itemStatus != 0) {
                                if (spuAttrItem.count > 1) {
                                    return@setOnItemChildClickListener
                                } else if (spuAttrItem.count == 1) {
                                    if (spuAttrItem.selectTypeEnum == SelectTypeEnum.SELECT_MUL && spuAttrItem.itemStatus != 1) {
                                        return@setOnItemChildClickListener
                                    } else {
                                        mViewModel.reduceItemNum(cPosition = position)
                                        return@setOnItemChildClickListener
                                    }
                                }
                            }
                            mViewModel.addItemNum(cPosition = position)
                        }
                        // The minus and plus buttons change the count directly, without the
                        // row-tap rules.
                        R.id.tvReduce -> {
                            mViewModel.reduceItemNum(cPosition = position)
                        }
                        R.id.tvPlus -> {
                            mViewModel.addItemNum(cPosition = position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Gram shows 0 decimals, liang 2, jin and kilogram 3. The when is used as an expression over
     * WeighUnitEnum, so adding a unit makes this fail to compile until it is handled.
     */
    internal val maxShownDot: Int
        get() = when (mViewModel.goodsUnit) {
            WeighUnitEnum.Gram -> 0
            WeighUnitEnum.Liang -> 2
            WeighUnitEnum.Jin -> 3
            WeighUnitEnum.Kilogram -> 3
        }

    private fun initNumberView() {
        mBinding.numberInputView.apply {
            setKeyBoardType(1)
            // Input is limited to 8 characters, with the number of decimals taken from the goods
            // unit's maxDot.
            setMaxLength(8)
            setMaxNumAfterDot(mViewModel.goodsUnit.maxDot)
            bindText(mBinding.tvTotalWeight, "0")
            registerContentUpdateListener(object : NumberInputView.ContentUpdateListener {
                override fun onContentUpdated(content: String) {
                    // Empty content counts as zero, so clearing the input resets the view model's
                    // weight instead of failing to parse.
                    val inputWeight = if (content.isEmpty()) BigDecimal.ZERO else BigDecimal(content)
                    mViewModel.setInputWeight(inputWeight)
                }
            })
            // Tapping the box confirms, the same as the submit button.
            setOnBoxClickListener({
                confirm()
            })
        }
    }

    /**
     * 注册称重回调，通过弱引用持有当前弹窗
     */
    internal fun setWeighCallBack() {
        // The callback holds the dialog only through a weak reference, so WeighManager keeping the
        // callback does not keep a dismissed dialog alive. Readings that arrive once the fragment
        // is no longer added are dropped.
        WeighManager.setCallBack(object : MultiWeighCallback {
            val ref = WeakReference(this@WeighingSkuDF)
            override fun onUpdatePrice(weight: String, status: WeighStatus) {
                logcat(LogPriority.DEBUG) { "onUpdatePrice:$weight" }
                val df = ref.get()
                df?.apply {
                    if (!isAdded) return
                    // The view update is posted to the main thread, because the binding must be
                    // touched there whatever thread delivers the reading.
                    requireActivity().runOnUiThread {
                        this@WeighingSkuDF.updateFromDevice(weight)
                    }
                }
            }
        })
    }

    private fun updateFromDevice(weight: String) {
        if (weight == lastStableScale) return
        lastStableScale = weight
        var scaleWeight = BigDecimal.ZERO
        try {
            // An unparsable reading is logged and then treated as zero.
            scaleWeight = BigDecimal(weight)
        } catch (e: Exception) {
            UploadLogUtil.uploadMessage("weigh", "称重:weight字符串解析失败${e.message}")
        }
        // 取小数点后3位
        val finalWeightStr = scaleWeight.setScale(3, RoundingMode.DOWN)
        // The scale value is taken as kilograms and converted to the goods unit before it is shown
        // in the input.
        val convertWeight =
            WeighUtil.getConvertUnitWeight(finalWeightStr, WeighUnitEnum.Kilogram, mViewModel.goodsUnit).toString()
        mBinding.numberInputView.setContent(convertWeight)
    }

    private fun confirm() {
        val weightStr = mBinding.numberInputView.getContent()
        // An empty, zero or negative weight shows a toast and keeps the dialog open.
        if (weightStr.isEmpty() || BigDecimal(weightStr) <= BigDecimal.ZERO) {
            showToast("请输入商品重量")
            return
        }
        mViewModel.addToCart()
        onSubmitListener.invoke()
        // Cleared so a later confirm cannot invoke the caller's listener again.
        onSubmitListener = {}
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the view model and dropping the scale callback stops further readings from
        // reaching this dialog.
        mViewModel.onCleared()
        WeighManager.setCallBack(null)
    }
}
