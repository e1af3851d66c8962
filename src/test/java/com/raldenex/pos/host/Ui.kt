package com.raldenex.pos.host

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** A user's hands on [screen]: typing, pressing views and list items, waiting for the app's answers. */
class Ui(var screen: Activity) {

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Runs the main looper until [done] gives a value (the app's calls answer on OkHttp's threads). */
    fun <T : Any> await(what: String, done: () -> T?): T {
        repeat(250) {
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

    fun items(root: View, id: Int) = laidOut(root, id).adapter!!.itemCount

    fun pressItem(root: View, id: Int, position: Int) {
        laidOut(root, id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun dialogs(fragments: List<Fragment> = (screen as FragmentActivity).supportFragmentManager.fragments): List<DialogFragment> =
        fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager.fragments) }

    /** The view of the shown dialog of that class, or null. */
    fun <T : DialogFragment> shown(cls: Class<T>): View? =
        dialogs().filterIsInstance(cls).firstOrNull { it.isResumed }?.requireView()
}
