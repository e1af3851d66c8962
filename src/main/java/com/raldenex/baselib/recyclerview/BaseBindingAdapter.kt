/*
 * Adapts BaseQuickAdapter to ViewBinding. Each holder is built by calling the supplied inflate
 * function and keeping the resulting binding on the holder. Full and payload binds are forwarded
 * to open convert hooks that receive the binding instead of the holder. Two click-listener helpers
 * drop clicks that arrive within a delay of the last accepted click.
 */
package com.raldenex.baselib.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldenex.baselib.utils.lastClickMillis

/**
 * onCreateDefViewHolder builds every view through inflate, so layoutResId is only handed on to
 * BaseQuickAdapter and is not used for inflation here.
 */
abstract class BaseBindingAdapter<T, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    @LayoutRes layoutResId: Int = 0,
    data: MutableList<T>? = null,
) : BaseQuickAdapter<T, BaseBindingAdapter.BaseBindingHolder<VB>>(layoutResId, data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder<VB> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView attaches item views itself; passing
        // parent still lets the root take the parent's layout params.
        val vb = inflate(layoutInflater, parent, false)
        // The binding root becomes the holder's itemView, and the binding is stored before the
        // holder is returned, so every convert call can read viewBinding.
        return BaseBindingHolder<VB>(vb.root).also { it.viewBinding = vb }
    }

    class BaseBindingHolder<VB : ViewBinding>(view: View) : BaseViewHolder(view) {
        private var binding: VB? = null

        var viewBinding: VB
            get() = binding as VB
            set(value) {
                binding = value
            }
    }

    open fun convert(binding: VB, item: T) {}
    open fun convert(binding: VB, item: T, position: Int) {}
    open fun convert(binding: VB, item: T, position: Int, payloads: List<Any>) {}

    /**
     * Both hooks run on each full bind, so a subclass can override whichever signature it needs;
     * position is holder.adapterPosition at bind time.
     */
    override fun convert(holder: BaseBindingHolder<VB>, item: T) {
        convert(holder.viewBinding, item)
        convert(holder.viewBinding, item, holder.adapterPosition)
    }

    override fun convert(holder: BaseBindingHolder<VB>, item: T, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        convert(holder.viewBinding, item, holder.adapterPosition, payloads)
    }

    /**
     * 防止item的双击事件
     */
    fun setOnItemCheckedClickListener(
        delay: Long = 500,
        method: (Int, T) -> Unit
    ) {
        setOnItemClickListener { _, _, position ->
            val now = System.currentTimeMillis()
            // Both helpers read and write the same recyclerView.lastClickMillis, so item clicks
            // and child clicks throttle each other. The time is updated only when a click is
            // accepted. With delay 500 and the last accepted click at 1000, a click at 1300 is
            // dropped and a click at 1500 runs.
            if (now - recyclerView.lastClickMillis >= delay) {
                method.invoke(position, getItem(position))
                recyclerView.lastClickMillis = now
            }
        }
    }

    /**
     * 防止item的双击事件
     */
    fun setOnItemChildCheckedClickListener(
        delay: Long = 500,
        method: (Int, T, View) -> Unit
    ) {
        setOnItemChildClickListener { _, view, position ->
            val now = System.currentTimeMillis()
            if (now - recyclerView.lastClickMillis >= delay) {
                method.invoke(position, getItem(position), view)
                recyclerView.lastClickMillis = now
            }
        }
    }
}
