package com.raldenex.pos.module.setting.print

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.raldenex.backend.BackendPrinters
import com.raldenex.backend.BackendStandIn
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.selfCenter.SelfCenterDF
import com.raldenex.pos.module.setting.SettingDF
import com.raldenex.pos.module.setting.print.list.PrinterSettingFragment
import com.raldenex.pos.route.MenuPageEnum
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Issue 19, jobs 56-58: the printer settings (self centre -> 设置 -> 打印机, the printer nav graph). Shop 2017's printers
 * (stand-in BackendPrinters, seed printers): 9001 a cloud receipt printer the back office reports online with 3 jobs
 * waiting, 9002 a network receipt printer at 127.0.0.1:9100 (it answers), 9003 a USB label printer (not attached).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class PrinterSettingJobsTest {

    private lateinit var ui: Ui
    private val store get() = BackendPrinters.store(BackendStandIn.state)

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = BackendStandIn.shutdown()

    @Test
    fun thePrinterListShowsEachPrinterDeletesOneAndClearsAQueue() {
        val list = openPrinters()
        assertEquals(listOf("前台云打印机", "后厨网口打印机"), titles(list, R.id.rv_receipt_printer))
        assertEquals(listOf("在线", "在线"), ui.texts(list, R.id.rv_receipt_printer, R.id.tv_status).take(2))
        assertEquals(listOf("设备号：918500001", "IP：127.0.0.1:9100"), ui.texts(list, R.id.rv_receipt_printer, R.id.tv_device_id).take(2))
        assertEquals(listOf("标签USB打印机"), titles(list, R.id.rv_tag_printer))
        assertEquals("已离线", ui.texts(list, R.id.rv_tag_printer, R.id.tv_status).first())
        assertEquals("添加小票打印机", ui.texts(list, R.id.rv_receipt_printer, R.id.tv_title).last())

        // clearing the cloud printer's queue of 3
        assertEquals("清空打印任务 (3)", ui.texts(list, R.id.rv_receipt_printer, R.id.tv_clear_task).first())
        pressInItem(list, R.id.rv_receipt_printer, "前台云打印机", R.id.tv_clear_task)
        confirm("确定清空该打印机的打印任务?")
        ui.await("the queue cleared") { (store.printers.first { it["id"].asLong == 9001L }["waitPrintNum"].asInt == 0).takeIf { it } }
        ui.await("the queue shown cleared") { ui.texts(list, R.id.rv_receipt_printer, R.id.tv_clear_task).first().takeIf { it == "清空打印任务" } }

        // deleting the network printer
        pressInItem(list, R.id.rv_receipt_printer, "后厨网口打印机", R.id.tv_delete)
        confirm("确定要删除该打印机?")
        ui.await("the printer gone") { titles(list, R.id.rv_receipt_printer).takeIf { it == listOf("前台云打印机") } }
        assertNull(store.printers.firstOrNull { it["id"].asLong == 9002L })
    }

    @Test
    fun printersThatDoNotAnswerShowOffline() {
        // the cloud printer reported offline since 09:30; the USB printer not attached
        store.printers.first { it["id"].asLong == 9001L }.apply { addProperty("printerStatus", 0); addProperty("offlineTime", "09:30") }
        val list = openPrinters()
        assertEquals("已离线", ui.texts(list, R.id.rv_receipt_printer, R.id.tv_status).first())
        assertEquals("(09:30)", ui.texts(list, R.id.rv_receipt_printer, R.id.tv_last_online_time).first())
        assertEquals("已离线", ui.texts(list, R.id.rv_tag_printer, R.id.tv_status).first())
    }

    /** The order home of shop 2017 -> self centre -> 设置 -> 打印机: the printer list once it is filled. */
    private fun openPrinters(): View {
        ui = Ui(AppHost.launchWithShop(2017))
        later()
        ui.press(R.id.ivOptions)
        val menu = ui.await("the self centre") { ui.shown(SelfCenterDF::class.java) }
        ui.pressItem(menu, R.id.rvMenu, MenuPageEnum.values().indexOf(MenuPageEnum.Setting))
        val settings = ui.await("the settings") { ui.shown(SettingDF::class.java) }
        later()
        ui.press(R.id.item_print_device, settings)
        return ui.await("the printer list") {
            ui.fragments().filterIsInstance<PrinterSettingFragment>().firstOrNull { it.isResumed }?.view
                ?.takeIf { ui.items(it, R.id.rv_receipt_printer) > 1 && ui.items(it, R.id.rv_tag_printer) > 1 }
        }
    }

    /** The printers' names in the list [id] (the last cell is the add button). */
    private fun titles(root: View, id: Int) = ui.texts(root, id, R.id.tv_title).dropLast(1)

    private fun pressInItem(root: View, list: Int, title: String, button: Int) {
        later()
        ui.itemShowing(root, list, title)!!.findViewById<TextView>(button).performClick()
        ui.idle()
    }

    private fun confirm(text: String) {
        val dialog = ui.await("the confirmation $text") { ui.shown(ConfirmCancelDF::class.java)?.takeIf { ui.shows(it, text) } }
        later()
        ui.press(R.id.tv_confirm, dialog)
    }

    /** Past the click debounce (wall clock). */
    private fun later() {
        Thread.sleep(550)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }
}
