/*
 * Shows a fixed-size, centered dialog with a close icon, two entries that open external help pages
 * in whatever app handles a view intent, and a next button. The next button goes to the printer
 * edit screen with no existing printer and a newly created cloud device. The directions class
 * turns those two values into navigation arguments.
 */
package com.raldenex.pos.module.setting.print.cloudGuide

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.R
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.databinding.DfPrinterGuideCloudBinding
import dagger.hilt.android.AndroidEntryPoint
import logcat.LogPriority
import logcat.logcat
import androidx.navigation.fragment.findNavController

/**
 * 云打印说明
 */
@AndroidEntryPoint
class PrinterGuideCloudDF:
  BaseDialogFragment<DfPrinterGuideCloudBinding>(
    bindingFactory = DfPrinterGuideCloudBinding::inflate,
    isHalfScreen = true
  ) {

  /**
   * The width and height are given in dp and converted to pixels, 639 by 420. Outside touches are
   * disabled, so the dialog closes only through the close icon, a back action or navigation away.
   */
  override fun setWindowParams() {
    dialog?.window?.apply {
      val params = attributes
      params.width = dp2px(639)
      params.height = dp2px(420)
      params.gravity = Gravity.CENTER
      attributes = params
      setBackgroundDrawableResource(R.drawable.bg_ffffff_r8)
    }
    // This is set on the dialog itself rather than its window, and is skipped when there is no
    // dialog.
    dialog?.setCanceledOnTouchOutside(false)
  }

  override fun initEvent() {
    mBinding.ivClose.setCheckedClickListener {
      findNavController().popBackStack()
    }
    mBinding.viewFeie.setCheckedClickListener {
      openUrl("https://help1.feieyun.com/docs/58hsksm")
    }
    mBinding.viewXinye.setCheckedClickListener {
      openUrl("https://www.xprinter.net/Faq_Details/1306314224614436864.html")
    }
    mBinding.btnNext.setCheckedClickListener {
      // editedPrinter is null here and physicalDevice comes from createCloudDevice. Both are
      // packed into the bundle by PrinterGuideCloudDFDirections.
      findNavController().navigate(
        PrinterGuideCloudDFDirections.actionPrinterGuideCloudDFToPrinterEditDF(
          editedPrinter = null,
          physicalDevice = PrinterPhysicalDevice.createCloudDevice()
        )
      )
    }
  }

  /**
   * Checks whether any activity can handle the view intent before starting it, so startActivity is
   * not called when no app can open the link. In that case the tap only writes a debug log and the
   * user sees nothing.
   */
  fun openUrl(url: String) {
    val intent =
      Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (intent.resolveActivity(requireContext().packageManager) != null) {
      startActivity(intent)
    } else {
      logcat(LogPriority.DEBUG) { "No activity found to handle intent: $intent" }
    }
  }

}
