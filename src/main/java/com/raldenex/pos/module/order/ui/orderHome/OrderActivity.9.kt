package com.raldenex.pos.module.order.ui.orderHome

import android.app.Presentation
import android.content.Context
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Display
import android.view.View
import com.google.android.flexbox.FlexLine
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.order.pay.result.PayErrorDF
import com.raldenex.pos.module.order.pay.result.PayWaitingDF
import com.raldenex.pos.module.order.ui.adapter.CategoryAdapter
import com.raldenex.pos.module.secondScreen.SecondScreenPage
import com.raldenex.pos.utils.CategoryFold.CustomFlexboxLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class OrderActivity : BaseActivity<ActivityOrderBinding, OrderVM>() {


    private var payErrorDF: PayErrorDF? = null
    private var payWaitingDF: PayWaitingDF? = null

    private var presentation: Presentation? = null
    lateinit var mCategoryAdapter: CategoryAdapter
    suspend fun toPayError(errorMsg: String = "") {
        PayErrorDF()
            .withArg("ARGUMENT_ERROR_MESSAGE", errorMsg)
            .apply {
                setOnConfirmListener(OrderActivityToPayErrorClosure2x1(this))  //set on confirm listener
                payErrorDF = this
            }.show(supportFragmentManager)
        delay(16)
        payWaitingDF?.dismissAllowingStateLoss()
        payWaitingDF = null
    }
    fun View.isCompletelyVisible(): Boolean {
        val rect = Rect()
        val isVisible = getGlobalVisibleRect(rect)
        val viewHeight = rect.bottom - rect.top
        // 判断可见区域是否达到总高度
        return isVisible && viewHeight >= height
    }
    private fun isDiscountButtonVisible(isVisible: Boolean) {
    }
    private fun showSecondScreen() {
        //判断有无悬浮窗权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
        } else {
            showSecondScreenInner(this)
        }
    }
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
            presentation = SecondScreenPage(context, display)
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
                    return Pair(currentItemCount - activeFlexLines[activeSelectedItemLineIndex].itemCount,currentItemCount + viewItemCount)
                }
            }
        }catch (e: Exception) {
           return Pair(-1,-1)
        }
    }
}
