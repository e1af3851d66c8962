/*
 * Drives the order home of shop 2001 through its member flows with Robolectric. A noodle dish goes
 * into the cart. A member is then looked up in the query dialog, either by typing on its number
 * keyboard or by posting a scanner event. The tests check the member panel, the member id the
 * backend saw on its last price preview, and the toasts. setUp starts the backend and launches the
 * shop, and tearDown stops both, so backend state does not carry from one test to the next.
 * Helpers tap keys by computing their grid cells, open the query dialog from either entry, and log
 * a member out through its confirmation dialog so the next lookup starts from the bare entry.
 */
package com.raldenex.pos.module.order.member

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.backend.BackendStandIn
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.member.list.MemberSearchFragment
import com.raldenex.pos.module.order.member.register.DatePickerDF
import com.raldenex.pos.module.order.member.register.MemberRegisterDF
import com.raldenex.pos.route.MenuPageEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** Finding a member for the order (phone tail, full phone, member code) and registering one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class MemberJobsTest {

    private lateinit var ui: Ui
    private val root: View get() = ui.screen.window.decorView
    /**
     * A getter, so each use reads the backend's current state; reads of its collections below are
     * wrapped in synchronized(state).
     */
    private val state get() = BackendStandIn.state

    @Before
    fun setUp() {
        AppHost.startBackend()
        ui = Ui(AppHost.launchWithShop(2001))
    }

    @After
    fun tearDown() = AppHost.stop()

    private fun text(id: Int, from: View = root) = from.findViewById<TextView>(id).text.toString()

    /**
     * The block yields the latest toast only when its text equals the expected text, so an earlier
     * toast with other text does not satisfy it.
     */
    private fun toast(text: String) = ui.await("the toast $text") { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    /** 干拌面 -> 葱油拌面 into the cart (the order home previews its price with preAddOrder). */
    private fun addNoodle() {
        // Presses only once all six category tabs are listed, so index 1 refers to the full list.
        ui.await("the categories") { ui.texts(root, R.id.rvCategories, R.id.tvTabName).takeIf { it.size == 6 } }
        ui.pressItem(root, R.id.rvCategories, 1)
        // The dish is located by name rather than by a fixed position; indexOf gives -1 until the
        // dish is listed, and takeIf turns that into no value.
        val at = ui.await("干拌面") { ui.texts(root, R.id.rvContent, R.id.tvName).indexOf("葱油拌面").takeIf { it >= 0 } }
        ui.pressItem(root, R.id.rvContent, at)
        // ¥16.00 is the total for this one dish; the lookup test later checks that choosing a
        // member leaves it unchanged.
        ui.await("the total") { text(R.id.tvTotal).takeIf { it == "¥16.00" } }
    }

    /** Taps the keys of the number keyboard (1-9 / 0, then 确定 on the right unless not to submit). */
    private fun keys(keyboard: NumberInputView, keys: String, submit: Boolean = true) {
        // The keyboard is measured, laid out and drawn at 430x214, so the key grid computed below
        // covers the area the view occupies; the gap is 10dp converted by dp2px.
        val (width, height, gap) = Triple(430, 214, dp2px(10))
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        keyboard.layout(0, 0, width, height)
        keyboard.draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
        // The grid is 4x4 with three gaps per axis: keyWidth = (430 - 3*gap)/4 and keyHeight =
        // (214 - 3*gap)/4, using integer division.
        val keyWidth = (width - 3 * gap) / 4
        val keyHeight = (height - 3 * gap) / 4
        (keys.map { it.toString() } + listOfNotNull("确定".takeIf { submit })).forEach { key ->
            val (row, column) = when (key) {
                "确定" -> 0 to 3
                "0" -> 3 to 1
                else -> key.toInt().let { (it - 1) / 3 to (it - 1) % 3 }
            }
            // Digits 1-9 fill rows 0-2 at (d-1)/3 and (d-1)%3. For example, 5 gives row 1, column
            // 1 and 9 gives row 2, column 2. 0 sits at row 3, column 1, and 确定 at row 0, column 3.
            // The tap lands at the cell centre, column*(keyWidth+gap)+keyWidth/2.
            val x = column * (keyWidth + gap) + keyWidth / 2f
            val y = row * (keyHeight + gap) + keyHeight / 2f
            // Each key is sent as a single ACTION_UP event at the centre of its cell.
            keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
            ui.idle()
        }
    }

    /** The order home's member entry: the query dialog. */
    private fun openQuery(): View {
        ui.later()
        // cl_query_member is the order home's member entry; the returned view is the query
        // dialog's root, which search() types into.
        ui.press(R.id.cl_query_member)
        return ui.await("the member query") { ui.shown(MemberQueryDF::class.java) }
    }

    /** The query dialog with the register offer: 会员 of the self centre (the top bar's menu). */
    private fun openQueryWithRegister(): View {
        // Unlike openQuery, this entry yields the query dialog that offers tv_register_member,
        // which the register tests press.
        ui.selfCentre(MenuPageEnum.Member)
        return ui.await("the member query") { ui.shown(MemberQueryDF::class.java) }
    }

    private fun search(query: View, typed: String) = keys(query.findViewById(R.id.numberInputView), typed)

    /** The member panel of the order home: name, phone, balance, points, coupons. */
    private fun memberShown() = if (root.findViewById<View>(R.id.clMemberInfo).visibility != View.VISIBLE) null else
        listOf(R.id.tvMemberNickName, R.id.tvMemberPhone, R.id.tvMemberBalance, R.id.tvMemberPoint, R.id.tvMemberCoupon).map { text(it) }

    /**
     * Matches on the name alone, then returns all five panel texts so callers can assert the whole
     * panel at once; the block has no value while the panel is hidden.
     */
    private fun awaitMember(name: String) = ui.await("the member $name") { memberShown()?.takeIf { it[0] == name } }

    /**
     * Yields the member id of the latest preview; it is null when the map is empty or its last
     * entry holds null, which is how a preview without a member shows.
     */
    private fun lastPreviewMember() = synchronized(state) { state.previewMembers.values.lastOrNull() }

    private fun logOutMember() {
        ui.later()
        ui.press(R.id.ivMemberLogout)
        // Logging out asks for confirmation, and btn_right of the common alert dialog confirms it.
        val confirm = ui.await("the log-out question") { ui.shown(CommonAlertDialogFragment::class.java) }
        ui.press(com.raldenex.baselib.R.id.btn_right, confirm)
        // Done only once the panel is hidden and the query entry is visible again, so the next
        // openQuery finds its entry.
        ui.await("the member gone") { (memberShown() == null && root.findViewById<View>(R.id.cl_query_member).visibility == View.VISIBLE).takeIf { it } }
    }

    @Test
    fun findsTheMemberByPhoneTailPhoneOrCodeAndLogsOut() {
        // One session walks three lookups, logging out between them so each lookup starts with no
        // member shown.
        addNoodle()
        // the last four digits: two members of the brand, chosen from the list
        search(openQuery(), "0001")
        // The tail 0001 matches two members of the brand, so a list to choose from appears instead
        // of a direct match.
        val list = ui.await("the members to choose from") { ui.shown(MemberSearchFragment::class.java) }
        assertEquals(listOf("陈晓雨", "王磊"), ui.await("the list") { ui.texts(list, R.id.rv_goods, R.id.tvNickName).takeIf { it.size == 2 } })
        ui.pressItem(list, R.id.rv_goods, 0)
        // The panel reads name, phone, balance, points, coupons; choosing the first list entry
        // also closes the query dialog.
        assertEquals(listOf("陈晓雨", "13912340001", "200", "320", "0"), awaitMember("陈晓雨"))
        assertNull(ui.shown(MemberQueryDF::class.java))
        // Once a member is chosen, the next preview carries member 90001, yet the total stays
        // ¥16.00 for this dish.
        ui.await("the preview for the member") { lastPreviewMember()?.takeIf { it == 90001L } }
        assertEquals("¥16.00", text(R.id.tvTotal))

        logOutMember()
        // After log-out, the latest preview carries no member.
        ui.await("the preview without the member") { (lastPreviewMember() == null).takeIf { it } }

        // the whole phone: the one member
        search(openQuery(), "13912340002")
        assertEquals(listOf("刘洋", "13912340002", "8", "45", "0"), awaitMember("刘洋"))
        ui.await("the preview for the member") { lastPreviewMember()?.takeIf { it == 90002L } }
        logOutMember()

        // the member code, typed, then read by the scanner
        search(openQuery(), "660000090004")
        // The member code, typed on the same keyboard, finds 王磊 directly.
        awaitMember("王磊")
        logOutMember()
        openQuery()
        // On the scanner path, a code posted under this event-bus key while the query dialog is
        // open finds the member just as a typed one does.
        LiveEventBus.get<String>("EVENT_BLE_CODE_DETECTED").post("660000090001")
        awaitMember("陈晓雨")
        ui.await("the preview for the member") { lastPreviewMember()?.takeIf { it == 90001L } }
    }

    @Test
    fun registersTheMemberOfAPhoneNotFound() {
        addNoodle()
        val query = openQueryWithRegister()
        search(query, "13700001234")
        // No member has this phone, so the dialog shows this toast and stays open, which leaves
        // tv_register_member to press.
        toast("未找到相关会员，请核对输入")
        ui.later()
        ui.press(R.id.tv_register_member, query)
        val form = ui.await("the register form") { ui.shown(MemberRegisterDF::class.java) }
        // The form arrives prefilled with the phone that was searched for.
        assertEquals("13700001234", text(R.id.tv_phone_content, form))
        ui.type(R.id.edt_name, "孙丽", form)
        // The gender option at index 1 is stored as gender 2, as asserted below.
        ui.pressItem(form, R.id.rv_gender, 1)
        ui.press(R.id.tv_birthday_content, form)
        val picker = ui.await("the date picker") { ui.shown(DatePickerDF::class.java) }
        // DatePicker months are zero-based, so month 5 is June; the form shows 1995-6-8 without
        // zero padding.
        picker.findViewById<DatePicker>(R.id.date_picker).updateDate(1995, 5, 8)
        ui.press(R.id.tv_confirm, picker)
        assertEquals("1995-6-8", text(R.id.tv_birthday_content, form))
        ui.later()
        ui.press(R.id.tv_confirm, form)

        // Confirming registers the member and puts her on the order at once, with zero balance,
        // points and coupons.
        assertEquals("孙丽", awaitMember("孙丽")[0])
        assertEquals(listOf("孙丽", "13700001234", "0", "0", "0"), memberShown())
        val member = synchronized(state) { state.members.single { it.phone == "13700001234" } }
        // The new member belongs to brand 101 and keeps the gender and birthday picked above.
        assertEquals(listOf(101L, 2, "1995-6-8"), listOf(member.brandId, member.gender, member.birthday))
        assertNull(ui.shown(MemberQueryDF::class.java))
        ui.await("the preview for the member") { lastPreviewMember()?.takeIf { it == member.memberId } }
    }

    @Test
    fun refusesAPhoneNotFoundAMalformedPhoneAndAnIncompleteForm() {
        // no member of the brand has that phone (赵敏 is of another brand)
        val query = openQuery()
        // This phone belongs only to a member of another brand, so a lookup from this shop finds
        // nothing.
        search(query, "13912340003")
        toast("未找到相关会员，请核对输入")
        assertNull(memberShown())
        ui.later()
        // The dialog is closed so the register entry can open its own query dialog.
        ui.press(com.raldenex.baselib.R.id.iv_close, query)

        val withRegister = openQueryWithRegister()
        val keyboard = withRegister.findViewById<NumberInputView>(R.id.numberInputView)
        // Seven digits are typed without submitting; register then refuses the malformed phone,
        // and no form opens.
        keys(keyboard, "1391234", submit = false)
        ui.later()
        ui.press(R.id.tv_register_member, withRegister)
        toast("手机格式不正确，请重新输入")
        assertNull(ui.shown(MemberRegisterDF::class.java))

        // the form of a phone already a member: each field asked for, then the backend refuses the phone
        keys(keyboard, "0001", submit = false)
        ui.later()
        // The typed 0001 extends the input to 13912340001, a phone that already has a member; the
        // form still opens, and only confirming it is refused.
        ui.press(R.id.tv_register_member, withRegister)
        val form = ui.await("the register form") { ui.shown(MemberRegisterDF::class.java) }
        ui.later()
        // Confirming an incomplete form asks for the name first and then for the date, one toast
        // per missing field.
        ui.press(R.id.tv_confirm, form)
        toast("输入姓名")
        ui.type(R.id.edt_name, "孙丽", form)
        ui.later()
        ui.press(R.id.tv_confirm, form)
        toast("请选择日期")
        ui.press(R.id.tv_birthday_content, form)
        val picker = ui.await("the date picker") { ui.shown(DatePickerDF::class.java) }
        // Confirming the picker without changing it fills the birthday with whatever date the
        // picker already shows.
        ui.press(R.id.tv_confirm, picker)
        ui.later()
        ui.press(R.id.tv_confirm, form)
        toast("该手机号已是会员")
        // The backend's refusal leaves no member on the order home.
        assertNull(memberShown())
    }
}
