/*
 * Provides the top bar for the point-of-sale screens. It inflates its layout, reads a title from
 * XML attributes, and wires its icons to open dialog fragments, a message web page or the system
 * Wi-Fi settings. The network, printer and scanner icons are controlled in two steps: a
 * set...Visible method resets the icons and stores a flag, and the matching set...Available method
 * changes the icons only while that flag is true. A caller must therefore pass true to
 * set...Visible before any availability update has an effect.
 */
package com.raldenex.pos.widget

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.raldenex.baselib.R
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.MainApplication
import com.raldenex.pos.databinding.ViewMenuTopBinding
import com.raldenex.pos.module.orderCenter.OrderCenterDF
import com.raldenex.pos.module.prepareBoard.OutMealBoardDF
import com.raldenex.pos.module.selfCenter.SelfCenterDF
import com.raldenex.pos.module.setting.SettingDF
import com.raldenex.pos.module.setting.SettingItemEnum
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter

class MenuTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Assigned in initView during init, so every public method can use it once the view is
     * constructed.
     */
    private lateinit var binding: ViewMenuTopBinding

    /**
     * These flags gate the availability setters and stay false until a set...Visible call passes
     * true.
     */
    private var isShowPrinter = false
    private var isShowScan = false
    private var isShowWifi = false

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Passing true attaches the inflated layout as children of this LinearLayout.
        binding = ViewMenuTopBinding.inflate(LayoutInflater.from(context), this, true)
        // Listeners and default visibility are set only when attrs is non-null, as when the view
        // is inflated from XML; a view built from a context alone gets no click handling.
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.MenuTopView, 0, 0)
            // Reads the first attribute of the MenuTopView styleable; the array must not be used
            // after recycle.
            val title = array.getString(0)
            array.recycle()
            binding.tvTitle.text = title

            binding.ivRefreshWeb.setCheckedClickListener {
                val helper = MainApplication.instance.webViewHelper
                // The reload happens only while the web view is shown; otherwise the click does
                // nothing.
                if (helper.isWebViewShow()) {
                    helper.reload()
                }
            }
            binding.ivOptions.setCheckedClickListener {
                // Each dialog uses the activity's support fragment manager and its class simple
                // name as the tag; if no AppCompatActivity is found, the click is ignored.
                context.findActivity()?.supportFragmentManager?.let { manager ->
                    SelfCenterDF().show(manager, SelfCenterDF::class.java.simpleName)
                }
            }
            binding.ivOrderManage.setCheckedClickListener {
                context.findActivity()?.supportFragmentManager?.let { manager ->
                    OrderCenterDF().show(manager, OrderCenterDF::class.java.simpleName)
                }
            }
            binding.ivNotification.setCheckedClickListener {
                // Builds the URL for the Message menu page and opens it as an H5 page under that
                // page's title.
                QuickEntryRouter().apply {
                    MenuPageEnum.Message.let { mpe ->
                        toH5Page(getH5Url(mpe), mpe.title, mpe)
                    }
                }
            }
            binding.ivWifi.setCheckedClickListener {
                context.findActivity()?.let { act ->
                    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    // The resolveActivity check skips the launch when no activity handles the
                    // Wi-Fi settings intent, so startActivity cannot throw
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(act.packageManager) != null) {
                        act.startActivity(intent)
                    }
                }
            }
            binding.ivPrinter.setCheckedClickListener {
                // Opens the settings dialog with "args_page" set to PrintDevice; the scanner icon
                // below opens the same dialog with no argument.
                context.findActivity()?.supportFragmentManager?.let { manager ->
                    SettingDF().withArg(
                        "args_page",
                        SettingItemEnum.PrintDevice
                    ).show(manager, SettingDF::class.java.simpleName)
                }
            }
            binding.ivScanner.setCheckedClickListener {
                context.findActivity()?.supportFragmentManager?.let { manager ->
                    SettingDF().show(manager, SettingDF::class.java.simpleName)
                }
            }
            binding.flPrepareBoard.setCheckedClickListener {
                context.findActivity()?.supportFragmentManager?.let { manager ->
                    OutMealBoardDF().show(manager, OutMealBoardDF::class.java.simpleName)
                }
            }
            // All optional icons start hidden and the flags are cleared, so the host turns on only
            // what it needs.
            setRefreshVisible(false)
            setScanVisible(false)
            setNetVisible(false)
            setPrinterVisible(false)
            setBoardVisible(false)
        }
    }

    /**
     * 查找包裹在View中的Activity
     */
    private fun Context.findActivity(): AppCompatActivity? {
        // Recursively unwraps ContextWrapper base contexts until an AppCompatActivity is found; a
        // context that is not a wrapper yields null.
        return when (this) {
            is AppCompatActivity -> this
            is ContextWrapper -> this.baseContext.findActivity()
            else -> null
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setOvertimeText(text: String) {
        binding.tvOvertimeNum.text = text
    }

    fun setNetAvailable(isAvailable: Boolean) {
        // Traced: after setNetVisible(true), passing false shows both the unavailable icon and
        // ivWifi, while passing true hides both.
        if (isShowWifi) {
            binding.ivWifiUnavailable.visibility =
                if (isAvailable.not()) View.VISIBLE else View.GONE
            binding.ivWifi.visibility = if (isAvailable) View.GONE else View.VISIBLE
        }
    }

    fun setPrinterAvailable(isAvailable: Boolean) {
        // Same outcome as the network setter: passing false shows both printer icons and passing
        // true hides both.
        if (isShowPrinter) {
            binding.ivPrinter.visibility = if (isAvailable.not()) View.VISIBLE else View.GONE
            binding.ivPrinterUnavailable.visibility =
                if (isAvailable) View.GONE else View.VISIBLE
        }
    }

    fun setScannerAvailable(isAvailable: Boolean) {
        if (isShowScan) {
            binding.ivScannerUnavailable.visibility =
                if (isAvailable.not()) View.VISIBLE else View.GONE
            // Passing true hides both scanner icons, including the one setScanVisible made
            // visible.
            binding.ivScanner.visibility = if (isAvailable) View.GONE else View.VISIBLE
        }
    }

    fun setNetVisible(isShow: Boolean) {
        // 统一设为不展示，在 setNetAvailable 里展示
        binding.ivWifi.visibility = View.GONE
        binding.ivWifiUnavailable.visibility = View.GONE
        // Only the flag changes here, so nothing is visible until setNetAvailable runs.
        isShowWifi = isShow
    }

    fun setScanVisible(isShow: Boolean) {
        // 扫描图标保持展示，不可用图标隐藏，在 setScannerAvailable 里切换
        binding.ivScanner.visibility = View.VISIBLE
        binding.ivScannerUnavailable.visibility = View.GONE
        // Passing false hides nothing here; it only stops setScannerAvailable from changing the
        // icons.
        isShowScan = isShow
    }

    fun setRefreshVisible(isShow: Boolean) {
        binding.ivRefreshWeb.visibility = if (isShow.not()) View.GONE else View.VISIBLE
    }

    fun setPrinterVisible(isShow: Boolean) {
        // 统一设为不展示，在 setPrinterAvailable 里展示
        binding.ivPrinter.visibility = View.GONE
        binding.ivPrinterUnavailable.visibility = View.GONE
        isShowPrinter = isShow
    }

    fun setBoardVisible(isShow: Boolean) {
        binding.flPrepareBoard.visibility = if (isShow.not()) View.GONE else View.VISIBLE
    }

    fun addToSpace(views: List<View>) {
        views.forEach {
            // Views are appended in list order after the existing children; a view that already
            // has a parent makes addView throw.
            binding.llContainer.addView(it)
        }
    }
}
