package com.raldenex.pos.module.order.ui.orderHome

import android.net.ConnectivityManager
import android.os.Build
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kingja.loadsir.core.LoadService
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.loadSir.ErrorCallback
import com.raldenex.baselib.mvvm.BaseMvvmActivity
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCommonEmptyView
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.makeOrder.orderType.MealType
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.shopActivity.fullDecrease.ActivityRuleDetailDF
import com.raldenex.pos.module.order.ui.adapter.ActivityRuleAdapter
import com.raldenex.pos.module.order.ui.adapter.CartAdapter
import com.raldenex.pos.module.order.ui.adapter.CartDiscountAdapter
import com.raldenex.pos.module.order.ui.adapter.ProductAdapter
import com.raldenex.pos.module.order.ui.adapter.ProductImageAdapter
import com.raldenex.pos.module.setting.order.QuickEntryAdapter
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.weigh.WeighManager
import com.raldenex.pos.weigh.WeighType
import com.raldenex.pos.weigh.WeighUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderActivity : BaseMvvmActivity<OrderViewModel, ActivityOrderBinding>() {

    /** 优惠信息适配器 */
    internal lateinit var mCartDiscountAdapter: CartDiscountAdapter

    /** 跟随优惠信息适配器 */
    internal lateinit var mCartDiscountFollowAdapter: CartDiscountAdapter

    /** 活动规则 RecyclerView 适配器 */
    private var mActivityRuleAdapter: ActivityRuleAdapter? = null

    /** 商品图片列表适配器 */
    private var mProductImageAdapter: ProductImageAdapter? = null

    /** 商品列表适配器 */
    private var mProductAdapter: ProductAdapter? = null

    /** 购物车列表适配器 */
    private lateinit var mCartAdapter: CartAdapter

    internal lateinit var mLoadService: LoadService<*>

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

    private val quickEntryAdapter = QuickEntryAdapter()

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

    private fun initProductRv() {
        binding.rvContent.apply {
            itemAnimator = null
        }

    }

    private fun initCartRv() {
        //购物车
        vm.orderType = OrderType.EAT_IN
        binding.rvCarts.apply {
            this.layoutManager = LinearLayoutManager(this@OrderActivity)
            val adapter = CartAdapter()
            adapter.attributeRow = KeyValueUtil.isAttributeRowMode()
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

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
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

    private fun initWeighManager() {
        val weighType = WeighUtil.weighType
        if (weighType == WeighType.OTHERS || weighType == WeighType.DINGJIAN_USB) {
            //USB权限
            appViewModel.checkAllUsbPermissions {
                WeighManager.init(this@OrderActivity, weighType)
            }
        } else {
            WeighManager.init(this@OrderActivity, weighType)
        }
    }

    private fun reConnectWeighManagerUsb() {
        UploadLogUtil.addLogToPush("weigh", "reConnectWeighManagerWhenAllUsbGranted")
        lifecycleScope.launch(Dispatchers.IO) {
            val weighType = WeighUtil.weighType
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


}
