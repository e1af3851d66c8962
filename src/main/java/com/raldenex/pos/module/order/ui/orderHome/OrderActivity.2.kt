package com.raldenex.pos.module.order.ui.orderHome

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.kingja.loadsir.core.LoadService
import com.raldenex.baselib.loadSir.LoadingCallback
import com.raldenex.baselib.utils.checkQuickClick
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.ui.DiscountModeEnum
import com.raldenex.pos.module.order.ui.adapter.CartAdapter
import com.raldenex.pos.module.setting.order.QuickEntryAdapter
import com.raldenex.pos.receiver.usbIntentFilter
import com.raldenex.pos.service.WsUrlUtil
import dagger.hilt.android.AndroidEntryPoint

@Suppress("NotifyDataSetChanged", "unused")
@AndroidEntryPoint
class OrderActivity : BaseDbActivity<ActivityOrderBinding, OrderViewModel>() {
    private lateinit var mCartAdapter: CartAdapter
    private lateinit var mLoadService: LoadService<*>
    private var sheetBehavior: BottomSheetBehavior<*>? = null

    private val quickEntryAdapter = QuickEntryAdapter()

    override fun initEvent() {
        super.initEvent()
        registerReceiver(mUsbReceiver, usbIntentFilter)

        binding.apply {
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
                            cartCountVM.getProductCountMap()
                        )
                    }
                }

            })



            tvRefresh.setCheckedClickListener {
                mLoadService.showCallback(LoadingCallback::class.java)
                reloadData(true)
                appViewModel.websocketService?.reConnect(WsUrlUtil.getWsUrl())
            }
            options.tvAddRemarks.setCheckedClickListener {
                toRemarkDF()
            }
            options.tvAddRemarksText.setCheckedClickListener {
                toRemarkDF()
            }
            options.tvAddRemarksTextSingle.setCheckedClickListener {
                toRemarkDF(single = true)
            }
            options.tvAddRemarksTextWhole.setCheckedClickListener {
                toRemarkDF(whole = true)
            }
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
            options.tvDelete.setOnClickListener { onDeleteClick(this@OrderActivity, it) }

            options.tvPlus.setOnClickListener { onPlusClick(this@OrderActivity, it) }

            options.tvReduce.setOnClickListener { onReduceClick(this@OrderActivity, it) }

            options.tvCount.setOnClickListener { onCountClick(this@OrderActivity, it) }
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

            flMakeOrder.setCheckedClickListener {
                vm.handleToCheckout()
            }
            options.tvStashOrderText.setCheckedClickListener {
                handleStashOrderClick()
            }

            options.tvStashOrder.setCheckedClickListener {
                handleStashOrderClick()
            }
            quickEntryAdapter.setOnItemCheckedClickListener { _, item ->
                handeQuickEntryRoute(item)
            }
            tvMemberCoupon.setCheckedClickListener {
                vm.checkToCoupon()
            }
            tvMemberCouponText.setCheckedClickListener {
                vm.checkToCoupon()
            }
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

}
