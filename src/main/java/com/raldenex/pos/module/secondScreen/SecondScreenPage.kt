/*
 * Shows a customer-facing order view on a secondary display: cart lines, totals, discounts, box
 * fee, remark, an image banner and a payment QR code. As an Android Presentation, it takes the
 * SecondScreenViewModel from its OrderActivity and mirrors that model's flows, plus the cart and
 * remark state of the shared orderViewModel. Every collector is bound to the activity that
 * BaseApplication reports as current. If there is none, nothing is observed. onCreate must inflate
 * the binding before views, observers and the banner are set up, because each of them reads
 * binding.
 */
package com.raldenex.pos.module.secondScreen

import android.app.Presentation
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.king.zxing.util.CodeUtils
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.base.collectIn
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.removeZero
import com.raldenex.pos.data.model.SecondScreenPayPlatform
import com.raldenex.pos.module.order.orderViewModel
import com.raldenex.pos.module.order.makeOrder.adapter.MakeOrderDiscountLeftAdapter
import com.raldenex.pos.module.order.makeOrder.adapter.MakeOrderGoodsAdapter
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import com.raldenex.pos.databinding.PageSceondScreenBinding
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import java.math.BigDecimal

class SecondScreenPage(val outerContext: Context, display: Display) : Presentation(outerContext, display) {
    private lateinit var binding: PageSceondScreenBinding
    private lateinit var vm: SecondScreenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an OrderActivity supplies vm, yet initObserves reads it unconditionally, so this
        // page is meant to be shown from that activity. Sharing its ViewModelProvider gives both
        // screens the same instance.
        if (outerContext is OrderActivity) {
            vm = ViewModelProvider(outerContext)[SecondScreenViewModel::class.java]
        }
        binding = PageSceondScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initObserves()

        setBanners()
    }

    private fun initViews() {
        // The item spacing is 20dp, converted to pixels for the current display density.
        binding.includeCartList.rvLeft.addSpan(20.dp2px())
        binding.includeCartList.rvLeft.adapter = goodsAdapter
        binding.includeCartList.rvDiscountLeft.adapter = leftDiscountAdapter
    }

    private fun initObserves() {
        // Collection uses the current activity's lifecycle rather than this dialog's, so updates
        // stop when that activity stops.
        val activity = BaseApplication.getInstance().currentActivity?.get() ?: return

        vm.isInWechatPay.collectIn(activity) { binding.includeScanPay.root.visibility = if (it) VISIBLE else GONE }

        vm.secondScreenConfig.collectIn(activity) {
            binding.banner.setLoopTime(it.intervalTime)
        }

        vm.secondScreenBanners.collectIn(activity) {
            // setDatas is deferred to the banner's message queue, and any exception it throws is
            // uploaded as a log message instead of crashing the screen.
            binding.banner.post {
                try {
                    bannerAdapter.setDatas(it)
                } catch (e: Exception) {
                    UploadLogUtil.uploadMessage("logic", "secondScreenBanners setDatas error:$e")
                }
            }
        }

        // The payable amount gets its own collector, so it updates even when the order is null,
        // which the summary collector below skips.
        vm.preOrder.collectIn(activity) {
            binding.tvNeedPayValue.text = "¥" + it?.userPaidAmount?.keep2()
        }

        vm.preOrder.collectIn(activity) {
            if (it == null) return@collectIn
            binding.includeCartList.apply {
                tvTotalPriceLeft.text = "¥" + it.itemTotalAmount.keep2()
            }

            // The box-fee row appears only for a non-null fee greater than zero. A fee of 0 or
            // null hides it.
            if (it.boxFee?.let { fee -> fee > BigDecimal.ZERO } == true) {
                binding.includeCartList.layoutBoxFeeLeft.visibility = VISIBLE
                binding.includeCartList.tvBoxFeeLeft.text = "¥" + it.boxFee?.removeZero()
            } else {
                binding.includeCartList.layoutBoxFeeLeft.visibility = GONE
            }

            // The discount list is replaced wholesale on each pre-order update.
            leftDiscountAdapter.setList(it.discounts?.toMutableList())
        }


        // orderViewModel is asserted non-null here. A null or empty remark hides the remark line
        // instead of showing an empty label.
        orderViewModel!!.mHeadRemarks.observe(activity) {
            if (it.isNullOrEmpty()) {
                binding.includeCartList.tvRemark.visibility = View.GONE
            } else {
                binding.includeCartList.tvRemark.text = "备注:$it"
                binding.includeCartList.tvRemark.visibility = View.VISIBLE
            }
        }

        orderViewModel!!.cartItemWrappers.collectIn(activity) {
            // The count is the sum of skuCount over all cart lines, so lines of 2 and 3 show "5份".
            // An empty cart hides the whole list group.
            binding.groupCartList.visibility = if (it.isEmpty()) GONE else VISIBLE
            goodsAdapter.setList(it)
            binding.includeCartList.tvCountTotal.text = "${it.sumOf { it.cartItem.orderDetailInfo.skuCount }}份"
        }

        vm.payCodeValue.collectIn(activity) {
            // An empty code is ignored, so the previously drawn QR image stays on screen.
            if (it.isEmpty()) return@collectIn
            // The QR bitmap is drawn in black at a 140dp size.
            val qrCodeBitmap = CodeUtils.createQRCode(it, 140.dp2px(), Color.parseColor("#000000"))
            binding.includeScanPay.ivCode.setImageBitmap(qrCodeBitmap)
        }

        vm.secondScreenPayTypes.collectIn(activity) {
            // Each payment icon is shown only when its platform is in the configured list.
            binding.includeScanPay.ivWechatPay.visibility = if (it.contains(SecondScreenPayPlatform.Wechat)) VISIBLE else GONE
            binding.includeScanPay.ivAliPay.visibility = if (it.contains(SecondScreenPayPlatform.ALI)) VISIBLE else GONE
        }
    }

    /**
     * Each banner entry is an image URL or path string, which Glide loads with fitCenter scaling
     * into the holder's image view.
     */
    private val bannerAdapter = object : BannerImageAdapter<String>(emptyList()) {
        override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
            Glide.with(holder.itemView)
                .load(data)
                .fitCenter()
                .into(holder.imageView)
        }

    }

    private fun setBanners() {
        val activity = BaseApplication.getInstance().currentActivity?.get() ?: return

        // The lifecycle observer ties the banner's autoplay to the current activity.
        binding.banner.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(activity)
            .setIndicator(CircleIndicator(context))
    }

    /**
     * Both adapters are created lazily on first access, which happens in initViews.
     */
    private val goodsAdapter: MakeOrderGoodsAdapter by lazy {
        MakeOrderGoodsAdapter()
    }

    private val leftDiscountAdapter: MakeOrderDiscountLeftAdapter by lazy {
        MakeOrderDiscountLeftAdapter()
    }
}
