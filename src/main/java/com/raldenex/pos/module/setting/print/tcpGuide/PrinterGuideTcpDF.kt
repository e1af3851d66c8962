/*
 * A two-page dialog that guides the user through connecting a network printer and typing its IP
 * address. The view model's isFirstPage flow drives which page is shown. The Next button only
 * notifies the view model. The view model then emits on toEditPage, and toEditPage reads the four
 * IP fields and navigates to the printer edit screen. The binding is shared by every step, so the
 * page state and the typed digits persist until navigation.
 */
package com.raldenex.pos.module.setting.print.tcpGuide

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.KeyboardUtil
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.databinding.DfPrinterGuideTcpBinding
import com.raldenex.pos.utils.LocalIpUtil
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class PrinterGuideTcpDF :
    BaseDialogFragment<DfPrinterGuideTcpBinding>(DfPrinterGuideTcpBinding::inflate, true) {
    private val vm: PrinterGuideTcpViewModel by viewModels()

    /**
     * The dialog is fixed at 639 by 500 dp and centred. Outside taps are ignored, so the dialog is
     * left only through the close button or navigation.
     */
    override fun setWindowParams() {
        dialog?.window?.let {
            val params = it.attributes
            params.width = 639.dp2px()
            params.height = 500.dp2px()
            params.gravity = Gravity.CENTER
            it.attributes = params
            it.setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        super.initView()
        // Shows this POS device's own local address. The label is only visible on the second page,
        // beside the printer IP entry.
        mBinding.tvPrinterIpTitle.text = LocalIpUtil().getLocalIpAddress(requireContext())
        Glide.with(this).load(R.drawable.ic_printer_guide_port).into(mBinding.ivPlaceholder)
    }

    override fun initObservers() {
        mBinding.run {
            // Each emission switches pages. False shows the back arrow, the local IP and the IP
            // entry block, and puts the self-test instructions in tvDesc. True hides them and
            // shows the cabling instructions.
            vm.isFirstPage.collectIn {
                ivBack.visibility = if (!it) View.VISIBLE else View.GONE
                tvMyIp.visibility = if (!it) View.VISIBLE else View.GONE
                tvPrinterIpTitle.visibility = if (!it) View.VISIBLE else View.GONE
                includeIpAddress.root.visibility = if (!it) View.VISIBLE else View.GONE
                if (it) {
                    tvDesc.text =
                        "1、将第一根网线连接打印机与路由器\n2、将第二根网线连接路由器与收银POS （或收银POS连接此路由的Wi-Fi，确保在同一局域网内）"
                } else {
                    tvDesc.text =
                        "1、打印机关机\n2、长按feed（进纸）键开机，保持长按3～5秒松手\n3、打印机打印小票，在小票上找到字段IP address"
                    includeIpAddress.edtIp3.requestFocus()
                }
            }
            // Each toEditPage event re-reads whatever is currently typed, so the view model never
            // holds the address itself.
            vm.toEditPage.collectIn {
                toEditPage()
            }
        }
    }

    override fun initEvent() {
        mBinding.ivBack.setCheckedClickListener {
            vm.back()
        }

        mBinding.ivClose.setCheckedClickListener {
            findNavController().popBackStack()
        }

        mBinding.btnNext.setCheckedClickListener {
            vm.toNextPage()
        }
    }

    fun toEditPage() {
        val ip1 = mBinding.includeIpAddress.edtIp1.text.toString()
        val ip2 = mBinding.includeIpAddress.edtIp2.text.toString()
        val ip3 = mBinding.includeIpAddress.edtIp3.text.toString()
        val ip4 = mBinding.includeIpAddress.edtIp4.text.toString()
        // Only emptiness is checked here. If any one of the four parts is blank, a toast is shown
        // and nothing is navigated.
        if (ip1.isEmpty() || ip2.isEmpty() || ip3.isEmpty() || ip4.isEmpty()) {
            showToast("请输入正确的ip地址")
            return
        }

        val connectName = "$ip1.$ip2.$ip3.$ip4:9100"
        val physicalDevice = PrinterPhysicalDevice(
            name = "打印机",
            connectType = PrinterConnectEnum.Port,
            ip = connectName,
            uniqueId = "$ip1.$ip2.$ip3.$ip4:9100",
        )


        // No existing printer setting is passed, only the newly built physical device.
        val action = PrinterGuideTcpDFDirections.actionPrinterGuideTcpDFToPrinterEditDF(
            editedPrinter = null,
            physicalDevice = physicalDevice,

            )
        findNavController().navigate(action)
    }


    /**
     * Hides the soft keyboard when a touch lands outside the IP entry block. Any exception is
     * printed and swallowed, so touch handling cannot crash the dialog.
     */
    override fun hideKeyboardWhenTouchOutEditText(ev: MotionEvent) {
        try {
            val eventOutOfView = KeyboardUtil.isEventOutOfView(ev, mBinding.includeIpAddress.root)
            logcat { "isEventOutOfView:" + eventOutOfView }
            //焦点位置不在EditText上,隐藏输入法
            if (eventOutOfView) {
                KeyboardUtils.hideSoftInput(mBinding.includeIpAddress.root)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
