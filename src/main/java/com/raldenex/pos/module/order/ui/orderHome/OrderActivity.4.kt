package com.raldenex.pos.module.order.ui.orderHome

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.allenliu.versionchecklib.v2.extra.CheckVersionUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setAvailable
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.module.order.discount.DiscountListDF
import com.raldenex.pos.module.order.discount.goodsDiscount.GoodsDiscountDF
import com.raldenex.pos.module.order.discount.orderDiscount.OrderDiscountDF
import com.raldenex.pos.module.order.discount.sendGoods.SendGoodsSelectCountDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderContainerDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.makeOrder.orderType.OrderTypeDF
import com.raldenex.pos.module.order.member.coupon.CouponContainerDF
import com.raldenex.pos.module.order.model.MealTypeEnum
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.shopActivity.ShopActivityDF
import com.raldenex.pos.module.order.ui.InvalidProductDF
import com.raldenex.pos.module.order.ui.adapter.ActivityRuleAdapter
import com.raldenex.pos.module.order.ui.adapter.CartAdapter
import com.raldenex.pos.module.setting.order.QuickEntryAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderActivity : Hilt_OrderActivity() {

    private lateinit var mCartAdapter: CartAdapter

    private lateinit var mActivityRuleAdapter: ActivityRuleAdapter

    private val quickEntryAdapter = QuickEntryAdapter()

    /**
     * 按就餐类型首次查询商品时跳过
     * */
    private var isFirstQueryProductsByOrderType = false

    override fun initDataObserver() {
        binding.run {
            collectIn(vm.selectCartItem) {
                options.tvEditGoods.setAvailable(isCartItemEditable(it))
                val hasCartItem = it != null
                options.tvDelete.setAvailable(hasCartItem)
                options.tvAddRemarksTextSingle.setAvailable(hasCartItem && options.tvAddRemarksTextWhole.visibility == View.VISIBLE)
            }
            vm.run {
                collectIn(tvCountAvailable, OrderActivityInitDataObserverClosure1x2(binding))
                collectIn(tvCountString, OrderActivityInitDataObserverClosure1x3(binding))
                collectIn(btnPlusAvailable, OrderActivityInitDataObserverClosure1x4(binding))
                collectIn(btnReduceAvailable, OrderActivityInitDataObserverClosure1x5(binding))
                collectIn(stashedOrders) { isEmpty ->
                    if (orderSetting.value!!.isButtonImageMode) {
                        options.tvStashOrder.setImageResource(
                            if (isEmpty) R.drawable.ic_cart_stash else R.drawable.ic_cart_get_stash
                        )
                        options.tvStashedOrdersCount.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            marginStart = 27.dp2px()
                        }
                    } else {
                        options.tvStashedOrdersCount.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            marginStart = 37.dp2px()
                        }
                        options.tvStashOrderText.text = if (isEmpty) "挂单" else "取单"
                    }
                }
            }
            appViewModel.run {
                collectIn(isAllPrintersConnected, OrderActivityInitDataObserverClosure1x7(binding))
            }

            getAnnounceVM().run {
                collectIn(announceList) { announcements ->
                    if (announcements.isNotEmpty()) {
                        lifecycleScope.launch(
                            block = OrderActivityInitDataObserverClosure1x8x1(announcements, this@OrderActivity)
                        )
                    }
                }
            }

            collectIn(vm.isCategoryFolded, OrderActivityInitDataObserverClosure1x9(this@run, this@OrderActivity))
            collectIn(vm.cartItems, OrderActivityInitDataObserverClosure1x10(this@run, this@OrderActivity))
            vm.run {
                collectIn(cartItemWrappers) {
                    //不要展示满赠产生的子单
                    mCartAdapter.setList(it.filter { catItem -> catItem.cartItem.orderDetailInfo.activityType != DiscountTypeEnum.FULFIL_GIFT.value })
                }

                // ==========eatin-takeoff==============================【---start】

                collectIn(mOrderType) {
                    getTvEatSwitch().text = if (it == OrderType.PICK_UP) {
                        "外带"
                    } else {
                        "堂食"
                    }
                    if (isFirstQueryProductsByOrderType) {
                        isFirstQueryProductsByOrderType = false
                    } else {
                        queryProduct()
                    }
                }
                collectIn(categoryData, OrderActivityInitDataObserverClosure1x13(binding, this@OrderActivity))
                mProductData.observe(this@OrderActivity) { handleProductData(it) }
                mCurShowProductData.run {
                    removeSource(mCurCategoryProductData)
                    removeSource(mCurSearchProductData)
                    addSource(mCurCategoryProductData) { value = it }
                    addSource(mCurSearchProductData) { showSearchProducts(it) }
                    observe(this@OrderActivity) { showCurrentProducts(it) }
                }
            }
            collectIn(vm.selectedCartPosition) {
                if (it >= 0 && mCartAdapter.data.isNotEmpty()) {
                    val old = mCartAdapter.selectedPosition
                    mCartAdapter.selectedPosition = it
                    mCartAdapter.notifyItemChanged(it)
                    mCartAdapter.notifyItemChanged(old)
                    rvCarts.smoothScrollToPosition(vm.selectedCartPosition.value!!)
                }
            }

            getShopActivityVM().run {
                collectIn(activities) {
                    mActivityRuleAdapter.setList(it)
                }
            }


            collectIn(vm.preOrder, this@OrderActivity, OrderActivityInitDataObserverClosure1x18(this@run, this@OrderActivity))

            vm.run {
                mHeadRemarks.observe(this@OrderActivity) { onHeadRemarks(it) }
                timeOutCount.observe(this@OrderActivity) { onTimeOutCount(it) }

                collectIn(toCheckout) {
                    MakeOrderContainerDF().show(
                        supportFragmentManager, MakeOrderDF::class.simpleName
                    )
                }
                collectIn(scanToFinishOrderResult, OrderActivityInitDataObserverClosure1x22)
                collectIn(stashedOrdersCount, OrderActivityInitDataObserverClosure1x23(binding))

                collectIn(discountMode) {
                    showDiscountButton(it, orderSetting.value!!)
                }

                collectIn(
                    vm.hasOrderPermission, OrderActivityInitDataObserverClosure1x25(binding)
                )


                collectIn(closeDiscountDF) {
                    (supportFragmentManager.findFragmentByTag(DiscountListDF::class.simpleName) as? DialogFragment)
                        ?.dismissAllowingStateLoss()
                }
                collectIn(toSetOrderDiscount) {
                    OrderDiscountDF().show(supportFragmentManager)
                }
                collectIn(toGoodsDiscount) {
                    GoodsDiscountDF().show(supportFragmentManager)
                }
                collectIn(toSpecialGoodsError) {
                    SimpleConfirmDF.getInstance(
                        "商品不可打折", "特价商品不可再使用单品折扣", "确定"
                    ).show(supportFragmentManager)
                }
                collectIn(toSelectCount) {
                    SendGoodsSelectCountDF().show(supportFragmentManager)
                }
                collectIn(toConfirmZeroCashPay) {
                    toFreeOrderCheck(it)
                }
                collectIn(toTakeMeal) {
                    OrderTypeDF.newInstance(it, true).run {
                        setOnConfirmListener(OrderActivityInitDataObserverClosure1x32x1x1(this@OrderActivity))
                    }.show(supportFragmentManager)
                }
                collectIn(toPayResult) {
                    lifecycleScope.launch(
                        block = OrderActivityInitDataObserverClosure1x33x1(it, this@OrderActivity)
                    )
                }
                collectIn(getSecondScreenVm().showSecondScreen) {
                    if (it) {
                        showSecondScreen()
                    } else {
                        cancelSecondScreen()
                    }
                }

                collectIn(toManualDiscountList) {
                    DiscountListDF().show(supportFragmentManager)
                }

                // 优惠券展示页面
                collectIn(toCoupon) {
                    CouponContainerDF().show(supportFragmentManager)
                }

                // 活动规则展示页面
                collectIn(toGroupBuy) {
                    ShopActivityDF().show(supportFragmentManager)
                }

                collectIn(toShowLoading) {
                    if (it) {
                        loadingHelper.showLoadingPop()
                    } else {
                        loadingHelper.closeLoadingPop()
                    }
                }

                collectIn(toPreOrderError) {
                    InvalidProductDF.getInstance(it.desc).run {
                        setOnConfirmFun(OrderActivityInitDataObserverClosure1x39x1x1(this@OrderActivity, it))
                    }.show(supportFragmentManager)
                }

                collectIn(lastSelectedPayType, OrderActivityInitDataObserverClosure1x40(binding))

                collectIn(isPreOrdering, OrderActivityInitDataObserverClosure1x41(binding))

                collectIn(this@run.toFulfillCheckSecond) {
                    checkFulfillGiftSecond(it)
                }
                collectIn(this@run.toAutoDiscountCheck) {
                    checkAutoDiscount(it)
                }
            }

            LiveEventBus.get("EVENT_ADD_ORDER_SUCCESS").observe(this@OrderActivity) { onAddOrderSuccess(it) }

            LiveEventBus.get("EVENT_CANCEL_ORDER_FAIL").observe(this@OrderActivity) { onCancelOrderFail(it) }

            LiveEventBus.get("event_scan_to_finish_order").observe(this@OrderActivity) { onScanToFinishOrder(it) }

            LiveEventBus.get("EVENT_TO_RE_LOGIN").observe(this@OrderActivity) { onReLogin(it) }

            LiveEventBus.get("UPDATE_WEIGH_BRAND").observe(this@OrderActivity) {
                onUpdateWeighBrand(it)
            }

            LiveEventBus.get("ALL_USB_PERMISSION_GRANTED").observe(this@OrderActivity) {
                onAllUsbPermissionGranted(it)
            }

            LiveEventBus.get("UPDATE_DEVICE_NAME").observe(this@OrderActivity) {
                onUpdateDeviceName(it)
            }

            LiveEventBus.get("EVENT_CHANGE_NOTICE_SETTING").observe(this@OrderActivity) {
                onChangeNoticeSetting(it)
            }

            appViewModel.repo.run {
                collectIn(scannerItems, OrderActivityInitDataObserverClosure1x52(binding))
            }
            collectIn(vm.memberCard, OrderActivityInitDataObserverClosure1x53(this@run, this@OrderActivity))
            collectIn(appViewModel.bleStatus, OrderActivityInitDataObserverClosure1x54(this@run))

            /**
             * 就餐类型更新
             * */
            collectIn(vm.selectedMealType) {
                when (it.code) {
                    MealTypeEnum.MEAL_BY_NUMBER.code -> {
                        getTvNumberMode().text = "号牌: "
                        getHintTableNumber().text = it.number
                        getHintTableNumber().visibility = View.VISIBLE
                    }

                    MealTypeEnum.MEAL_TO_DESK.code -> {
                        getTvNumberMode().text = "桌号: "
                        getHintTableNumber().text = it.number
                        getHintTableNumber().visibility = View.VISIBLE
                    }

                    MealTypeEnum.MEAL_BY_NOTIFICATION.code -> {
                        getTvNumberMode().text = "取餐号取餐"
                        getHintTableNumber().visibility = View.GONE
                    }
                }
            }
            /**
             * 订单设置更新
             * */
            setOrderSettingObserve()
            /**
             * 快捷方式更新
             * */
            collectIn(vm.selectedQuickEntries) {
                quickEntryAdapter.setList(it)
            }
            CheckVersionUtil.setVersionObserver(this@OrderActivity)
        }
    }

}
