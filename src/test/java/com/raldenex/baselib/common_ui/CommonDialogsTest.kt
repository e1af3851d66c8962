/*
 * Robolectric tests that show the library's common dialogs over a plain AppCompatActivity and
 * drive them by clicking their buttons. setUp sets the base application context, themes the
 * activity and marks the process as started. Each test then shows a dialog through shown(), which
 * calls the show helper and idles the main looper so that the fragment transaction has run before
 * views are read or clicked.
 */
package com.raldenex.baselib.common_ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.raldenex.baselib.R
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.base.ProcessLifecycleObserver
import com.raldenex.baselib.utils.checkSpanMills
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The common dialogs shown over an activity with their own show helper and tapped as a cashier does. */
@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {
    private lateinit var screen: AppCompatActivity

    @Before
    fun setUp() {
        BaseApplication.appContext = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the activity, so it is in effect when the
        // dialogs' views inflate.
        controller.get().setTheme(com.raldenex.pos.R.style.AppTheme)
        screen = controller.setup().get()
        // the app is in front, as the process observer reports it (show() does nothing otherwise)
        ProcessLifecycleObserver().onStart(screen)
    }

    /**
     * Runs the work queued on the main looper; fragment commits and dismissals take effect only
     * after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A generic extension so that any dialog shows on the test activity and returns itself, ready
     * to inspect in one chained call.
     */
    private fun <T : DialogFragment> T.shown(): T = apply { show(screen.supportFragmentManager); idle() }

    /**
     * Reads the text of a TextView in the dialog's view; requireView throws if the view has not
     * been created yet.
     */
    private fun DialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun confirmDialogShowsItsTextsAndClosesOnConfirm() {
        val df = SimpleConfirmDF.getInstance("提示", "打印机缺纸", "知道了").shown()
        assertEquals(listOf("提示", "打印机缺纸", "知道了"),
            listOf(df.text(R.id.tv_title), df.text(R.id.tv_content), df.text(R.id.tv_confirm)))
        df.mBinding.tvConfirm.performClick()
        idle()
        assertFalse(df.isAdded)
    }

    @Test
    fun confirmCancelDialogCallsItsListenersOrCloses() {
        val calls = mutableListOf<String>()
        // The trailing lambda is the confirm listener, while cancelListener is passed by name.
        val df = ConfirmCancelDF.getInstance(title = "退款", content = "确认退款?",
            cancelListener = { calls += "cancel" }) { calls += "confirm" }.shown()
        assertEquals("确认退款?", df.text(R.id.tv_content))
        df.mBinding.tvConfirm.performClick()
        df.mBinding.tvCancel.performClick()
        idle()
        assertEquals(listOf("confirm", "cancel"), calls)
        assertTrue("the listeners decide when to close", df.isAdded)

        // A second dialog without cancelListener checks the default cancel path.
        val plain = ConfirmCancelDF.getInstance(title = "退款", content = "确认退款?") { calls += "confirm" }.shown()
        plain.mBinding.tvCancel.performClick()
        idle()
        assertFalse("cancel without a listener closes", plain.isAdded)
    }

    @Test
    fun editDialogRefusesAnEmptyEntryAndKeepsItsLimits() {
        var entered: String? = null
        val df = SimpleEditTextDF.getInstance("备注", maxLength = 4) { _, text -> entered = text.toString() }.shown()
        df.mBinding.tvConfirm.performClick()
        assertNull(entered)
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())

        df.requireView().findViewById<EditText>(R.id.edt_content).setText("少辣不要葱")
        df.mBinding.tvConfirm.performClick()
        assertNull("a second tap within 500 ms is ignored", entered)
        // Waits past the click-throttle window plus a margin so that the next tap is accepted.
        Thread.sleep(checkSpanMills + 100)
        df.mBinding.tvConfirm.performClick()
        // maxLength 4 kept only the first four characters of the five-character entry.
        assertEquals("少辣不要", entered)
    }

    @Test
    fun optionsDialogGivesThePickedIndex() {
        // Both start at -2, a value neither listener is expected to pass, so the assertions show
        // whether each callback ran.
        var confirmed = -2
        var dismissedAt = -2
        val df = SimpleOptionsDF.getInstance("支付方式", initPosition = 0, options = arrayListOf("现金", "扫码", "会员"),
            dismissListener = { _, i -> dismissedAt = i }) { _, i -> confirmed = i }.shown()
        val list = df.requireView().findViewById<RecyclerView>(R.id.rv_content)
        assertEquals(3, list.childCount)
        list.getChildAt(2).performClick()
        idle()
        // Clicking row 2 moves the selection mark away from the initial position 0.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById<View>(R.id.iv_selected).visibility)
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.iv_selected).visibility)
        df.mBinding.tvConfirm.performClick()
        assertEquals(2, confirmed)
        // Cancel closes the dialog, and the dismiss listener receives the picked index 2 rather
        // than the initial 0.
        df.mBinding.tvCancel.performClick()
        idle()
        assertFalse(df.isAdded)
        assertEquals(2, dismissedAt)
    }

    @Test
    fun alertDialogTakesItsTextsAfterShowAndCallsLeftOrRight() {
        val calls = mutableListOf<String>()
        // the order the order screen uses: show, then the texts and the listeners
        val df = CommonAlertDialogFragment()
        // The setters run before idle() commits the show, so the assertions below check that
        // values set before the views exist still reach them.
        df.show(screen.supportFragmentManager)
        df.setTitle("温馨提示")
        df.setDesc("确定要清空购物车吗?")
        df.setLeftText("取消")
        df.setRightText("清空")
        df.setDialogOnClick({ calls += "left" }, { calls += "right" })
        idle()
        assertEquals(listOf("温馨提示", "确定要清空购物车吗?", "取消", "清空"),
            listOf(R.id.tv_title, R.id.tv_desc, R.id.btn_left, R.id.btn_right).map { df.text(it) })
        df.mBinding.btnLeft.performClick()
        df.mBinding.btnRight.performClick()
        assertEquals(listOf("left", "right"), calls)
    }
}
