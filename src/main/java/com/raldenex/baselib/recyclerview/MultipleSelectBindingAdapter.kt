/*
 * Tracks a multi-selection of adapter positions, capped at maxSelectable, and refreshes rows with
 * integer payloads so a subclass repaints only the selected, unselected or not-clickable state. An
 * item click toggles the position before the optional external listener runs. A full bind derives
 * the state from selectedSet and the cap, while a payload bind applies the state carried by the
 * first payload. Reaching the cap marks every unselected row not clickable, and dropping one below
 * it repaints those rows as unselected. isAtMaxSize records which side of the cap the adapter is
 * on, and setList clears the selection.
 */
package com.raldenex.baselib.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

open class MultipleSelectBindingAdapter<T, VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val maxSelectable: Int = Int.MAX_VALUE
) : BaseBindingAdapter<T, VB>(inflate) {

    /**
     * Payload codes sent with notifyItemChanged and matched in the payload convert.
     */
    companion object {
        private const val PAYLOADS_SELECTED = 0
        private const val PAYLOADS_UNSELECTED = 1
        private const val PAYLOADS_MAX_NOT_CLICKABLE = 2
    }

    //已经选中的集合
    private var selectedSet = LinkedHashSet<Int>()
    private var itemClickListener: ((Int) -> Unit)? = null
    /**
     * Lets checkQuitMaxSelectable restore rows only after the cap was actually reached.
     */
    private var isAtMaxSize = false//是否到达最大数量

    init {
        // At the cap, setSelected returns without change, so clicking an unselected row does
        // nothing except invoke itemClickListener.
        setOnItemClickListener { _, _, position ->
            if (isPositionSelected(position)) {
                setUnSelected(position)
            } else {
                setSelected(position)
            }
            itemClickListener?.invoke(position)
        }
    }

    /**
     * update always runs first, and the selected state wins over not-clickable. With max 3 and
     * three rows selected, those rows get updateSelected and all others get updateNotClickable.
     */
    override fun convert(holder: BaseBindingHolder<VB>, item: T) {
        update(holder, item)
        if (isSelected(item)) {
            this.updateSelected(holder, item)
            return
        }
        if (selectedSet.size == maxSelectable) {
            updateNotClickable(holder, item)
            return
        }
        updateUnSelected(holder, item)
    }

    override fun convert(holder: BaseBindingHolder<VB>, item: T, payloads: List<Any>) {
        // Only the first payload decides the state.
        when (payloads[0]) {
            PAYLOADS_SELECTED -> {
                updateSelected(holder, item)
            }
            PAYLOADS_UNSELECTED -> {
                updateUnSelected(holder, item)
            }
            PAYLOADS_MAX_NOT_CLICKABLE -> {
                updateNotClickable(holder, item)
            }
        }
    }

    //  公开方法
    /**
     * 高亮对应的position
     */
    fun setSelected(position: Int) {
        // At the cap the call is ignored. Below it, re-adding an already selected position leaves
        // the set unchanged but still notifies and rechecks the cap.
        if (selectedSet.size == maxSelectable) {
            return
        }
        selectedSet.add(position)
        notifyItemChanged(position, PAYLOADS_SELECTED)
        checkReachMaxSelectable()
    }

    fun setSelected(item: T) {
        if (selectedSet.size == maxSelectable) {
            return
        }
        // indexOf matches by equals and returns the first equal element; -1 means the item is not
        // in data.
        val position = data.indexOf(item)
        if (position == -1) return
        selectedSet.add(position)
        notifyItemChanged(position, PAYLOADS_SELECTED)
        checkReachMaxSelectable()
    }

    fun setSelectedItems(items: Collection<T>) {
        items.forEach {
            setSelected(it)
        }
    }

    /**
     * 检查当前已选中数量与最大可选择数并同步刷新View
     */
    private fun checkReachMaxSelectable() {
        // Without a cap, neither check does anything, so isAtMaxSize stays false.
        if (maxSelectable == Int.MAX_VALUE) return
        // With max 2, selecting the second position sets the flag and sends
        // PAYLOADS_MAX_NOT_CLICKABLE to every unselected row.
        if (selectedSet.size == maxSelectable) {
            isAtMaxSize = true
            for (position in data.indices) {
                if (isPositionSelected(position).not()) {
                    notifyItemChanged(position, PAYLOADS_MAX_NOT_CLICKABLE)
                }
            }
        }
    }

    /**
     * 检查当前已选中数量与最大可选择数并同步刷新View
     */
    private fun checkQuitMaxSelectable() {
        if (maxSelectable == Int.MAX_VALUE) return
        // With max 2, unselecting one of two positions leaves size 1, so every unselected row,
        // including the one just released, is repainted unselected.
        if (isAtMaxSize && selectedSet.size == maxSelectable - 1) {
            isAtMaxSize = false
            for (position in data.indices) {
                if (isPositionSelected(position).not()) {
                    notifyItemChanged(position, PAYLOADS_UNSELECTED)
                }
            }
        }
    }

    fun setUnSelected(position: Int) {
        selectedSet.remove(position)
        notifyItemChanged(position, PAYLOADS_UNSELECTED)
        checkQuitMaxSelectable()
    }

    fun setUnSelected(item: T) {
        val index = data.indexOf(item)
        selectedSet.remove(index)
        notifyItemChanged(index, PAYLOADS_UNSELECTED)
        checkQuitMaxSelectable()
    }

    /**
     * Adds positions directly rather than through setSelected, so neither the cap check nor the
     * not-clickable refresh runs.
     */
    fun selectAll() {
        val totalCount = itemCount
        for (position in 0 until totalCount) {
            selectedSet.add(position)
        }
        notifyItemRangeChanged(0, totalCount, PAYLOADS_SELECTED)
    }

    fun selectPositions(set: HashSet<Int>) {
        for (position in set) {
            setSelected(position)
        }
    }

    fun selectItems(set: Collection<T>) {
        for (item in set) {
            setSelected(item)
        }
    }

    fun unSelectAll() {
        selectedSet.clear()
        notifyItemRangeChanged(0, itemCount, PAYLOADS_UNSELECTED)
    }

    /**
     * Returns selectedSet itself, so changes made by the caller alter the selection.
     */
    fun getSelectedPositionSet(): HashSet<Int> {
        return selectedSet
    }

    fun isSelectAll(): Boolean {
        return selectedSet.size == data.size
    }

    fun getSelectedItemList(): List<T> {
        val list = arrayListOf<T>()
        for (position in selectedSet) {
            list.add(getItem(position))
        }
        return list
    }

    /**
     * Stored positions refer to the old list, so the selection is cleared after the data is
     * replaced.
     */
    override fun setList(list: Collection<T>?) {
        super.setList(list)
        unSelectAll()
    }

    //  对外开放的接口
    fun setMultItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }

    //  默认转交给对应的binding方法
    open fun update(holder: BaseBindingHolder<VB>, item: T) {
        update(holder.viewBinding, item)
    }

    open fun updateSelected(holder: BaseBindingHolder<VB>, item: T) {
        updateSelected(holder.viewBinding, item)
    }

    open fun updateUnSelected(holder: BaseBindingHolder<VB>, item: T) {
        updateUnSelected(holder.viewBinding, item)
    }

    open fun updateNotClickable(holder: BaseBindingHolder<VB>, item: T) {
        updateNotClickable(holder.viewBinding, item)
    }

    //  子类按需实现具体的UI刷新
    open fun update(binding: VB, item: T) {}
    open fun updateSelected(binding: VB, item: T) {}
    open fun updateUnSelected(binding: VB, item: T) {}
    open fun updateNotClickable(binding: VB, item: T) {}

    fun isPositionSelected(position: Int): Boolean {
        return selectedSet.contains(position)
    }

    fun isSelected(item: T): Boolean {
        // Matches by position of the first equal element in data.
        return isPositionSelected(data.indexOf(item))
    }

    fun setSelected(item: T, value: Boolean) {
        if (value) {
            setSelected(data.indexOf(item))
        } else {
            setUnSelected(data.indexOf(item))
        }
    }
}
