package com.raldenex.pos.module.order.ui.orderHome

import android.hardware.input.InputManager
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.android.material.badge.ExperimentalBadgeUtils
import com.google.gson.Gson
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.dashBoard.DashBoardDF
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.announcement.Announcement
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.member.recharge.RechargeDF
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.CategoryWrapper
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.module.order.model.hasAttrList
import com.raldenex.pos.module.order.model.toCartItem
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayDF
import com.raldenex.pos.module.order.orderDetail.packageSpu.PackageSpuDF
import com.raldenex.pos.module.order.orderDetail.spu.SpuDF
import com.raldenex.pos.module.order.orderDetail.weighingSku.WeighingSkuDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import com.raldenex.pos.module.order.pay.result.PayWaitingDF
import com.raldenex.pos.module.order.ui.adapter.CategoryAdapter
import com.raldenex.pos.module.orderCenter.OrderCenterDF
import com.raldenex.pos.module.setting.SettingDF
import com.raldenex.pos.module.setting.order.QuickEntryModel
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter
import com.raldenex.pos.utils.CategoryFold.getCustomFlex
import com.raldenex.pos.weigh.WeighManager
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import kotlinx.coroutines.delay
import logcat.logcat

@AndroidEntryPoint
class OrderActivity : BaseActivity<ActivityOrderBinding, OrderViewModel>() {

    lateinit var mCategoryAdapter: CategoryAdapter

    @ExperimentalBadgeUtils
    override fun init(savedInstanceState: Bundle?) {
        resetCategoryWidth()
        boardVm
        initCategoryRv()
        getVm().queryProduct()
        lifecycle.addObserver(NetworkEventObserver())
        getVm().getNoticeConfig()
        getVm().updateStashCount()
        getVm().checkPermissions()
        getVm().queryPrepareBoardConfig()
        mBrushManager.init()
        appViewModel.queryAllMenuItems()
        getShopActivityVM().queryActivityList()
        getAnnounceVM().initAnnounceList(Announcement.ALL.type)
        getAnnounceVM().queryUnreadCount()
        getPushMessageManager().connect()
        val inputManager = ContextCompat.getSystemService(this,InputManager::class.java)
        inputManager?.registerInputDeviceListener(mInputDeviceListener,null)
        appViewModel.queryPrinterList()
    }

    /**
     * 暂停事件
     */
    override fun onPause() {
        super.onPause()
        val connectivityManager =  this@OrderActivity.applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
    }

   private fun initCategoryRv() {
        binding.rvCategories.layoutManager = getCustomFlex(2)
        binding.rvCategories.itemAnimator = null
        mCategoryAdapter = CategoryAdapter()

        binding.rvCategories.adapter = mCategoryAdapter
        mCategoryAdapter.setOnItemClickListener { _, _, position ->
            val categoryWrapper = mCategoryAdapter.data[position] as CategoryWrapper
            mCategoryAdapter.setSelected(position)
            getVm().selectCategory(
                categoryId = categoryWrapper.categoryDto.categoryId,
                productCountMap = cartCountVM.productCountMap
            )
        }

        //全部分类
        binding.tvAllCategories.setCheckedClickListener(OrderActivityInitCategoryRvClosure1x2(binding, this))
    }

    private val mInputDeviceListener = object : InputManager.InputDeviceListener {
        override fun onInputDeviceAdded(deviceId: Int) {
        }


        override fun onInputDeviceChanged(deviceId: Int) {
        }

        override fun onInputDeviceRemoved(deviceId: Int) {
        }
    }

    fun getCartTotalPriceNew(preOrder: PreviewOrderResp?): String {
        getVm().updateCartPackingFee()
        return (preOrder?.userPaidAmount ?: BigDecimal.ZERO).keep2()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mUsbReceiver)

        //取消会员数据
        appViewModel.onMemberUpdate(null)
        getPushMessageManager().disConnect()
        val inputManager = ContextCompat.getSystemService(this,InputManager::class.java)
        inputManager?.unregisterInputDeviceListener(mInputDeviceListener)
        getVm().resetPulledData()
        cancelSecondScreen()
        WeighManager.destroy()

    }

    private var payWaitingDF: PayWaitingDF? = null

    private var paySuccessDF: PaySuccessDF? = null
    fun toPayWaiting() {
        if (payWaitingDF == null) {
            payWaitingDF = PayWaitingDF()
        }
        payWaitingDF?.show(supportFragmentManager)
    }

    suspend fun toPaySuccess() {
            delay(500)
            paySuccessDF = PaySuccessDF()
            paySuccessDF?.show(supportFragmentManager)
            delay(16)
            payWaitingDF?.dismissAllowingStateLoss()
            payWaitingDF = null
            delay(1000)
            paySuccessDF?.dismissAllowingStateLoss()
            paySuccessDF = null
    }

    private fun handeQuickEntryRoute(quickEntry: QuickEntryModel) {
        logcat {
            "quickEntry:${quickEntry}"
        }

        val entryRouter = QuickEntryRouter()

        when(quickEntry.name) {
            "good" -> {
                entryRouter.toH5Page(MenuPageEnum.Foods)
            }

            "setting" -> {
                SettingDF().show(supportFragmentManager)
            }

            "materiel" -> {
                entryRouter.toH5Page(MenuPageEnum.Materiel)
            }

            "balancePay" -> {
                getVm().handleToCheckout(PayMethodModelEnum.Balance)
            }
            "cardPay" -> {
                getVm().handleToCheckout(PayMethodModelEnum.GiftCard)
            }

            "smallMaterial" -> {
                entryRouter.toH5Page(MenuPageEnum.Ingredients)
            }
            "memberCharge" -> {
                val isMember = appViewModel.memberInfo.value
                if (isMember == null) {
                    MemberQueryDF.getInstance(isToRecharge = true) {
                        RechargeDF().show(supportFragmentManager)
                    }.show(supportFragmentManager)
                } else {
                    RechargeDF().show(supportFragmentManager)
                }
            }

            "cashPay" -> {
                getVm().handleToCheckout(PayMethodModelEnum.Cash)

            }

            "customPay" -> {
                getVm().handleToCheckout(PayMethodModelEnum.Custom)
            }
            "dataCenter" -> {
                DashBoardDF().show(supportFragmentManager)
            }
            "miniProgramPay" -> {
                getVm().handleToCheckout(PayMethodModelEnum.MiniProgram)
            }
            "order" -> {
                OrderCenterDF().show(supportFragmentManager)
            }
            "scanPay" -> {
                getVm().handleToCheckout(PayMethodModelEnum.Scan)
            }
            "quickPay" -> {
                NoOrderPayDF().show(supportFragmentManager)
            }

            "shopActivity" -> {
                getVm().checkToShopActivity()
            }
        }
    }

    private fun reloadData(isUpdateMenu: Boolean = false) {
        if (!isUpdateMenu) {
            getVm().getNoticeConfig()
            getVm().queryPrepareBoardConfig()
            getAnnounceVM().initAnnounceList(Announcement.ALL.type)
            getAnnounceVM().queryUnreadCount()
            appViewModel.queryPrinterList()
        }
        getVm().queryProduct()
        getVm().queryFullDecrease()
        getVm().updateStashCount()
        getVm().checkPermissions()
        getVm().queryOrderConfig()
        getVm().queryBrandConfig()
        /**
         * 查询门店配置
         */
        getVm().queryShopConfig()

        getVm().queryAllQuickEntries()

       getShopActivityVM().queryActivityList()
       getSecondScreenVm().querySecondScreenConfig()
    }


    /**
     * 点击商品
     */
    fun clickProduct(product: ProductDto, cart: CartItem?, source: Int,count: Int) {
        val cartItemNotNull: CartItem? = cart

        /**
         * 是否为满减商品
         */
        val isPromotion: Boolean = cart?.orderDetailInfo?.groupActivityId != null

        val itemCart = cartItemNotNull ?: product.toCartItem()

        when (product.productEnum) {

            ProductEnum.PACKAGE_SPU -> {
                PackageSpuDF.newInstance(source, itemCart, count).show(supportFragmentManager)
            }
            ProductEnum.WEIGHING_SKU -> {
                // source is copied through a Gson round trip before being passed on
                WeighingSkuDF.newInstance(Gson().fromJson(Gson().toJson(source), Int::class.javaObjectType),itemCart).show(supportFragmentManager)

            }

            ProductEnum.SKU ->// 是否有参数列表
            {
                if (product.hasAttrList()) {
                    SpuDF.newInstance(source, itemCart,count, isPromotion = isPromotion)
                        .show(supportFragmentManager)
                } else {
                    getVm().addToCart(itemCart, source)
                }
            }

            ProductEnum.SPU -> {
                if (product.hasAttrList() || !product.skuList.isNullOrEmpty()) {
                   SpuDF.newInstance(source, itemCart, count,isPromotion = isPromotion)
                        .show(supportFragmentManager)
                } else {
                    return
                }
            }

            else -> {
                logcat {
                    "$product.productEnum"
                }
            }
        }
    }



}
