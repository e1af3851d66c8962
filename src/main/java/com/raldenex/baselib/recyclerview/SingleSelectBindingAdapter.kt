/*
 * Tracks one selected row in a binding adapter and redraws only the rows whose state changes. A
 * click on the selected row asks to unselect it, a click on any other row selects it, and either
 * way the callback from setSingleItemClickListener is told the new state. Selection changes call
 * notifyItemChanged with an integer payload, which the three-argument convert maps to one hook. A
 * full bind runs update and then the selected or unselected hook. Replacing the list resets the
 * selection to row 0 or to none, depending on isAtLeastOneSelected.
 */
package com.raldenex.baselib.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class SingleSelectBindingAdapter<T, VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val isAtLeastOneSelected: Boolean = true,
    data: MutableList<T>? = null,
) : BaseBindingAdapter<T, VB>(inflate, -1, data) {

    /**
     * -1 means no row is selected; assigning this public var directly redraws no rows.
     */
    var nowSelectedPosition: Int = -1
    /**
     * Holds the previous selection so that row can be redrawn as unselected.
     */
    private var lastSelectedPosition: Int = -1
    private var clickFun: ((position: Int, isSelected: Boolean) -> Unit)? = null

    init {
        // Clicking the selected row calls setUnSelected, which only acts when isAtLeastOneSelected
        // is false.
        setOnItemClickListener { _, _, position ->
            if (position == nowSelectedPosition) {
                setUnSelected(position)
                clickFun?.invoke(position, false)
            } else {
                setSelected(position)
                clickFun?.invoke(position, true)
            }
        }
        // Row 0 counts as selected even when the list is empty; getSelectedItem checks
        // data.indices before reading it.
        nowSelectedPosition = if (isAtLeastOneSelected) 0 else -1
        lastSelectedPosition = -1
    }

    override fun convert(holder: BaseBindingHolder<VB>, item: T) {
        update(holder, item)
        // A full rebind takes its selected state from adapterPosition compared with
        // nowSelectedPosition.
        if (isPositionSelected(holder.adapterPosition)) {
            updateSelected(holder, item)
        } else {
            updateUnSelected(holder, item)
        }
    }

    override fun convert(holder: BaseBindingHolder<VB>, item: T, payloads: List<Any>) {
        // Only the first payload is read, and a value outside the four constants leaves the row
        // unchanged.
        when (payloads[0]) {
            PAYLOADS_SELECTED -> updateSelected(holder, item)
            PAYLOADS_UNSELECTED -> updateUnSelected(holder, item)
            PAYLOADS_FOCUSED -> updateFocused(holder, item)
            PAYLOADS_UNFOCUSED -> updateUnfocused(holder, item)
        }
    }


    open fun update(holder: BaseBindingHolder<VB>, item: T) {
        update(holder.viewBinding, item)
    }

    open fun updateSelected(holder: BaseBindingHolder<VB>, item: T) {
        updateSelected(holder.viewBinding, item)
    }

    open fun updateUnSelected(holder: BaseBindingHolder<VB>, item: T) {
        updateUnSelected(holder.viewBinding, item)
    }

    open fun updateFocused(holder: BaseBindingHolder<VB>, item: T) {
        updateFocused(holder.viewBinding, item)
    }

    open fun updateUnfocused(holder: BaseBindingHolder<VB>, item: T) {
        updateUnfocused(holder.viewBinding, item)
    }

    /**
     * These binding-level hooks do nothing by default; subclasses override them, or the
     * holder-level ones when they need the holder.
     */
    open fun update(binding: VB, item: T) {
    }

    open fun updateSelected(binding: VB, item: T) {
    }

    open fun updateUnSelected(binding: VB, item: T) {
    }

    open fun updateFocused(binding: VB, item: T) {
    }

    open fun updateUnfocused(binding: VB, item: T) {
    }

    private fun isPositionSelected(position: Int): Boolean {
        return position == nowSelectedPosition
    }

    /**
     * The selection is reset before the base adapter receives the list, so the rebind draws the
     * new state.
     */
    override fun setList(list: Collection<T>?) {
        nowSelectedPosition = if (isAtLeastOneSelected) 0 else -1
        super.setList(list)
    }

    /**summary
     * @description  isKeepSelectedWhenSameList: 当list为同一个的时候是否保持之前的选中状态
     */
    fun setList(
        list: Collection<T>,
        isKeepSelectedWhenSameList: Boolean,
        isForceKeepSelected: Boolean = false,
    ) {
        val beforeSelected = nowSelectedPosition
        // Example: the selection is 3 and keeping is requested; a list of size 5 keeps row 3 and
        // skips the reset, while a list of size 3 falls back to setList(list), which resets it.
        if ((isKeepSelectedWhenSameList && data == list) || isForceKeepSelected) {
            if (beforeSelected < list.size) {
                nowSelectedPosition = beforeSelected
                super.setList(list)
            } else {
                setList(list)
            }
        } else {
            setList(list)
        }
    }


    /** summary
     * @description  设置新数据 会清空状态
     */
    override fun setNewInstance(list: MutableList<T>?) {
        nowSelectedPosition = if (isAtLeastOneSelected) 0 else -1
        super.setNewInstance(list)
    }

    /**
     * The newly selected row is redrawn first, then the previous one.
     */
    open fun setSelected(position: Int) {
        lastSelectedPosition = nowSelectedPosition
        nowSelectedPosition = position
        notifyItemChanged(position, PAYLOADS_SELECTED)
        notifyItemChanged(lastSelectedPosition, PAYLOADS_UNSELECTED)
    }

    /** summary
     * 设置焦点
     */
    open fun setFocus(position: Int) {
        // Focus is not stored; the row at position is only redrawn through updateFocused.
        notifyItemChanged(position, PAYLOADS_FOCUSED)
    }

    open fun setSelectedItem(item: T) {
        // An item not in data gives indexOf -1, which becomes nowSelectedPosition.
        setSelected(data.indexOf(item))
    }

    fun setUnSelected(position: Int) {
        if (!isAtLeastOneSelected) {
            if (isPositionSelected(position)) {
                lastSelectedPosition = position
                nowSelectedPosition = -1
                notifyItemChanged(position, PAYLOADS_UNSELECTED)
            }
        }
    }

    /**
     * This clears the selection even when isAtLeastOneSelected is true.
     */
    fun setUnSelectedAll() {
        lastSelectedPosition = nowSelectedPosition
        nowSelectedPosition = -1
        notifyItemChanged(lastSelectedPosition, PAYLOADS_UNSELECTED)
    }

    fun getSelectedItem(): T? {
        // Covers -1 and an index left over from a longer list.
        return if (nowSelectedPosition !in data.indices) null else getItem(nowSelectedPosition)
    }

    fun setSingleItemClickListener(clickFun: ((position: Int, isSelectedNow: Boolean) -> Unit)) {
        this.clickFun = clickFun
    }

    //单选按钮是否被选中
    fun isSelected(item: T): Boolean {
        // indexOf uses equals, so equal items all map to the first one's position.
        return nowSelectedPosition == data.indexOf(item)
    }

    //虽然这样setSelected(item, true)可以选中, 但是不会触发item的点击事件和接口
    fun setSelected(item: T, isSelect: Boolean) {
        if (isSelect) {
            setSelected(data.indexOf(item))
        } else {
            setUnSelected(data.indexOf(item))
        }
    }


    /**
     * These payload codes are sent by notifyItemChanged and matched in the three-argument convert.
     */
    companion object {
        private const val PAYLOADS_SELECTED = 0
        private const val PAYLOADS_UNSELECTED = 1
        private const val PAYLOADS_FOCUSED = 2
        private const val PAYLOADS_UNFOCUSED = 3
    }
}
