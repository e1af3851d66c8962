package com.raldenex.pos.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.raldenex.baselib.widget.NumberInputView
import java.time.Duration
import com.raldenex.pos.R
import com.raldenex.pos.module.selfCenter.SelfCenterDF
import com.raldenex.pos.route.MenuPageEnum
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A user's hands on [screen]: typing, pressing views and list items, waiting for the app's answers. */
class Ui(var screen: Activity) {

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Past the click debounce (the app reads the wall clock). */
    fun later() {
        Thread.sleep(550)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** A toast [text] was shown (a later one, e.g. a call of an earlier test's app failing, may have followed it). */
    fun toast(text: String) = await("the toast $text") { ShadowToast.showedToast(text).takeIf { it } }

    /** The self centre, from the top bar of [from], and its entry [page]. */
    fun selfCentre(page: MenuPageEnum, from: View = screen.window.decorView) {
        later()
        press(R.id.ivOptions, from)
        val menu = await("the self centre") { shown(SelfCenterDF::class.java) }
        pressItem(menu, R.id.rvMenu, MenuPageEnum.values().indexOf(page))
    }

    /** Runs the main looper until [done] gives a value (the app's calls answer on OkHttp's threads), up to 30 s. */
    fun <T : Any> await(what: String, done: () -> T?): T {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            idle()
            done()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out waiting for $what")
    }

    fun type(id: Int, text: String, root: View = screen.window.decorView) =
        root.findViewById<EditText>(id).setText(text).also { idle() }

    fun press(id: Int, root: View = screen.window.decorView) =
        root.findViewById<View>(id).performClick().also { idle() }

    fun laidOut(root: View, id: Int): RecyclerView = root.findViewById<RecyclerView>(id).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1280, 4000)
    }

    /** The item views of the list [id], as laid out. */
    fun cells(root: View, id: Int): List<View> {
        val rv = laidOut(root, id)
        return (0 until (rv.adapter?.itemCount ?: 0)).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The texts of the view [text] in each item of the list [id] that has one (a list's empty view has none). */
    fun texts(root: View, id: Int, text: Int): List<String> =
        cells(root, id).mapNotNull { it.findViewById<TextView>(text)?.text?.toString() }

    /** The item view of the list [id] that shows [text] anywhere in it, or null. */
    fun itemShowing(root: View, id: Int, text: String): View? {
        val rv = laidOut(root, id)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { shows(it, text) }
    }

    /** Whether [view] or a view inside it shows [text]. */
    fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    fun items(root: View, id: Int) = laidOut(root, id).adapter!!.itemCount

    fun pressItem(root: View, id: Int, position: Int) {
        laidOut(root, id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The fragments of the screen and, below each, those of its child fragment managers. */
    fun fragments(list: List<Fragment> = (screen as FragmentActivity).supportFragmentManager.fragments): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun pad(dialog: View): NumberInputView = dialog.findViewById(com.raldenex.pos.R.id.number_input_view)
        ?: dialog.findViewById(com.raldenex.pos.R.id.numberInputView)

    /** The keys of the number pad (NumberInputView) of [dialog], as it lays them out and draws them. */
    fun boxes(dialog: View): List<NumberInputView.Box> {
        val pad = pad(dialog)
        pad.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(230, View.MeasureSpec.EXACTLY))
        pad.layout(0, 0, 440, 230)
        pad.draw(Canvas(Bitmap.createBitmap(440, 230, Bitmap.Config.ARGB_8888)))
        @Suppress("UNCHECKED_CAST")
        return NumberInputView::class.java.getDeclaredField("boxes").apply { isAccessible = true }.get(pad) as List<NumberInputView.Box>
    }

    /** Taps [keys] on the number pad (NumberInputView) of [dialog], the digits of a longer key one by one (00 has a key of its own). */
    fun keys(dialog: View, vararg keys: String) {
        val pad = pad(dialog)
        val boxes = boxes(dialog)
        keys.flatMap { if (it.length > 1 && it != "00" && it.all(Char::isDigit)) it.map(Char::toString) else listOf(it) }.forEach { key ->
            val box = boxes.first { if (key == "删除") it.imageResId == com.raldenex.pos.R.drawable.ic_input_view_delete_new else it.value == key }
            val now = SystemClock.uptimeMillis()
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, (box.left + box.right) / 2, (box.top + box.bottom) / 2, 0))
            idle()
        }
    }

    fun dialogs(fragments: List<Fragment> = (screen as FragmentActivity).supportFragmentManager.fragments): List<DialogFragment> =
        fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager.fragments) }

    /** The view of the shown dialog of that class, or null. */
    fun <T : DialogFragment> shown(cls: Class<T>): View? =
        dialogs().filterIsInstance(cls).firstOrNull { it.isResumed }?.requireView()
}
