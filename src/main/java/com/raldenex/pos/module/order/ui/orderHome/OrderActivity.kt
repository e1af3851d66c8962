/*
 * Runs the point-of-sale ordering screen: it ties a category list, a product grid, a cart list,
 * discount and activity-rule lists and a row of quick-entry shortcuts to OrderViewModel and
 * several helper view models, then renders what their flows and LiveData emit. onCreate calls
 * init; the base-class hooks initView, initEvent and initDataObserver are overridden to build the
 * lists, attach click handlers and start collectors. Taps become view-model calls, and one-shot
 * view-model events come back as dialog launches or adapter updates. Cart badges on product and
 * category cells live in the wrappers and are synced from CartCountViewModel's count maps. The
 * activity also owns device plumbing: USB receiver, input-device listener, scale reconnects, a
 * network callback kept only between onResume and onPause, push and websocket connections, and a
 * Presentation on a second display.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.app.Activity
import android.app.Presentation
import android.content.Context
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.hardware.input.InputManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allenliu.versionchecklib.v2.extra.CheckVersionUtil
import com.google.android.material.badge.ExperimentalBadgeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.zxing.CameraScan
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.http.onResponse
import com.raldenex.baselib.loadSir.ErrorCallback
import com.raldenex.baselib.loadSir.LoadingCallback
import com.raldenex.baselib.mvvm.BaseVMActivity
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.NetworkUtil
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.UsbDeviceHelper
import com.raldenex.baselib.utils.checkQuickClick
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.setAvailable
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.setCommonEmptyView
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.withArg
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.model.OrderSettingModel
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.dashBoard.DashBoardDF
import com.raldenex.pos.module.order.CartCountViewModel
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.announcement.Announcement
import com.raldenex.pos.module.order.announcement.AnnounceViewModel
import com.raldenex.pos.module.order.discount.DiscountListDF
import com.raldenex.pos.module.order.discount.goodsDiscount.GoodsDiscountDF
import com.raldenex.pos.module.order.discount.orderDiscount.OrderDiscountDF
import com.raldenex.pos.module.order.discount.sendGoods.SendGoodsSelectCountDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderContainerDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.makeOrder.orderType.MealType
import com.raldenex.pos.module.order.makeOrder.orderType.OrderTypeDF
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.member.coupon.CouponContainerDF
import com.raldenex.pos.module.order.member.recharge.RechargeDF
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.CategoryWrapper
import com.raldenex.pos.module.order.model.MealTypeEnum
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.module.order.model.ProductWrapper
import com.raldenex.pos.module.order.model.hasAttrList
import com.raldenex.pos.module.order.model.toCartItem
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayDF
import com.raldenex.pos.module.order.orderDetail.ModifyAmountDF
import com.raldenex.pos.module.order.orderDetail.packageSpu.PackageSpuDF
import com.raldenex.pos.module.order.orderDetail.spu.SpuDF
import com.raldenex.pos.module.order.orderDetail.weighingSku.WeighingSkuDF
import com.raldenex.pos.module.order.pay.result.PayErrorDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import com.raldenex.pos.module.order.pay.result.PayWaitingDF
import com.raldenex.pos.module.order.remark.RemarkDF
import com.raldenex.pos.module.order.search.SearchGoodsViewModel
import com.raldenex.pos.module.order.shopActivity.ShopActivityDF
import com.raldenex.pos.module.order.shopActivity.activity.ShopActivityViewModel
import com.raldenex.pos.module.order.shopActivity.fullDecrease.ActivityRuleDetailDF
import com.raldenex.pos.module.order.stashOrder.StashOrderDF
import com.raldenex.pos.module.order.ui.DiscountModeEnum
import com.raldenex.pos.module.order.ui.InvalidProductDF
import com.raldenex.pos.module.order.ui.adapter.ActivityRuleAdapter
import com.raldenex.pos.module.order.ui.adapter.CartAdapter
import com.raldenex.pos.module.order.ui.adapter.CartDiscountAdapter
import com.raldenex.pos.module.order.ui.adapter.CategoryAdapter
import com.raldenex.pos.module.order.ui.adapter.ProductAdapter
import com.raldenex.pos.module.order.ui.adapter.ProductImageAdapter
import com.raldenex.pos.module.orderCenter.OrderCenterDF
import com.raldenex.pos.module.prepareBoard.OutMealBoardViewModel
import com.raldenex.pos.module.secondScreen.SecondScreenPage
import com.raldenex.pos.module.secondScreen.SecondScreenViewModel
import com.raldenex.pos.module.setting.SettingDF
import com.raldenex.pos.module.setting.order.QuickEntryAdapter
import com.raldenex.pos.module.setting.order.QuickEntryModel
import com.raldenex.pos.push.PushMessageManager
import com.raldenex.pos.receiver.UsbReceiver
import com.raldenex.pos.receiver.usbIntentFilter
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter
import com.raldenex.pos.service.WsUrlUtil
import com.raldenex.pos.utils.CategoryFold.CustomFlexboxLayoutManager
import com.raldenex.pos.utils.CategoryFold.getCustomFlex
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.PermissionUtil
import com.raldenex.pos.utils.SunmiUtil
import com.raldenex.pos.weigh.WeighManager
import com.raldenex.pos.weigh.WeighType
import com.raldenex.pos.weigh.WeighUtil
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logcat.logcat
import me.jessyan.autosize.utils.AutoSizeUtils

@Suppress("NotifyDataSetChanged", "unused")
@Route(path = "/main/order_activity")
@AndroidEntryPoint
class OrderActivity : BaseVMActivity<OrderViewModel, ActivityOrderBinding>(OrderActivityClosure) {

    lateinit var etSearch: EditText

    /**
     * These lateinit views must be assigned before initDataObserver's collectors first run,
     * because reading an unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var tvNumberMode: TextView
    // 堂吃堂食切换
    lateinit var tvEatSwitch: TextView

    /**
     *  Adapter
     */
    // 分类
    internal lateinit var mCategoryAdapter: CategoryAdapter

    // 商品
    private var mProductAdapter: ProductAdapter? = null

    // 购物车
    private lateinit var mCartAdapter: CartAdapter

    // 活动
    private lateinit var mActivityRuleAdapter: ActivityRuleAdapter

    // 优惠方案
    internal lateinit var mCartDiscountAdapter: CartDiscountAdapter

    //  跟随优惠列表
    internal lateinit var mCartDiscountFollowAdapter: CartDiscountAdapter

    // 商品图片
    private var mProductImageAdapter: ProductImageAdapter? = null

    // 支付结果弹窗
    private var payErrorDF: PayErrorDF? = null
    private var paySuccessDF: PaySuccessDF? = null
    private var payWaitingDF: PayWaitingDF? = null

    /**
     * This adapter is created eagerly as a val, so initEvent can attach its click listener and
     * initQuickEntryRv can attach it to rvQuickEntry in either order.
     */
    private val quickEntryAdapter: QuickEntryAdapter = QuickEntryAdapter()

    /**
     * VM
     */
    // 公告vm
    private val announceVM by viewModels<AnnounceViewModel>()

    // 活动vm
    private val shopActivityVM by viewModels<ShopActivityViewModel>()

    // 搜索框vm
    private val searchVM by viewModels<SearchGoodsViewModel>()

    // 通用卡逻辑，第一次查询
    internal var isFirstQueryProductsByMemberInfo = true

    // 点菜方式，第一次查询
    private var isFirstQueryProductsByOrderType = true

    // 购物车数量vm
    internal val cartCountVM by viewModels<CartCountViewModel>()

    // 出餐看板vm，与看板弹窗共用
    private val boardVm by lazy {
        // ViewModelProvider(this) scopes the model to this activity's ViewModelStore, so anything
        // asking this activity's provider for OutMealBoardViewModel gets the same instance. init
        // reads the property once so the instance exists from startup.
        ViewModelProvider(this).get(OutMealBoardViewModel::class.java)
    }

    // 购物车 ui & vm  bottomSheet
    internal lateinit var sheetBehavior: BottomSheetBehavior<*>

    /**
     * This wraps rvContent so the loading, error and success states can replace the product grid.
     * It is assigned in initView; its retry lambda reloads all data.
     */
    internal lateinit var mLoadService: LoadService<*>
    lateinit var hintTableNumber: TextView

    /**
     * 扫码
     */
    private val mInputDeviceListener = OrderActivityMInputDeviceListenerClosure()

    /**
     * The websocket reconnect and the USB permission check start before init, so both begin early
     * in the activity's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appViewModel.websocketService?.reConnect(WsUrlUtil.getWsUrl())
        // 检测所有的usb权限并申请
        appViewModel.checkAllUsbPermissions(OrderActivityOnCreateClosure)
        init(savedInstanceState)
    }

    /** 在 STARTED 时收集 [flow] */
    private fun <T> collectIn(flow: Flow<T>, action: (T) -> Unit): Job = flow.collectIn(this, action)

    /**
     * This overload lets the caller choose the lifecycle owner whose STARTED state bounds the
     * collection; initDataObserver uses it for vm.preOrder.
     */
    @JvmName("collectFlowIn")
    private fun <T> collectIn(flow: Flow<T>, lifecycleOwner: LifecycleOwner, action: (T) -> Unit): Job =
        flow.collectIn(lifecycleOwner, action)

    /**
     * Every key event is first handed to UsbDeviceHelper.detectUsbBarCode. Returning super's
     * result keeps normal key handling, so focused views such as the search box still receive the
     * keys.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        UsbDeviceHelper.detectUsbBarCode(event)
        return super.dispatchKeyEvent(event)
    }

    /**
     * The order matters here: the lists are built before the base class starts observers that fill
     * them, and the bottom sheet is created before any click handler reads sheetBehavior.
     */
    override fun initView() {
        super.initView()
        addMenuTopView()
        // The retry lambda on the LoadSir page shows the loading callback and then reruns
        // reloadData with its default (full) query set.
        mLoadService = LoadSir.getDefault().register(binding.rvContent) {
            mLoadService.showCallback(LoadingCallback::class.java)
            reloadData()
        }
        // Loading on this screen is shown through mLoadService and the toShowLoading collector,
        // not through loadingHelper's default loading.
        loadingHelper.isOpenDefaultLoading = false
        initCategoryRv()
        initProductRv()
        initCartDiscountRv()
        initCartRv()
        initQuickEntryRv()
        initScanDevices()
        initActivityRuleRv()
        appViewModel.repo.onUsbScannerDeviceChanged()
        appViewModel.bindPushDevice()

        pushMessageManager.reConnect()

        // A null handler means InputManager delivers device callbacks on the calling thread's
        // looper, which is the main thread here. onDestroy unregisters the listener.
        ContextCompat.getSystemService(this, InputManager::class.java)
            ?.registerInputDeviceListener(mInputDeviceListener, null)
        appViewModel.checkVersionWhenStart()

        vm.reportDevice()

        //   初始化底部 BottomSheet
        val peekHeight = AutoSizeUtils.dp2px(this, 72f)
        sheetBehavior = BottomSheetBehavior.from(binding.flBottomSheet).apply {
            this.peekHeight = peekHeight
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val menuTopView = binding.menuTopView
        menuTopView.setNetVisible(true)
        menuTopView.setPrinterVisible(true)
        menuTopView.setScanVisible(true)
        menuTopView.setBoardVisible(true)
        // Clearing mNetworkUnavailableTag when there is no network at startup makes the next
        // onAvailable show the "restored" toast and set the flag back to true.
        if (!NetworkUtil.isNetworkAvailable()) {
            appViewModel.mNetworkUnavailableTag = false
            menuTopView.setNetAvailable(false)
        }
        // The success callback OrderActivityInitViewClosure4 runs only if the Bluetooth permission
        // check passes.
        PermissionUtil.checkBluetoothPermission(this, successFun = OrderActivityInitViewClosure4)
        preLoadWebView()

        if (DeviceInfoUtil.isSunmiDevice()) {
            SunmiUtil.init(this.applicationContext)
        }
    }

    /**
     * Looper.getQueue needs API 23, hence the version guard. The idle handler returns false, so
     * the message queue drops it after one run, and the WebView is built once, at the first idle
     * moment of the main thread, and only when webViewHelper reports it is not yet built.
     */
    private fun preLoadWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!MainApplication.instance.webViewHelper.hasInitWebView()) {
                val mainLooper = Looper.getMainLooper()

                // 主线程空闲时预加载 WebView
                Handler(mainLooper).looper.queue.addIdleHandler {
                    MainApplication.instance.webViewHelper.initWebView(null, null)
                    return@addIdleHandler false
                }
            }
        }
    }

    @Inject
    lateinit var pushMessageManager: PushMessageManager

    /**
     * 初始化扫码枪设备
     */
    private fun initScanDevices() {
        // The scan-device setup runs on Dispatchers.Default inside lifecycleScope, so it leaves
        // the main thread and is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default, block = OrderActivityInitScanDevicesClosure())
    }


    @Inject
    lateinit var mUsbReceiver: UsbReceiver

    // 网络状态监听
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // The view is reached through this WeakReference, and get() returning null skips the view
        // update instead of touching a collected activity.
        private val activityRef = WeakReference<OrderActivity>(this@OrderActivity)
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            runOnUiThread {
                if (!appViewModel.mNetworkUnavailableTag) {
                    showToast("网络已恢复连接")
                    appViewModel.mNetworkUnavailableTag = true
                }
                activityRef.get()?.binding?.menuTopView?.setNetAvailable(true)
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            runOnUiThread {
                showToast("网络断开连接")
                appViewModel.mNetworkUnavailableTag = false
                activityRef.get()?.binding?.menuTopView?.setNetAvailable(false)
            }
        }
    }

    /**
     * Callers replace this var before launching toQRCodeActivity. It receives the decoded scan
     * text once and is then reset by the result callback below.
     */
    var qrCodeListener: (String) -> Unit = OrderActivityQrCodeListenerClosure

    /**
     *------------ 扫码结果回调 -------------
     *
     * 通过 qrCodeListener 接收扫码结果
     */
    val toQRCodeActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // CameraScan.parseScanResult reads the scan text from the returned Intent. The listener
        // fires only for RESULT_OK with non-empty text; any other outcome is only logged, and the
        // listener is reset in both cases.
        val result = CameraScan.parseScanResult(it.data)
        logcat { "result is $result" }
        if (it.resultCode == Activity.RESULT_OK && result != null && result.isNotEmpty()) {
            qrCodeListener(result)
        } else {
            logcat { "扫码失败" }
        }
        // 接收数据后，重置监听器
        qrCodeListener = OrderActivityToQRCodeActivityClosure1x3
    }

    /**
     * --------------副屏------------
     */
    private var presentation: Presentation? = null

    /**
     * Like boardVm, this model is scoped to the activity through ViewModelProvider(this). It is
     * created lazily on first use, in initDataObserver or onResume.
     */
    private val secondScreenVm by lazy {
        ViewModelProvider(this).get(SecondScreenViewModel::class.java)
    }



    /**
     * The USB receiver registered here is unregistered in onDestroy; those two calls must stay
     * paired, or Android reports a leaked receiver.
     */
    override fun initEvent() {
        super.initEvent()
        registerReceiver(mUsbReceiver, usbIntentFilter)

        binding.apply {
            // Only afterTextChanged does any work. Each edit, including clearing the field to an
            // empty string, sends the full text and the current product count map to searchVM, so
            // search results can carry cart counts.
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                    s?.let {
                        searchVM.getSearchGoods(
                            it.toString(),
                            cartCountVM.productCountMap
                        )
                    }
                }

            })


            // reloadData(true) skips the notice, board, announcement and printer queries and
            // refreshes only the menu data, and the websocket is reconnected as well.
            tvRefresh.setCheckedClickListener {
                mLoadService.showCallback(LoadingCallback::class.java)
                reloadData(true)
                appViewModel.websocketService?.reConnect(WsUrlUtil.getWsUrl())
            }
            // The plain remark buttons open RemarkDF unrestricted; the single and whole variants
            // below set onlySingle or onlyWhole to limit the dialog to one kind of remark.
            options.tvAddRemarks.setCheckedClickListener {
                toRemarkDF()
            }
            options.tvAddRemarksText.setCheckedClickListener {
                toRemarkDF()
            }
            options.tvAddRemarksTextSingle.setCheckedClickListener {
                toRemarkDF(onlySingle = true)
            }
            options.tvAddRemarksTextWhole.setCheckedClickListener {
                toRemarkDF(onlyWhole = true)
            }
            // The combined discount buttons pass the whole current discountMode list with isSplit
            // false. The split buttons pass a one-element list with isSplit true. toDiscountDF
            // shows how each case is dispatched.
            options.tvDiscount.setCheckedClickListener {
                toDiscountDF(vm.discountMode.value, false)
            }

            options.tvDiscountText.setCheckedClickListener {
                toDiscountDF(vm.discountMode.value, false)
            }
            options.tvDiscountTextSend.setCheckedClickListener {
                toDiscountDF(listOf(DiscountModeEnum.SendGoods), true)
            }
            options.tvDiscountTextWhole.setCheckedClickListener {
                toDiscountDF(listOf(DiscountModeEnum.OrderDiscount), true)
            }
            options.tvDiscountTextSingle.setCheckedClickListener {
                toDiscountDF(listOf(DiscountModeEnum.GoodsDiscount), true)
            }
            // The cart count buttons go through the on*Click methods below, which check for an
            // empty cart first (the reduce button does so silently).
            options.tvDelete.setOnClickListener { onDeleteClick(it) }

            options.tvPlus.setOnClickListener { onPlusClick(it) }

            options.tvReduce.setOnClickListener { onReduceClick(it) }

            options.tvCount.setOnClickListener { onModifyAmountClick(it) }
            // An empty cart only shows a toast. Otherwise the alert is shown first and then given
            // its text and its two button closures, one of which also receives this activity.
            ivClear.setCheckedClickListener {
                if (mCartAdapter.data.isEmpty()) {
                    showToast("当前还未选择商品")
                    return@setCheckedClickListener
                }

                val commonAlertDialogFragment = CommonAlertDialogFragment()

                commonAlertDialogFragment.show(supportFragmentManager, "")

                commonAlertDialogFragment.setDesc("确定要清空购物车吗?")
                commonAlertDialogFragment.setDialogOnClick(
                    OrderActivityInitEventClosure1x16x1x1(commonAlertDialogFragment),
                    OrderActivityInitEventClosure1x16x1x2(commonAlertDialogFragment, this@OrderActivity)
                )
            }
            clQueryMember.setCheckedClickListener {
                MemberQueryDF.getInstance().show(supportFragmentManager)
            }
            ivMemberLogout.setCheckedClickListener {
                val commonAlertDialogFragment = CommonAlertDialogFragment()
                commonAlertDialogFragment.show(supportFragmentManager, "")

                commonAlertDialogFragment.setDesc("确定要登出?")
                commonAlertDialogFragment.setDialogOnClick(
                    OrderActivityInitEventClosure1x18x1x1(commonAlertDialogFragment),
                    OrderActivityInitEventClosure1x18x1x2(commonAlertDialogFragment, this@OrderActivity)
                )
            }

            // This click only asks vm.handleToCheckout; the checkout dialog opens later, when the
            // vm emits on toCheckout.
            flMakeOrder.setCheckedClickListener {
                vm.handleToCheckout()
            }
            options.tvStashOrderText.setCheckedClickListener {
                handleStashOrderClick()
            }

            options.tvStashOrder.setCheckedClickListener {
                handleStashOrderClick()
            }
            // Quick-entry taps are routed by the item's name string in handeQuickEntryRoute.
            quickEntryAdapter.setOnItemCheckedClickListener { _, item ->
                handeQuickEntryRoute(item)
            }
            tvMemberCoupon.setCheckedClickListener {
                vm.checkToCoupon()
            }
            tvMemberCouponText.setCheckedClickListener {
                vm.checkToCoupon()
            }
            // The selected cart line's product dialog is reopened with source 1 and the line's
            // current skuCount, so the dialog starts from the existing quantity. Nothing happens
            // when no line is selected.
            options.tvEditGoods.setCheckedClickListener {
                val itemData = vm.selectCartItem.value ?: return@setCheckedClickListener
                clickProduct(
                    itemData.productInfo,
                    itemData,
                    1,
                    itemData.orderDetailInfo.skuCount
                )
            }

            // Switch the discount sheet between collapsed and expanded and flip the arrow icon
            tvCheckAllDiscounts.setCheckedClickListener {
                if (sheetBehavior == null) return@setCheckedClickListener

                if (sheetBehavior!!.state == STATE_COLLAPSED) {
                    sheetBehavior!!.state = STATE_EXPANDED
                    tvCheckAllDiscounts.setCompoundDrawables(
                        null,
                        null,
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_arrow_down_66,
                            null
                        ),
                        null
                    )
                }

                if (sheetBehavior!!.state == STATE_EXPANDED) {
                    sheetBehavior!!.state = STATE_COLLAPSED
                    tvCheckAllDiscounts.setCompoundDrawables(
                        null,
                        null,
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_up_66, null),
                        null
                    )
                }
            }
            // The callback is created enabled, so it intercepts Back for as long as this activity
            // lives. checkQuickClick, with a 1000 ms window, decides which of the two closures
            // runs.
            onBackPressedDispatcher.addCallback(this@OrderActivity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    checkQuickClick(
                        1000L,
                        OrderActivityInitEventHandleOnBackPressedClosure2x1(this@OrderActivity),
                        OrderActivityInitEventHandleOnBackPressedClosure2x2
                    )
                }
            })
        }
    }


    /**
     * With a non-empty cart but no selected line, selectCartItem is null and nothing happens.
     */
    private fun onDeleteClick(v: View) {
        if (mCartAdapter.data.isEmpty()) {
            showToast("当前还未选择商品")
            return
        }
        vm.selectCartItem.value?.let { item ->
            // Items redeemed with a group-buy voucher need a confirmation before removal
            if (item.orderDetailInfo.groupActivityId.isNullOrEmpty().not()) {
                val df = CommonAlertDialogFragment()
                df.show(this.supportFragmentManager)
                df.setTitle("温馨提示")
                df.setDesc("当前商品为团购券兑换商品,若移除购物车会将团购券信息清空")
                df.setLeftText("留在购物车")
                df.setRightText("确认删除")
                // The left button only closes the dialog. The right-button closure gets this
                // activity, the item and the dialog so it can complete the removal.
                df.setDialogOnClick({
                    df.dismissAllowingStateLoss()
                }, OrderActivityInitEventClosure1x12x1x2(this, item, df))
            } else {
                vm.deleteCart()
            }
        }
    }

    /**
     * The string command "plus" with 0 is passed to the view model to increase the selected line's
     * count.
     */
    private fun onPlusClick(v: View) {
        if (mCartAdapter.data.isEmpty()) {
            showToast("当前还未选择商品")
            return
        }
        vm.setSelectCount("plus", 0)
    }

    /**
     * Unlike plus, an empty cart makes reduce return silently.
     */
    private fun onReduceClick(v: View) {
        if (mCartAdapter.data.isEmpty()) {
            return
        }
        vm.setSelectCount("reduce", 0)
    }

    /**
     * ModifyAmountDF starts at the selected line's skuCount. The closure gets the item and this
     * activity to apply the new amount.
     */
    private fun onModifyAmountClick(v: View) {
        val item = vm.selectCartItem.value ?: return
        ModifyAmountDF.newInstance(item.orderDetailInfo.skuCount, OrderActivityInitEventClosure1x15x1(item, this))
            .show(this.supportFragmentManager)
    }

    /**
     * The stashedOrders value matches the isEmpty flag in initDataObserver. When it is true (no
     * stashed orders), the button stashes the current cart with the selected meal type and then
     * resets the meal type. When it is false, the stash list opens only if the count badge is
     * visible, and picking an order selects cart position 0.
     */
    private fun handleStashOrderClick() {
        if (vm.stashedOrders.value as Boolean) {
            if (mCartAdapter.data.isEmpty()) {
                showToast("当前还未选择商品")
                return
            }
            vm.stashOrder(vm.selectedMealType.value as MealType?)
            vm.setDefaultMealType()
        } else {
            if (binding.options.tvStashedOrdersCount.isVisible) {
                StashOrderDF.newInstance {
                    vm.setSelectedCartPosition(0)
                }.show(this.supportFragmentManager)
            } else
                showToast("挂单列表为空")
        }
    }

    /**
     * Dispatch by mode list: two or more modes with isSplit false opens the manual discount list.
     * Exactly one mode calls the matching vm action; for example, [SendGoods] calls sendProduct.
     * An empty list, or two or more modes with isSplit true, does nothing.
     */
    private fun toDiscountDF(mode: List<DiscountModeEnum>, isSplit: Boolean) {
        if (mCartAdapter.data.isEmpty()) {
            showToast("当前还未选择商品")
            return
        }

        when {
            mode.size > 1 && !isSplit -> vm.checkToManualDiscountList()
            mode.size == 1 ->
                when(mode.first()) {
                    DiscountModeEnum.OrderDiscount -> vm.setOrderDiscount()
                    DiscountModeEnum.GoodsDiscount -> vm.setGoodsDiscount()
                    DiscountModeEnum.SendGoods -> vm.sendProduct()
                    else -> {}
                }
        }
    }

    /**
     * The selected cart line may be null, and RemarkDF receives it unchanged along with the two
     * restriction flags.
     */
    private fun toRemarkDF(onlySingle: Boolean = false, onlyWhole: Boolean = false) {
        RemarkDF.newInstance(vm.selectCartItem.value, onlySingle, onlyWhole).show(supportFragmentManager)
    }


    /**
     * Every collectIn here collects only while the activity is at least STARTED. LiveData
     * observers use the activity as their lifecycle owner.
     */
    override fun initDataObserver() {
        binding.run {
            // The edit button's state depends on isCartItemEditable, the delete button on any
            // selection. Single-item remarks also need the whole-remark button to be visible,
            // which happens only in remark-split mode.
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
                // This collector reads orderSetting.value with !!, so the setting must be non-null
                // by the first emission. The badge margin (27 dp in image mode, 37 dp in text
                // mode) matches the values set in setOrderSettingObserve.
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

            // An empty announcement list does nothing. A non-empty one starts a coroutine in
            // lifecycleScope with the list and this activity.
            announceVM.run {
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
                // The adapter holds only the filtered list. Lines whose activityType equals
                // FULFIL_GIFT's value never appear in the cart list.
                collectIn(cartItemWrappers) {
                    //不要展示满赠产生的子单
                    mCartAdapter.setList(it.filter { catItem -> catItem.cartItem.orderDetailInfo.activityType != DiscountTypeEnum.FULFIL_GIFT.value })
                }

                // ==========eatin-takeoff==============================【---start】

                collectIn(mOrderType) {
                    // Any order type other than PICK_UP is shown with the dine-in label.
                    tvEatSwitch.text = if (it == OrderType.PICK_UP) {
                        "外带"
                    } else {
                        "堂食"
                    }
                    // The first emission only clears the flag, because init already queries
                    // products. Each later change of order type queries products again.
                    if (isFirstQueryProductsByOrderType) {
                        isFirstQueryProductsByOrderType = false
                    } else {
                        queryProduct()
                    }
                }
                collectIn(categoryData, OrderActivityInitDataObserverClosure1x13(binding, this@OrderActivity))
                // Each product response goes through the companion's handleResponse, which reports
                // load state to vm.loadState.
                mProductData.observe(this@OrderActivity) { handleResponse(this@OrderActivity, binding, it) }
                // Removing both sources first keeps this block safe to run again:
                // MediatorLiveData.addSource throws when the same source is re-added with a
                // different observer. Category data is forwarded unchanged, while search data goes
                // through onProductSourceChanged.
                mCurShowProductData.run {
                    removeSource(mCurCategoryProductData)
                    removeSource(mCurSearchProductData)
                    addSource(mCurCategoryProductData) { value = it }
                    addSource(mCurSearchProductData) { onProductSourceChanged(binding, this, it) }
                    observe(this@OrderActivity) { updateProductList(it) }
                }
            }
            // Negative positions and an empty cart are ignored. Both the old and the new row are
            // redrawn, so only one row keeps the highlight. For example, moving from 2 to 5
            // redraws rows 5 and 2, then scrolls to 5.
            collectIn(vm.selectedCartPosition) {
                if (it >= 0 && mCartAdapter.data.isNotEmpty()) {
                    val old = mCartAdapter.selectedPosition
                    mCartAdapter.selectedPosition = it
                    mCartAdapter.notifyItemChanged(it)
                    mCartAdapter.notifyItemChanged(old)
                    rvCarts.smoothScrollToPosition(vm.selectedCartPosition.value!!)
                }
            }

            shopActivityVM.run {
                collectIn(activities) {
                    mActivityRuleAdapter.setList(it)
                }
            }


            // vm.preOrder uses the overload with an explicit owner, passing this activity.
            collectIn(vm.preOrder, this@OrderActivity, OrderActivityInitDataObserverClosure1x18(this@run, this@OrderActivity))

            vm.run {
                mHeadRemarks.observe(this@OrderActivity) { onRemarksChanged(binding, it) }
                timeOutCount.observe(this@OrderActivity) { onOvertimeChanged(binding, it) }

                // Each toCheckout emission opens a new MakeOrderContainerDF, tagged with
                // MakeOrderDF's simple name.
                collectIn(toCheckout) {
                    MakeOrderContainerDF().show(
                        supportFragmentManager, MakeOrderDF::class.simpleName
                    )
                }
                collectIn(scanToFinishOrderResult, OrderActivityInitDataObserverClosure1x22)
                collectIn(stashedOrdersCount, OrderActivityInitDataObserverClosure1x23(binding))

                // orderSetting.value is read with !!, so discount-mode emissions also assume the
                // setting is already loaded.
                collectIn(discountMode) {
                    showDiscountButton(it, orderSetting.value!!)
                }

                collectIn(
                    vm.hasOrderPermission, OrderActivityInitDataObserverClosure1x25(binding)
                )


                // If no DiscountListDF fragment is found under its simple-name tag, the safe cast
                // yields null and nothing is dismissed.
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
                // The emitted meal type (nullable) goes to the free-order confirmation dialog.
                collectIn(toConfirmZeroCashPay) {
                    toFreeOrderCheck(it)
                }
                collectIn(toTakeMeal) {
                    OrderTypeDF.newInstance(it, true).apply {
                        onConfirmListener = OrderActivityInitDataObserverClosure1x32x1x1(this@OrderActivity)
                    }.show(supportFragmentManager)
                }
                // Pay results are handled in a coroutine, since the success and error dialogs
                // below are suspend functions with delays.
                collectIn(toPayResult) {
                    lifecycleScope.launch(
                        block = OrderActivityInitDataObserverClosure1x33x1(it, this@OrderActivity)
                    )
                }
                // The second-screen flag creates or cancels the Presentation; cancelSecondScreen
                // is a no-op when none is showing.
                collectIn(secondScreenVm.showSecondScreen) {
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

                // A true value shows the loading pop-up and a false value closes it, so the vm
                // must emit false after every true.
                collectIn(toShowLoading) {
                    if (it) {
                        loadingHelper.showLoadingPop()
                    } else {
                        loadingHelper.closeLoadingPop()
                    }
                }

                // The invalid-product dialog shows the error's desc. Its confirm closure gets this
                // activity and the emitted error.
                collectIn(toPreOrderError) {
                    InvalidProductDF.getInstance(it.desc).apply {
                        onConfirmFun = OrderActivityInitDataObserverClosure1x39x1x1(this@OrderActivity, it)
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

            // These bus keys are plain strings and must match the posting side exactly. Each
            // observer is bound to this activity's lifecycle.
            LiveEventBus.get<Any>("EVENT_ADD_ORDER_SUCCESS").observe(this@OrderActivity) { clearOrderInfo() }

            LiveEventBus.get<Any>("EVENT_CANCEL_ORDER_FAIL").observe(this@OrderActivity) { clearOrderInfo() }

            LiveEventBus.get<String>("event_scan_to_finish_order").observe(this@OrderActivity) { onScanResult(it) }

            // An invalid token clears app login state, closes this screen and opens the login
            // route.
            LiveEventBus.get<Any>("EVENT_TO_RE_LOGIN").observe(this@OrderActivity) { onTokenInvalid() }

            LiveEventBus.get<Any>("UPDATE_WEIGH_BRAND").observe(this@OrderActivity) {
                onWeighReconnect()
            }

            LiveEventBus.get<Any>("ALL_USB_PERMISSION_GRANTED").observe(this@OrderActivity) {
                onWeighUsbReconnect()
            }

            LiveEventBus.get<String>("UPDATE_DEVICE_NAME").observe(this@OrderActivity) {
                reconnectWebSocket()
            }

            LiveEventBus.get<Boolean>("EVENT_CHANGE_NOTICE_SETTING").observe(this@OrderActivity) {
                refreshNoticeConfig()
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
                        tvNumberMode.text = "号牌: "
                        hintTableNumber.text = it.number
                        hintTableNumber.visibility = View.VISIBLE
                    }

                    MealTypeEnum.MEAL_TO_DESK.code -> {
                        tvNumberMode.text = "桌号: "
                        hintTableNumber.text = it.number
                        hintTableNumber.visibility = View.VISIBLE
                    }

                    MealTypeEnum.MEAL_BY_NOTIFICATION.code -> {
                        tvNumberMode.text = "取餐号取餐"
                        hintTableNumber.visibility = View.GONE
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
                // The chosen quick entries replace the adapter's whole list on each emission.
                quickEntryAdapter.setList(it)
            }
            CheckVersionUtil.setVersionObserver(this@OrderActivity)
        }
    }


    companion object {
        /**
         * The activity and binding are passed explicitly instead of captured. onResponse is given
         * vm.loadState and three closures, built from the response and the activity or binding,
         * for its outcomes.
         */
        private fun handleResponse(activity: OrderActivity, binding: ActivityOrderBinding, response: BaseResponse<List<ProductDto>>) {
            response.onResponse(
                activity.vm.loadState,
                OrderActivityInitDataObserverClosure1x14x1(response, activity),
                OrderActivityInitDataObserverClosure1x14x2(activity, binding),
                OrderActivityInitDataObserverClosure1x14x3(activity, binding)
            )
        }
    }

    private fun onCategoryProductChanged(
        mediator: MediatorLiveData<List<ProductWrapper>?>,
        list: List<ProductWrapper>?
    ) {
        mediator.postValue(list)
    }

    /**
     * A null list means no search is active: the category list, the all-categories button and the
     * refresh button reappear, and the grid falls back to the current category's products. A
     * non-null list, even an empty one, hides them and shows the search results. postValue
     * delivers the value on the main thread later, not right away.
     */
    private fun onProductSourceChanged(
        binding: ActivityOrderBinding,
        mediator: MediatorLiveData<List<ProductWrapper>?>,
        list: List<ProductWrapper>?
    ) {
        // 无数据时显示分类，并回退到当前分类的商品
        binding.rvCategories.isVisible = list == null
        binding.tvAllCategories.isVisible = list == null
        binding.tvRefresh.isVisible = list == null
        if (list != null) {
            mediator.postValue(list)
        } else {
            mediator.postValue(vm.mCurCategoryProductData.value)
        }
    }

    /**
     * The safe calls make this a no-op until setOrderSettingObserve has created an adapter.
     * Normally only one of the two adapters is non-null.
     */
    private fun updateProductList(list: List<ProductWrapper>?) {
        mProductAdapter?.setList(list)
        mProductImageAdapter?.setList(list)
    }

    /**
     * An empty remark hides the label. Otherwise the text is shown after a fixed prefix.
     */
    private fun onRemarksChanged(binding: ActivityOrderBinding, s: String) {
        if (s.isEmpty()) {
            binding.tvRemarks.gone()
            return
        }
        binding.tvRemarks.text = "备注:$s"
        binding.tvRemarks.show()
    }

    private fun onOvertimeChanged(binding: ActivityOrderBinding, s: String) {
        binding.menuTopView.setOvertimeText(s)
    }

    private fun clearOrderInfo() {
        vm.clearAllInfo()
    }

    private fun onScanResult(s: String) {
        vm.scanToGetOrderNumber(s)
    }

    /**
     * Order matters: app state is cleared first, then this activity finishes, then the login route
     * opens.
     */
    private fun onTokenInvalid() {
        appViewModel.onTokenInvalid()
        finish()
        ARouter.getInstance().build("/main/login_activity").navigation()
    }

    private fun onWeighReconnect() {
        reConnectWeighManager()
    }

    private fun onWeighUsbReconnect() {
        reConnectWeighManagerUsb()
    }

    private fun reconnectWebSocket() {
        appViewModel.websocketService?.reConnect(WsUrlUtil.getWsUrl())
    }

    private fun refreshNoticeConfig() {
        vm.getNoticeConfig()
    }

    /**
     * Worked cases: with isDiscountSplit true, only split buttons show, each one only if its mode
     * is in modeList. With split false and image mode on, the image button shows. With split false
     * and image mode off, the text button shows and takes the mode's title when exactly one mode
     * is present. An empty modeList hides all combined buttons.
     */
    private fun showDiscountButton(
        modeList: List<DiscountModeEnum>,
        setting: OrderSettingModel
    ) {
        binding.options.apply {
            val isSplit = setting.isDiscountSplit
            val isGroup = setting.isButtonImageMode

            // 图片按钮
            val img = isGroup && !isSplit
            // 文字按钮
            val txt = !isSplit && !img
            // 拆分按钮
            val send = isSplit

            tvDiscount.isVisible = img && modeList.isNotEmpty()
            tvDiscountText.isVisible = txt && modeList.isNotEmpty()
            if (txt && modeList.size == 1) {
                tvDiscountText.text = modeList.first().title
            }
            tvDiscountTextSend.isVisible = send && modeList.contains(DiscountModeEnum.SendGoods)
            tvDiscountTextSingle.isVisible = send && modeList.contains(DiscountModeEnum.GoodsDiscount)
            tvDiscountTextWhole.isVisible = send && modeList.contains(DiscountModeEnum.OrderDiscount)
        }

    }


    /**
     * Runs on every orderSetting emission, so each step compares with the current state where
     * rebuilding would be costly.
     */
    private fun setOrderSettingObserve() = collectIn(vm.orderSetting) {
        //购物车列表的属性行模式切换
        if (mCartAdapter.isAttributeRow != it.isAttributeRowMode) {
            mCartAdapter.isAttributeRow = it.isAttributeRowMode
            mCartAdapter.notifyDataSetChanged()
        }
        //添加备注、折扣
        if (it.isButtonImageMode) {
            binding.options.tvAddRemarks.isVisible = !it.isRemarkSplit
            binding.options.tvAddRemarksText.isVisible = false
            binding.options.tvAddRemarksTextSingle.isVisible = it.isRemarkSplit
            binding.options.tvAddRemarksTextWhole.isVisible = it.isRemarkSplit
            binding.options.tvDiscount.isVisible = !it.isDiscountSplit
            binding.options.tvDiscountText.isVisible = false
            // Both branches recheck permissions and redraw the discount buttons after the remark
            // and discount visibility has been reset.
            vm.checkPermissions()
            showDiscountButton(vm.discountMode.value, it)
        } else {
            binding.options.tvAddRemarks.isVisible = false
            binding.options.tvAddRemarksText.isVisible = !it.isRemarkSplit
            binding.options.tvAddRemarksTextSingle.isVisible = it.isRemarkSplit
            binding.options.tvAddRemarksTextWhole.isVisible = it.isRemarkSplit
            binding.options.tvDiscount.isVisible = false
            binding.options.tvDiscountText.isVisible = !it.isDiscountSplit
            vm.checkPermissions()
            showDiscountButton(vm.discountMode.value, it)
        }
        //挂单还原单的切换模式
        binding.options.tvStashOrder.isVisible = it.isButtonImageMode
        binding.options.tvStashOrderText.isVisible = !it.isButtonImageMode
        //更改挂单数量标签的位置
        if (it.isButtonImageMode) {
            binding.options.tvStashedOrdersCount.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 27.dp2px()
            }
            //更改挂单icon样式
            binding.options.tvStashOrder.setImageResource(
                if (vm.stashedOrders.value) R.drawable.ic_cart_stash
                else R.drawable.ic_cart_get_stash
            )
        } else {
            binding.options.tvStashedOrdersCount.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 37.dp2px()
            }
            //更改文字样式
            binding.options.tvStashOrderText.text = if (vm.stashedOrders.value) "挂单" else "取单"
        }
        //调整商品和分类列表的数量角标及字号
        val textLevel = it.selectedTextLevel.level
        // Both posts compare against mCartAdapter.textLevel, and only the rvCategories post
        // updates it. When the rvContent post runs first, the product adapters see the old level
        // and refresh. For example, moving from level 1 to 2 refreshes products, categories and
        // cart once each.
        binding.rvContent.post {
            mProductAdapter?.allowToShowCount(it.isShowProductCount)
            mProductImageAdapter?.allowToShowCount(it.isShowProductCount)
            if (mCartAdapter.textLevel != textLevel) {
                mProductImageAdapter?.textLevel = textLevel
                mProductAdapter?.textLevel = textLevel
                mProductImageAdapter?.notifyDataSetChanged()
                mProductAdapter?.notifyDataSetChanged()
            }
        }
        binding.rvCategories.post {
            mCategoryAdapter.allowToShowCount(it.isShowCategoryCount)
            if (mCartAdapter.textLevel != textLevel) {
                mCartAdapter.textLevel = textLevel
                mCartAdapter.notifyDataSetChanged()
            }
        }

        //调整商品列表列数
        binding.rvContent.let { rvContent ->
            if (rvContent.layoutManager == null) {
                rvContent.layoutManager = GridLayoutManager(this, it.selectedGoodsShowType.columnNum)
            } else if ((rvContent.layoutManager as GridLayoutManager).spanCount != it.selectedGoodsShowType.columnNum) {
                rvContent.layoutManager = GridLayoutManager(this, it.selectedGoodsShowType.columnNum)
            }
        }
        //商品是否展示图片
        if (it.productImageShow && mProductImageAdapter == null) {
            mProductAdapter = null
            mProductImageAdapter = ProductImageAdapter().also { imageAdapter ->
                binding.rvContent.adapter = imageAdapter
                imageAdapter.setOnItemCheckedClickListener(100, OrderActivitySetOrderSettingObserveClosure1x5x1(this))
                imageAdapter.setList(vm.mCurCategoryProductData.value)
            }
        } else if (!it.productImageShow && mProductAdapter == null) {
            mProductImageAdapter = null
            mProductAdapter = ProductAdapter().also { adapter ->
                binding.rvContent.adapter = adapter
                adapter.setOnItemCheckedClickListener(100, OrderActivitySetOrderSettingObserveClosure1x6x1(this))
                adapter.setList(vm.mCurCategoryProductData.value)
            }
        }
        // Every emission ends by installing a fresh GridLayoutManager with the configured column
        // count.
        binding.rvContent.layoutManager = GridLayoutManager(this, it.selectedGoodsShowType.columnNum)
    }
    /**清空商品和分类列表的购物车数量角标*/
    internal fun notifyCartCountRemove() {
        val curProductData = vm.mCurCategoryProductData.value
        binding.rvContent.post {
            curProductData?.forEachIndexed { index, productWrapper ->
                if (productWrapper.cartCount > 0) {
                    productWrapper.cartCount = 0
                    mProductImageAdapter?.notifyItemChanged(index)
                    mProductAdapter?.notifyItemChanged(index)
                }
            }
        }
        val categoryData = vm.categoryData.value
        binding.rvCategories.post {
            categoryData.forEachIndexed { index, categoryWrapper ->
                if (categoryWrapper.cartCount > 0) {
                    categoryWrapper.cartCount = 0
                    mCategoryAdapter.notifyItemChanged(index)
                }
            }
        }

    }

    /**购物车数量发生变化*/
    internal fun notifyCartCountChange() {
        vm.mCurCategoryProductData.value?.forEachIndexed { index, productWrapper ->
            val curProductId = productWrapper.productDto.productId
            if (cartCountVM.productCountMap.containsKey(curProductId)) {
                val count = cartCountVM.productCountMap[curProductId] ?: 0
                if (count != productWrapper.cartCount) {
                    productWrapper.cartCount = count
                    mProductImageAdapter?.notifyItemChanged(index, 999)
                    mProductAdapter?.notifyItemChanged(index, 999)
                }
            }
        }
        val categoryData = vm.categoryData.value
        categoryData.forEachIndexed { index, categoryWrapper ->
            val curCategoryId = categoryWrapper.categoryDto.categoryId
            if (cartCountVM.categoryCountMap.containsKey(curCategoryId)) {
                val count = cartCountVM.categoryCountMap[curCategoryId] ?: 0
                if (count != categoryWrapper.cartCount) {
                    categoryData[index].cartCount = count
                    mCategoryAdapter.notifyItemChanged(index, 999)
                }
            }
        }
    }

    //禁止编辑子品项
    private fun isCartItemEditable(cartItem: CartItem?): Boolean {
        cartItem?.let {
            val item = it.productInfo
            return item.productEnum != ProductEnum.SKU || item.hasAttrList()
        }
        return false
    }


    /**
     * The error page appears only when both adapters report empty lists. In every other case,
     * including when one adapter is null, the success page is shown so the grid stays visible.
     */
    override fun onExceptionCaught(state: State) {
        super.onExceptionCaught(state)
        //优先显示 page callback
        if (mProductImageAdapter?.data?.isEmpty() == true &&
            mProductAdapter?.data?.isEmpty() == true
        ) {
            mLoadService.showCallback(ErrorCallback::class.java)
        } else {
            mLoadService.showSuccess()
        }
    }


    /**
     * 优惠信息列表
     */
    private fun initCartDiscountRv() {
        //优惠信息
        binding.rvCartDiscount.apply {
            val adapter = CartDiscountAdapter()
            this.layoutManager = LinearLayoutManager(this@OrderActivity)
            this.adapter = adapter
            adapter.addChildClickViewIds(R.id.tvCancel)
            adapter.setOnItemChildClickListener { _, view, position ->
                val item = adapter.getItem(position)
                when (view.id) {
                    R.id.tvCancel -> {
                        vm.cancelSendGoods(item)
                    }
                }
            }
            mCartDiscountAdapter = adapter
        }

        binding.rvCartDiscountFollow.apply {
            val adapter = CartDiscountAdapter()
            this.layoutManager = LinearLayoutManager(this@OrderActivity)
            this.adapter = adapter
            adapter.addChildClickViewIds(R.id.tvCancel)
            adapter.setOnItemChildClickListener { _, view, position ->
                val item = adapter.getItem(position)
                when (view.id) {
                    R.id.tvCancel -> {
                        vm.cancelSendGoods(item)
                    }
                }
            }
            mCartDiscountFollowAdapter = adapter
        }
    }

    /**
     * The detail tap looks up the rule in shopActivityVM.activities by position, not in the
     * adapter. getOrNull makes an out-of-range position do nothing.
     */
    private fun initActivityRuleRv() {
        val adapter = ActivityRuleAdapter()
        adapter.addChildClickViewIds(R.id.tvDetail)
        adapter.setOnItemChildCheckedClickListener { position, item, view ->
            when (view.id) {
                R.id.tvDetail -> {
                    shopActivityVM.activities.value.getOrNull(position)?.let {
                        ActivityRuleDetailDF.newInstance(it).show(supportFragmentManager)
                    }
                }
            }
        }
        binding.rvActivityRules.apply {
            this.adapter = adapter
            this.addItemDecoration(LinearLayoutDecoration(dp2px(6), RecyclerView.VERTICAL))
        }
        mActivityRuleAdapter = adapter
    }

    /**
     * Without an item animator, the frequent notifyItemChanged calls for cart badges redraw cells
     * without change animations.
     */
    private fun initProductRv() {
        binding.rvContent.apply {
            itemAnimator = null
        }

    }

    /**
     * vm.orderType starts as EAT_IN here. The attribute-row mode starts from KeyValueUtil and is
     * later synced by setOrderSettingObserve. A row tap selects that cart position in the vm.
     */
    private fun initCartRv() {
        //购物车
        vm.orderType = OrderType.EAT_IN
        binding.rvCarts.apply {
            this.layoutManager = LinearLayoutManager(this@OrderActivity)
            val adapter = CartAdapter()
            adapter.isAttributeRow = KeyValueUtil.isAttributeRowMode
            this.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->
                vm.selectCartProduct(position)
            }
            adapter.setCommonEmptyView("还未选择商品")
            adapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_discount_cancel -> {
                        //点击取消优惠
                        val item = mCartAdapter.getItem(position)
                        vm.cancelDiscount(item.cartItem)
                    }
                }
            }
            mCartAdapter = adapter
        }
    }

    private fun initQuickEntryRv(){
        binding.rvQuickEntry.apply {
            this.addItemDecoration(LinearLayoutDecoration(dp2px(15), RecyclerView.HORIZONTAL))
            this.adapter = quickEntryAdapter
        }
    }

    /**
     * Each resume reloads all data, resets the menu index to 0, registers the network callback
     * (removed in onPause), rechecks the second screen and reconnects the scale.
     */
    override fun onResume() {
        super.onResume()
        reloadData()
        appViewModel.selectedMenuIndex.value = 0
        //实时更新网络信号状态
        val connectivityManager = (applicationContext
            .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }
        secondScreenVm.checkSecondScreenAfterResume()
        //重连秤
        reConnectWeighManager()
    }


    /**
     * 重新连接称重设备
     */
    private fun reConnectWeighManager() {
        UploadLogUtil.addLogToPush("weigh", "reConnectWeighManager")
        lifecycleScope.launch(Dispatchers.IO) {
            WeighManager.destroy()
            delay(100L)
            initWeighManager()
        }
    }

    /**
     * USB-backed scale types wait for all USB permissions before init, while other types start at
     * once.
     */
    private fun initWeighManager() {
        val weighType = WeighUtil.getWeighType()
        if (weighType == WeighType.OTHERS || weighType == WeighType.DINGJIAN_USB) {
            //USB权限
            appViewModel.checkAllUsbPermissions {
                WeighManager.init(this@OrderActivity, weighType)
            }
        } else {
            WeighManager.init(this@OrderActivity, weighType)
        }
    }

    /**
     * Only USB-backed scales are rebuilt when the all-permissions-granted event arrives; other
     * types are left running.
     */
    private fun reConnectWeighManagerUsb() {
        UploadLogUtil.addLogToPush("weigh", "reConnectWeighManagerWhenAllUsbGranted")
        lifecycleScope.launch(Dispatchers.IO) {
            val weighType = WeighUtil.getWeighType()
            if (weighType == WeighType.OTHERS || weighType == WeighType.DINGJIAN_USB) {
                WeighManager.destroy()
                delay(100L)
                //USB权限
                WeighManager.init(this@OrderActivity, weighType)
            }
        }
    }

    /**
     * 免支付
     */
    fun toFreeOrderCheck(mealType: MealType?) {
        val message = "确认该订单免支付？"
        ConfirmCancelDF.getInstance("提示", "确定", "取消", message) { it: AppCompatDialogFragment ->
            vm.handleZeroCashPay(mealType)
            it.dismissAllowingStateLoss()
        }
            .show(supportFragmentManager)
    }


    @ExperimentalBadgeUtils
    private fun init(savedInstanceState: Bundle?) {
        // Reading boardVm forces its lazy creation at startup.
        boardVm
        initCategoryRv()
        vm.queryProduct()
        // NetworkEventObserver is bound to this activity's lifecycle, so it receives the
        // activity's lifecycle events.
        lifecycle.addObserver(NetworkEventObserver())
        vm.getNoticeConfig()
        vm.updateStashCount()
        vm.checkPermissions()
        vm.queryPrepareBoardConfig()
        shopActivityVM.queryActivityList()
        announceVM.initAnnounceList(Announcement.ALL.type)
        announceVM.queryUnreadCount()
        pushMessageManager.init()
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }


   /**
    * Categories use a custom flexbox manager from getCustomFlex(2). A tap marks the cell as
    * selected and asks the vm for that category's products along with the current cart counts.
    */
   private fun initCategoryRv() {
        binding.rvCategories.layoutManager = getCustomFlex(2)
        binding.rvCategories.itemAnimator = null
        mCategoryAdapter = CategoryAdapter()

        binding.rvCategories.adapter = mCategoryAdapter
        mCategoryAdapter.setOnItemClickListener { _, _, position ->
            val categoryWrapper = mCategoryAdapter.data[position] as CategoryWrapper
            mCategoryAdapter.setSelected(position)
            vm.selectCategory(
                categoryId = categoryWrapper.categoryDto.categoryId,
                productCountMap = cartCountVM.productCountMap
            )
        }

        //全部分类
        binding.tvAllCategories.setCheckedClickListener(method = OrderActivityInitCategoryRvClosure1x2(binding, this))
    }


    /**
     * Each call also asks the vm to update the packing fee. A null preOrder or a null
     * userPaidAmount falls back to BigDecimal.ZERO before formatting with keep2.
     */
    fun getCartTotalPriceNew(preOrder: PreviewOrderResp?): String {
        vm.updateCartPackingFee()
        return (preOrder?.userPaidAmount ?: BigDecimal.ZERO).keep2()
    }

    /**
     * The teardown releases what this screen set up: the USB receiver, member data, the push
     * connection, the input-device listener, pulled vm data, the second screen and the scale.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mUsbReceiver)

        //取消会员数据
        appViewModel.onMemberUpdate(null)
        pushMessageManager.disConnect()
        val inputManager = ContextCompat.getSystemService(this,InputManager::class.java)
        inputManager?.unregisterInputDeviceListener(mInputDeviceListener)
        vm.resetPulledData()
        cancelSecondScreen()
        WeighManager.destroy()

    }


    /**
     * The waiting dialog is reused if it already exists. The success and error paths close it and
     * set it back to null.
     */
    fun toPayWaiting() {
        if (payWaitingDF == null) {
            payWaitingDF = PayWaitingDF()
        }
        payWaitingDF?.show(supportFragmentManager)
    }

    /**
     * Timeline: after 500 ms the success dialog shows; 16 ms later the waiting dialog is closed;
     * the success dialog stays for 1000 ms before closing. In total the caller's coroutine is
     * suspended for about 1.5 s.
     */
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

    /**
     * Matching uses exact name strings, and a name not listed here is silently ignored. Payment
     * entries open checkout with a preset pay method. For member recharge with no logged-in
     * member, the member query opens first and recharge follows after login.
     */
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
                vm.handleToCheckout(PayMethodModelEnum.Balance)
            }
            "cardPay" -> {
                vm.handleToCheckout(PayMethodModelEnum.GiftCard)
            }

            "smallMaterial" -> {
                entryRouter.toH5Page(MenuPageEnum.Ingredients)
            }
            "memberCharge" -> {
                val isMember = appViewModel.memberInfo.value
                if (isMember == null) {
                    MemberQueryDF.getInstance(onLoginCallback = {
                        RechargeDF().show(supportFragmentManager)
                    }).show(supportFragmentManager)
                } else {
                    RechargeDF().show(supportFragmentManager)
                }
            }

            "cashPay" -> {
                vm.handleToCheckout(PayMethodModelEnum.Cash)

            }

            "customPay" -> {
                vm.handleToCheckout(PayMethodModelEnum.Custom)
            }
            "dataCenter" -> {
                DashBoardDF().show(supportFragmentManager)
            }
            "miniProgramPay" -> {
                vm.handleToCheckout(PayMethodModelEnum.MiniProgram)
            }
            "order" -> {
                OrderCenterDF().show(supportFragmentManager)
            }
            "scanPay" -> {
                vm.handleToCheckout(PayMethodModelEnum.Scan)
            }
            "quickPay" -> {
                NoOrderPayDF().show(supportFragmentManager)
            }

            "shopActivity" -> {
                vm.checkToShopActivity()
            }
        }
    }

    /**
     * With isUpdateMenu true, the notice, prepare-board, announcement and printer queries are
     * skipped. The product, activity, stash, permission, config and quick-entry queries always
     * run.
     */
    private fun reloadData(isUpdateMenu: Boolean = false) {
        if (!isUpdateMenu) {
            vm.getNoticeConfig()
            vm.queryPrepareBoardConfig()
            announceVM.initAnnounceList(Announcement.ALL.type)
            announceVM.queryUnreadCount()
            appViewModel.queryPrinterList()
        }
        vm.queryProduct()
        vm.queryFullDecrease()
        vm.updateStashCount()
        vm.checkPermissions()
        vm.queryOrderConfig()
        vm.queryBrandConfig()
        /**
         * 查询门店配置
         */
        vm.queryShopConfig()

        vm.queryAllQuickEntries()

       shopActivityVM.queryActivityList()
       secondScreenVm.querySecondScreenConfig()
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

        // A product not yet in the cart gets a new CartItem from toCartItem. isPromotion is true
        // only when an existing line carries a groupActivityId.
        val itemCart = cartItemNotNull ?: product.toCartItem()

        // Package and weighing products always open their own dialogs. A SKU with attributes opens
        // SpuDF, and one without attributes goes straight to the cart with its source. An SPU with
        // neither attributes nor SKUs returns without action. Other kinds are only logged.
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
                    SpuDF.newInstance(source, itemCart,count, isGroup = isPromotion)
                        .show(supportFragmentManager)
                } else {
                    vm.addToCart(itemCart, source)
                }
            }

            ProductEnum.SPU -> {
                if (product.hasAttrList() || !product.skuList.isNullOrEmpty()) {
                   SpuDF.newInstance(source, itemCart, count,isGroup = isPromotion)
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


    /**
     * The error dialog gets the message as an argument and is kept in payErrorDF. After 16 ms the
     * waiting dialog is closed and cleared.
     */
    suspend fun toPayError(errorMsg: String = "") {
        PayErrorDF()
            .withArg("ARGUMENT_ERROR_MESSAGE", errorMsg)
            .apply {
                onConfirmListener = OrderActivityToPayErrorClosure2x1(this)  //set on confirm listener
                payErrorDF = this
            }.show(supportFragmentManager)
        delay(16)
        payWaitingDF?.dismissAllowingStateLoss()
        payWaitingDF = null
    }
    /**
     * getGlobalVisibleRect gives the visible part of the view. For example, a 100 px tall view
     * with 60 px on screen returns false.
     */
    fun View.isCompletelyVisible(): Boolean {
        val rect = Rect()
        val isVisible = getGlobalVisibleRect(rect)
        val viewHeight = rect.bottom - rect.top
        // 判断可见区域是否达到总高度
        return isVisible && viewHeight >= height
    }
    private fun isDiscountButtonVisible(isVisible: Boolean) {
    }
    /**
     * Below API 23, or when overlay permission is granted, the second screen is shown; otherwise
     * nothing happens.
     */
    private fun showSecondScreen() {
        //判断有无悬浮窗权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
        } else {
            showSecondScreenInner(this)
        }
    }
    /**
     * Both display queries must return non-null. The full display list must have at least two
     * entries, and index 1 is used. For example, a device with one display gets the "no second
     * screen" toast.
     */
    private fun showSecondScreenInner(context: Context?) {
        //找到提供副屏显示的display
        val mDisplayManager = this.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displaysListEmpty: Array<Display>? = mDisplayManager.getDisplays(
            DisplayManager.DISPLAY_CATEGORY_PRESENTATION
        )
        val displaysList: Array<Display>? = getPresentationDisplays()
        if (null != displaysListEmpty && null != displaysList) {
            if (displaysList.size<2){
                showToast("未检测到副屏")
                return
            }
            val display = displaysList[1] // 找到副屏
            //示例化自定义屏幕对象
            presentation = SecondScreenPage(context!!, display)
            presentation!!.show()
        } else {
            showToast("屏幕异常")
        }
    }

    private fun cancelSecondScreen() {
        if (null != presentation) {
            presentation!!.cancel()
            presentation = null
        }
    }
    /**
     * Every display is logged. The flag check only logs a display that has the secure,
     * protected-buffer and presentation flags, and the full unfiltered array is returned.
     */
    private fun getPresentationDisplays(): Array<Display>? {
        val displayManager =
            this.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displays = displayManager.displays
        if (displays != null) {
            for (display in displays) {

                Log.e(
                    "SecondScreen",
                    "屏幕==>" + display + " Flag:==> " + display.flags
                )
                if ((display.flags and Display.FLAG_SECURE) != 0 && (display.flags and Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) != 0 && (display.flags and Display.FLAG_PRESENTATION) != 0) {
                    Log.e("SecondScreen", "第一个真实存在的副屏屏幕==> $display")
                }
            }
        }
        return displays
    }


    /**
     * 返回的是index 区间包含头与头
     */
    private fun getFoldRangeIndex(): Pair<Int, Int> {
        try {
            // 获取 RecyclerView 的 LayoutManager
            val flexboxLayoutManager = binding.rvCategories.layoutManager as CustomFlexboxLayoutManager

            // 获取当前显示的 FlexLines
            val flexLines = flexboxLayoutManager.getFlexLinesInternal()

            if (flexLines.isEmpty()) return Pair(-1, -1)

            if (flexLines.size > 20) flexLines.subList(0, 20)
            val activeFlexLines = flexLines

            // Adding 1 turns the zero-based position into a one-based count that can be compared
            // with the running totals of line sizes.
            val activeSelectedItemIndex = mCategoryAdapter.nowSelectedPosition+1
            var activeSelectedItemLineIndex = -1
            var currentItemCount = 0
            for ((index, flexLine) in activeFlexLines.withIndex()) {
                currentItemCount+= flexLine.itemCount
                if (activeSelectedItemIndex <= currentItemCount) {
                    // 找到指定的元素，行位置为索引值
                    activeSelectedItemLineIndex = index
                    break
                }
            }
            var totalItemCount = 0
            activeFlexLines.forEach { flexLine ->
                totalItemCount+= flexLine.itemCount
            }
            //如果单位是1 ，直接显示:[0:firstLine.size]
            //如果倒数第一，第二，应该要显示后一个；[lastLine.size - 2 :lastLine.size]
            //剩下的就是显示选中位置前 - 选中位置后
            return when {
                activeSelectedItemLineIndex <= 1 -> {

                    var viewItemCount = 0
                    for (i in 0 until 2) {
                        val line = activeFlexLines[i]
                        viewItemCount += line.itemCount
                    }
                    return Pair(0,viewItemCount)
                    //[0:firstLine.size]
                }
                activeSelectedItemLineIndex +2-1 >=activeFlexLines.size -> {
                    //[lastLine.size - 2 :lastLine.size]
                    var viewItemCount = 0
                    val lastLirst = 2-(activeFlexLines.size - activeSelectedItemLineIndex-1)
                    for (i in 0 until lastLirst) {
                        val line = activeFlexLines[activeFlexLines.size-1-i]
                        viewItemCount += line.itemCount
                    }
                    return Pair(currentItemCount - viewItemCount,totalItemCount)

                }
                else -> {
                    //[activeSelectedItemLineIndex: activeSelectedItemLineIndex + 2]
                    var viewItemCount = 0
                    val afterLirst = 1
                    for (i in 0 until afterLirst) {
                        val line = activeFlexLines[activeSelectedItemLineIndex+1+i]
                        viewItemCount += line.itemCount
                    }
                    // The start is the first item of the selected line and the end adds the next
                    // line's count, so this case always spans exactly the selected line and the
                    // one after it.
                    return Pair(currentItemCount - activeFlexLines[activeSelectedItemLineIndex].itemCount,currentItemCount + viewItemCount)
                }
            }
        }catch (e: Exception) {
           return Pair(-1,-1)
        }
    }
}
