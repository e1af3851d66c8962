package com.raldenex.pos.module.order.ui.orderHome

import androidx.core.view.isVisible
import androidx.lifecycle.MediatorLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.http.onResponse
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.data.model.OrderSettingModel
import com.raldenex.pos.data.model.ProductModel
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.order.ui.DiscountModeEnum
import com.raldenex.pos.module.order.ui.adapter.ProductAdapter
import com.raldenex.pos.module.order.ui.adapter.ProductImageAdapter
import com.raldenex.pos.service.WsUrlUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderActivity: Hilt_OrderActivity(R.layout.activity_order) {

    private var mProductAdapter: ProductAdapter? = null
    private var mProductImageAdapter: ProductImageAdapter? = null

    companion object {
        private fun handleResponse(activity: OrderActivity, binding: ActivityOrderBinding, response: BaseResponse<*>) {
            onResponse(
                response,
                activity.vm.loadState,
                OrderActivityInitDataObserverClosure1x14x1(response, activity),
                OrderActivityInitDataObserverClosure1x14x2(activity, binding),
                OrderActivityInitDataObserverClosure1x14x3(activity, binding)
            )
        }
    }

    private fun onCategoryProductChanged(
        mediator: MediatorLiveData<List<ProductModel>?>,
        list: List<ProductModel>?
    ) {
        mediator.postValue(list)
    }

    private fun onProductSourceChanged(
        binding: ActivityOrderBinding,
        mediator: MediatorLiveData<List<ProductModel>?>,
        list: List<ProductModel>?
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

    private fun updateProductList(list: List<ProductModel>?) {
        mProductAdapter?.setList(list)
        mProductImageAdapter?.setList(list)
    }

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

}
