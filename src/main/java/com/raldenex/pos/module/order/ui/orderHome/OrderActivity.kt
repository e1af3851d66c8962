package com.raldenex.pos.module.order.ui.orderHome

import android.app.Activity
import android.app.Presentation
import android.hardware.input.InputManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.king.zxing.CameraScan
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.raldenex.baselib.loadSir.LoadingCallback
import com.raldenex.baselib.utils.NetworkUtil
import com.raldenex.baselib.utils.UsbDeviceHelper
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.MainApplication
import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.order.CartCountViewModel
import com.raldenex.pos.module.order.announcement.AnnounceViewModel
import com.raldenex.pos.module.order.pay.result.PayErrorDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import com.raldenex.pos.module.order.pay.result.PayWaitingDF
import com.raldenex.pos.module.order.search.SearchGoodsViewModel
import com.raldenex.pos.module.order.shopActivity.activity.ShopActivityViewModel
import com.raldenex.pos.module.order.ui.adapter.ActivityRuleAdapter
import com.raldenex.pos.module.order.ui.adapter.CartAdapter
import com.raldenex.pos.module.order.ui.adapter.CartDiscountAdapter
import com.raldenex.pos.module.order.ui.adapter.CategoryAdapter
import com.raldenex.pos.module.order.ui.adapter.ProductAdapter
import com.raldenex.pos.module.order.ui.adapter.ProductImageAdapter
import com.raldenex.pos.module.secondScreen.SecondScreenViewModel
import com.raldenex.pos.module.setting.order.QuickEntryAdapter
import com.raldenex.pos.push.PushMessageManager
import com.raldenex.pos.receiver.UsbReceiver
import com.raldenex.pos.service.WsUrlUtil
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.PermissionUtil
import com.raldenex.pos.utils.SunmiUtil
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logcat.logcat
import me.jessyan.autosize.utils.AutoSizeUtils

@AndroidEntryPoint
class OrderActivity : Hilt_OrderActivity(OrderActivityClosure) {

    lateinit var etSearch: EditText

    lateinit var tvNumberMode: TextView
    // 堂吃堂食切换
    lateinit var tvEatSwitch: TextView

    /**
     *  Adapter
     */
    // 分类
    internal lateinit var mCategoryAdapter: CategoryAdapter

    // 商品
    private lateinit var mProductAdapter: ProductAdapter

    // 购物车
    private lateinit var mCartAdapter: CartAdapter

    // 活动
    private lateinit var mActivityRuleAdapter: ActivityRuleAdapter

    // 优惠方案
    internal lateinit var mCartDiscountAdapter: CartDiscountAdapter

    //  跟随优惠列表
    internal lateinit var mCartDiscountFollowAdapter: CartDiscountAdapter

    // 商品图片
    private lateinit var mProductImageAdapter: ProductImageAdapter

    // 支付结果弹窗
    private var payErrorDF: PayErrorDF? = null
    private var paySuccessDF: PaySuccessDF? = null
    private var payWaitingDF: PayWaitingDF? = null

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

    // 购物车 ui & vm  bottomSheet
    internal lateinit var sheetBehavior: BottomSheetBehavior<*>

    internal lateinit var mLoadService: LoadService<*>
    lateinit var hintTableNumber: TextView

    /**
     * 扫码
     */
    private val mInputDeviceListener = OrderActivityMInputDeviceListenerClosure()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appViewModel.websocketService?.reConnect(WsUrlUtil.wsUrl)
        // 检测所有的usb权限并申请
        appViewModel.checkAllUsbPermissions(OrderActivityOnCreateClosure)
    }


    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        UsbDeviceHelper.detectUsbBarCode(event)
        return super.dispatchKeyEvent(event)
    }

    override fun initView() {
        super.initView()
        addMenuTopView()
        mLoadService = LoadSir.getDefault().register(binding.rvContent) {
            mLoadService.showCallback(LoadingCallback::class.java)
            reloadData()
        }
        loadingHelper.setOpenDefaultLoading(false)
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
        if (!NetworkUtil.isNetworkAvailable()) {
            appViewModel.mNetworkUnavailableTag = false
            menuTopView.setNetAvailable(false)
        }
        PermissionUtil.checkBluetoothPermission(this, onSuccess = OrderActivityInitViewClosure4)
        preLoadWebView()

        if (DeviceInfoUtil.isSunmiDevice()) {
            SunmiUtil.init(this.applicationContext)
        }
    }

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
        lifecycleScope.launch(Dispatchers.Default, block = OrderActivityInitScanDevicesClosure())
    }


    @Inject
    lateinit var mUsbReceiver: UsbReceiver

    // 网络状态监听
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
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

    var qrCodeListener: (String) -> Unit = OrderActivityQrCodeListenerClosure

    /**
     *------------ 扫码结果回调 -------------
     *
     * 通过 qrCodeListener 接收扫码结果
     */
    val toQRCodeActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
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

    private val secondScreenVm by lazy {
        ViewModelProvider(this).get(SecondScreenViewModel::class.java)
    }

}
