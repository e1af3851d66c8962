/*
 * Robolectric tests that drive the order home of shop 2001 through its screens: group-buy voucher
 * codes typed on the 门店活动 pad or handed back from the camera scan, and a member's coupons picked
 * from their lists. setUp starts the backend and launches the shop for each test, and tearDown
 * stops it. The private helpers build on one another. addTwoNoodles fills the cart to ¥32.00.
 * openActivities, typeCode and scan feed codes into the voucher page, and logInMember, openCoupons
 * and coupons reach the coupon lists. Each test then asserts totals, dialogs and toasts.
 */
package com.raldenex.pos.module.order.shopActivity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.king.zxing.CameraScan
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.camera.QRCodeActivity
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.member.coupon.CouponContainerDF
import com.raldenex.pos.module.order.member.coupon.CouponDetailDialog
import com.raldenex.pos.module.order.member.coupon.CouponDisableListFragment
import com.raldenex.pos.module.order.member.coupon.CouponEnabledListFragment
import com.raldenex.pos.module.order.member.coupon.CouponUnusedListFragment
import com.raldenex.pos.module.order.orderDetail.spu.SpuDF
import com.raldenex.pos.module.order.shopActivity.confirm.ShopActivitySelectCountDF
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Group-buy vouchers typed or scanned in 门店活动, and a member's coupons, on the order home. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class VoucherCouponJobsTest {

    /**
     * Set afresh in setUp for every test, so root and home always read the screen of the current
     * launch.
     */
    private lateinit var ui: Ui
    private val root: View get() = ui.screen.window.decorView
    /**
     * The cast throws ClassCastException if the launched screen is not the order home; scan and
     * fragments rely on it being one.
     */
    private val home: OrderActivity get() = ui.screen as OrderActivity

    @Before
    fun setUp() {
        // The backend is started before the shop is launched, and tearDown stops both after each
        // test.
        AppHost.startBackend()
        ui = Ui(AppHost.launchWithShop(2001))
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * If the id is missing, the call throws on the null view instead of giving empty text.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The block gives null until tvTotal reads exactly the total, for example "¥32.00", and only
     * then gives the text back.
     */
    private fun awaitTotal(total: String) = ui.await("the total $total") { root.text(R.id.tvTotal).takeIf { it == total } }

    /** The names of the cart's lines, once the list has laid them all out. */
    private fun lines() = runCatching { ui.texts(root, R.id.rvCarts, R.id.tvName) }.getOrNull()

    /** 干拌面 -> 葱油拌面, then + on the cart's options: two in the cart, ¥32.00 from preAddOrder. */
    private fun addTwoNoodles() {
        // Waits until all six category tabs are laid out, so that pressing index 1 (干拌面 per the
        // comment above) hits a bound item.
        ui.await("the categories") { ui.texts(root, R.id.rvCategories, R.id.tvTabName).takeIf { it.size == 6 } }
        ui.pressItem(root, R.id.rvCategories, 1)
        // The dish is found by name, not a fixed position; a missing name gives -1, which takeIf
        // turns into null so the wait goes on.
        val at = ui.await("葱油拌面") { ui.texts(root, R.id.rvContent, R.id.tvName).indexOf("葱油拌面").takeIf { it >= 0 } }
        ui.pressItem(root, R.id.rvContent, at)
        // One bowl is ¥16.00; the + on the cart line makes two, 16 × 2 = ¥32.00.
        awaitTotal("¥16.00")
        ui.later()
        ui.press(R.id.tvPlus)
        awaitTotal("¥32.00")
    }

    /** Taps the keys of a number pad by their labels. */
    private fun keys(pad: NumberInputView, vararg keys: String) {
        // The pad gets a fixed 440x300 size, is laid out and is drawn on an off-screen bitmap
        // before its boxes are read, so the boxes read next belong to this size.
        pad.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        pad.layout(0, 0, 440, 300)
        pad.draw(Canvas(Bitmap.createBitmap(440, 300, Bitmap.Config.ARGB_8888)))
        @Suppress("UNCHECKED_CAST")
        val boxes = NumberInputView::class.java.getDeclaredField("boxes").apply { isAccessible = true }.get(pad) as List<NumberInputView.Box>
        keys.forEach { key ->
            val box = boxes.first { it.value == key }
            val now = SystemClock.uptimeMillis()
            // Only an ACTION_UP is sent, at the box's centre; a box spanning 0 to 110 horizontally
            // is hit at x 55. Each key is followed by an idle pass.
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, (box.left + box.right) / 2, (box.top + box.bottom) / 2, 0))
            ui.idle()
        }
    }

    /** The quick entry 门店活动 of the order home: the shop activities dialog on its 快捷验券 page. */
    private fun openActivities(): View {
        ui.later()
        // The quick entry is looked up by its title 门店活动, so reordering the entries does not break
        // the helper.
        val at = ui.await("the quick entries") { ui.texts(root, R.id.rv_quick_entry, R.id.tv_title).indexOf("门店活动").takeIf { it >= 0 } }
        ui.pressItem(root, R.id.rv_quick_entry, at)
        return ui.await("the shop activities") { ui.shown(ShopActivityDF::class.java) }
    }

    /** Types [code] on the 快捷验券 pad and submits it. */
    private fun typeCode(page: View, code: String) = keys(page.findViewById(R.id.number_input_view), "清空", *code.map { "$it" }.toTypedArray(), "确定")

    /** The code as the camera scan (QRCodeActivity) hands it back to the order home. */
    private fun scan(page: View, code: String) {
        ui.later()
        ui.press(R.id.iv_scan, page)
        // Drains the activities the home has started for a result until a QRCodeActivity one turns
        // up; the sequence ends at null, so none yet gives null and the wait retries.
        val started = ui.await("the scan") {
            generateSequence { shadowOf(home).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == QRCodeActivity::class.java.name }
        }
        // Delivers RESULT_OK with the code under CameraScan.SCAN_RESULT to the home, standing in
        // for the camera's answer.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, code))
        ui.idle()
    }

    /** Finds the member of [phone] by the member entry of the cart. */
    private fun logInMember(phone: String, name: String) {
        ui.later()
        ui.press(R.id.cl_query_member)
        val query = ui.await("the member query") { ui.shown(MemberQueryDF::class.java) }
        // The phone's digits are followed by 确定, and the wait then holds until the cart's member
        // panel shows the nickname.
        keys(query.findViewById(R.id.numberInputView), *phone.map { "$it" }.toTypedArray(), "确定")
        ui.await("the member $name") { root.text(R.id.tvMemberNickName).takeIf { it == name } }
    }

    /** The member's coupons, opened from the member panel's coupon count. */
    private fun openCoupons(): View {
        ui.later()
        ui.press(R.id.tvMemberCoupon)
        // The container counts as open only once its pager vp exists, so the list helpers below
        // can find its pages.
        return ui.await("the coupons") { ui.shown(CouponContainerDF::class.java)?.takeIf { it.findViewById<View>(R.id.vp) != null } }
    }

    /**
     * Flattens every fragment depth-first, child managers included, which is how coupon list pages
     * nested inside the dialog are reached.
     */
    private fun fragments(list: List<Fragment> = home.supportFragmentManager.fragments): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** The coupon list shown (the pager's resumed page of class [list]) once it has [size] coupons: their cells. */
    private fun <T : Fragment> coupons(list: Class<T>, size: Int) = ui.await("the coupons of ${list.simpleName}") {
        // Only a resumed instance of the class counts, and only when its list has exactly size
        // cells, so a page still loading keeps the wait going.
        fragments().filterIsInstance(list).firstOrNull { it.isResumed }?.view?.let { ui.cells(it, R.id.rv_coupon) }?.takeIf { it.size == size }
    }

    @Test
    fun vouchersTypedOrScannedTakeTheirValueOffOrPutTheirGoodsInTheCart() {
        addTwoNoodles()
        // a cash voucher code of two vouchers (10元, 满30): one of them taken
        typeCode(openActivities(), "2001000001")
        val count = ui.await("the voucher count dialog") { ui.shown(ShopActivitySelectCountDF::class.java) }
        assertEquals("10元代金券(满30可用)", count.text(R.id.tv_name))
        assertEquals("最多可选择2张", count.text(R.id.tv_max_count))
        ui.press(R.id.btn_confirm, count)
        awaitTotal("¥22.00")
        // The activities dialog closes itself after the voucher is applied.
        assertNull(ui.shown(ShopActivityDF::class.java))

        // a goods voucher scanned: its 红烧牛肉面(小碗) chosen in the product dialog, in the cart for free
        scan(openActivities(), "1001000001")
        val spu = ui.await("the voucher's product") { ui.shown(SpuDF::class.java) }
        ui.press(R.id.tvBottomCur, spu)
        val names = ui.await("the voucher's goods in the cart") { lines()?.takeIf { it.size == 2 } }
        // The voucher's goods come after the noodles; startsWith lets the name carry more text
        // after 红烧牛肉面.
        assertTrue(names.toString(), names[0] == "葱油拌面" && names[1].startsWith("红烧牛肉面"))
        // The voucher's goods are free, so the total stays at ¥22.00.
        awaitTotal("¥22.00")
    }

    @Test
    fun unknownUsedRepeatedOrOtherPlatformCodesAreRefused() {
        addTwoNoodles()
        val page = openActivities()
        // An empty code sends only 清空 and 确定, which gives the 请输入券码 toast.
        typeCode(page, "")
        ui.toast("请输入券码")
        typeCode(page, "9999999999")
        ui.toast("未查询到该团购券")
        typeCode(page, "1001000009")
        ui.toast("该团购券已使用")
        typeCode(page, "4001000001")
        // This voucher needs ¥60 and the cart holds only ¥32.00.
        ui.toast("订单金额未满60元，不可使用20元代金券(满60可用)")
        typeCode(page, "1001000001")
        ui.press(R.id.tvBottomCur, ui.await("the voucher's product") { ui.shown(SpuDF::class.java) })
        ui.await("the voucher's goods in the cart") { lines()?.takeIf { it.size == 2 } }
        val again = openActivities()
        // The same goods voucher is refused while its goods are still in the cart.
        typeCode(again, "1001000001")
        ui.toast("当前团购券已识别，在购物车取消券后可重新识别")
        typeCode(again, "3001000001")
        ui.toast("不支持跨平台的券")
        // None of the refused codes changed the total; the accepted goods voucher adds its item
        // free.
        awaitTotal("¥32.00")
    }

    @Test
    fun aMembersCouponIsChosenFromItsListsAndChangesTheTotal() {
        addTwoNoodles()
        logInMember("13900009001", "会员张三")
        assertEquals("3", root.text(R.id.tvMemberCoupon))
        val page = openCoupons()
        assertEquals("可用(1)", page.text(R.id.tvCouponAvailable))
        assertEquals("不可用(3)", page.text(R.id.tvCouponUnavailable))
        val usable = coupons(CouponEnabledListFragment::class.java, 1).single()
        assertEquals("8.8折券(满30可用)", usable.text(R.id.tvName))

        // its detail, then chosen: 8.8折 of ¥32.00
        usable.findViewById<View>(R.id.tvRules).performClick()
        val detail = ui.await("the coupon's detail") { ui.shown(CouponDetailDialog::class.java) }
        assertEquals(listOf("8.8折券(满30可用)", "有效期: 2024.01.01~2099.12.31", "可用门店: 所有门店"),
            listOf(detail.text(R.id.tvName), detail.text(R.id.tvTime), detail.text(R.id.tvShops)))
        // The detail is dismissed through its fragment instead of a tap, and the coupon cell is
        // clicked next.
        ui.dialogs().filterIsInstance<CouponDetailDialog>().single().dismissAllowingStateLoss()
        usable.performClick()
        // 8.8折 on ¥32.00 takes off 32 × 0.12 = ¥3.84, leaving the ¥28.16 awaited after confirming.
        ui.await("the coupon taken off") { page.text(R.id.tv_select_value).takeIf { it == "，共抵扣¥3.84" } }
        ui.press(R.id.tv_confirm, page)
        awaitTotal("¥28.16")
        assertNull(ui.shown(CouponContainerDF::class.java))
    }

    @Test
    fun couponsBelowTheirThresholdAreNotUsableAndVouchersExcludeCoupons() {
        // with nothing in the cart, the member's unused coupons
        logInMember("13900009001", "会员张三")
        openCoupons()
        // With an empty cart the unused tab lists three coupons; the expired one appears only
        // among the unusable below.
        assertEquals(listOf("满50减8元", "8.8折券(满30可用)", "满200减40元"),
            coupons(CouponUnusedListFragment::class.java, 3).map { it.text(R.id.tvName) })
        ui.dialogs().filterIsInstance<CouponContainerDF>().single().dismissAllowingStateLoss()
        ui.idle()

        // with ¥32.00 of goods, those below their threshold (and the expired one) are not usable
        addTwoNoodles()
        ui.press(R.id.tvCouponUnavailable, openCoupons())
        val unusable = coupons(CouponDisableListFragment::class.java, 3).map { it.text(R.id.tvName) to it.text(R.id.tvUnavailableReason) }
        // ¥32.00 falls below both 满50 and 满200, and the expired coupon is refused whatever the
        // amount.
        assertEquals(listOf("满50减8元" to "订单金额未满50元", "满200减40元" to "订单金额未满200元", "无门槛5元(已过期)" to "不在优惠券有效期内"), unusable)
        ui.dialogs().filterIsInstance<CouponContainerDF>().single().dismissAllowingStateLoss()
        ui.idle()

        // with a group-buy voucher on the order, coupons are not offered
        typeCode(openActivities(), "2001000001")
        ui.press(R.id.btn_confirm, ui.await("the voucher count dialog") { ui.shown(ShopActivitySelectCountDF::class.java) })
        awaitTotal("¥22.00")
        ui.later()
        // With a group-buy voucher on the order, tapping the coupon count only shows the exclusion
        // toast, and no coupon dialog opens.
        ui.press(R.id.tvMemberCoupon)
        ui.toast("团购活动与其他优惠互斥")
        assertNull(ui.shown(CouponContainerDF::class.java))
    }
}
