/*
 * A RecyclerView adapter that shows the rows from a StateFlow of lists and keeps at most one row
 * selected, with the selection held as an index in a MutableStateFlow. While the lifecycle owner
 * is at least STARTED, two coroutines collect these flows. One rebinds the old and new selected
 * rows with payloads, and the other passes each list through setList, which first decides whether
 * the index survives. Clicks toggle the selection and report it to an optional listener.
 * Subclasses draw rows through the binding-level update hooks.
 */
package com.raldenex.baselib.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.raldenex.baselib.utils.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * isAtLeastOneSelected makes 0 the default index instead of -1 and blocks clearing.
 * isKeepSelectedWhenSameList keeps the index when the new list equals the current data.
 * isForceKeepSelected keeps it for any list, as long as the index still fits.
 */
abstract class SingleSelectFlowAdapter<T, VB : ViewBinding>(inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
                                                            internal val dataFlow: StateFlow<List<T>>,
                                                            internal val selectedIndex: MutableStateFlow<Int>,
                                                            private val lifecycleOwner: LifecycleOwner,
                                                            private val isAtLeastOneSelected: Boolean = true,
                                                            private val isKeepSelectedWhenSameList: Boolean = false,
                                                            private val isForceKeepSelected: Boolean = false
                                                            ) : BaseBindingAdapter<T, VB>(inflate, -1, null) {

    companion object {
        /**
         * These codes are matched against the first payload in the payload overload of convert.
         */
        private const val PAYLOADS_SELECTED = 0
        private const val PAYLOADS_UNSELECTED = 1
        private const val PAYLOADS_FOCUSED = 2
        private const val PAYLOADS_UNFOCUSED = 3
    }

    private var clickFun: ((position: Int, isSelected: Boolean) -> Unit)? = null
    /**
     * Holds the index last drawn as selected. Only the selectedIndex collector updates it, so it
     * still holds the old row when that collector runs.
     */
    internal var lastSelectedIndex = -1

    init {
        if (isAtLeastOneSelected){
            // This overwrites whatever index the caller's flow already held.
            selectedIndex.value = 0
        }else {
            selectedIndex.value = -1
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                // A StateFlow re-emits its current value whenever collection restarts, so after
                // each return to STARTED the current row is notified again.
                selectedIndex.collect{ index ->
                    notifyItemChanged(lastSelectedIndex, PAYLOADS_UNSELECTED)
                    // The old row must be marked unselected before its index is overwritten here.
                    lastSelectedIndex = index
                    notifyItemChanged(index, PAYLOADS_SELECTED)
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                dataFlow.collect{
                    setList(it)
                }
            }
        }

        // Clicking the selected row only clears it when isAtLeastOneSelected is false, but the
        // listener receives false either way.
        this.setOnItemClickListener { _, _, position ->
            if (position == selectedIndex.value) {
                setUnSelected(position)
                clickFun?.invoke(position, false)
            } else {
                setSelected(position)
                clickFun?.invoke(position, true)
            }
        }
    }

    override fun convert(holder: BaseBindingHolder<VB>, item: T) {
        update(holder, item)
        // A full bind picks the selected or unselected look from the live index, so recycled
        // holders never keep a stale style.
        if (isPositionSelected(holder.adapterPosition)){
            updateSelected(holder, item)
        }else {
            updateUnSelected(holder, item)
        }
    }

    override fun convert(holder: BaseBindingHolder<VB>, item: T, payloads: List<Any>) {
        // Only the first payload is read, and unknown values draw nothing extra.
        when(payloads[0]){
            PAYLOADS_SELECTED -> updateSelected(holder, item)

            PAYLOADS_UNSELECTED -> updateUnSelected(holder, item)

            PAYLOADS_FOCUSED -> updateFocused(holder, item)

            PAYLOADS_UNFOCUSED -> updateUnfocused(holder, item)
        }
    }

    private fun isPositionSelected(position: Int) = position == selectedIndex.value

    override fun setList(list: Collection<T>?) {
        handleKeepSelected(list)
        super.setList(list)
    }

    override fun setNewInstance(list: MutableList<T>?) {
       handleKeepSelected(list)
        super.setNewInstance(list)
    }

    /**
     * Runs before the base class replaces data, so data == newData compares the old list with the
     * new one. For example, with index 3 and a new list of size 3 under isForceKeepSelected, the
     * check 3 < 3 fails and the index resets to 0 or -1.
     */
    private fun handleKeepSelected(newData: Collection<T>?) {
        if (newData.isNullOrEmpty()){
            // A null or empty list always clears the selection, even when isAtLeastOneSelected is
            // true.
            selectedIndex.value = -1
        }else if ((isForceKeepSelected
            || (isKeepSelectedWhenSameList
                    && (data == newData)))
            && selectedIndex.value < newData.size){
            // keep the current selection
        } else {
            selectedIndex.value = if (!isAtLeastOneSelected) -1 else 0
        }
    }

    /**
     * The collector also sends these payloads for the same rows, so a change can notify a row
     * twice.
     */
    open fun setSelected(position: Int) {
        selectedIndex.value = position
        notifyItemChanged(selectedIndex.value, PAYLOADS_SELECTED)
        notifyItemChanged(lastSelectedIndex, PAYLOADS_UNSELECTED)
    }

    open fun setFocus(position: Int) {
        notifyItemChanged(position, PAYLOADS_FOCUSED)
    }

    open fun setSelectedItem(item: T){
        // An absent item gives index -1, which getSelectedItem treats as nothing selected.
        setSelected(data.indexOf(item))
    }

    /**
     * This does nothing when a selection is required or when position is not the selected row.
     */
    fun setUnSelected(position: Int) {
        if (!isAtLeastOneSelected && isPositionSelected(position)){
            selectedIndex.value = -1
        }
    }

    /**
     * The range check covers both -1 and an index left past the end of a shorter list.
     */
    fun getSelectedItem(): T? = if (selectedIndex.value !in data.indices) null else getItem(selectedIndex.value)

    fun setSingleItemClickListener(clickFun: ((position: Int, isSelected: Boolean) -> Unit)) {
        this.clickFun = clickFun
    }

    // 绑定公共属性的方法，例如：布局加载，点击事件，长按事件等
    open fun update(holder: BaseBindingHolder<VB>, item: T) =
        update(holder.viewBinding, item)


    // 绑定选中时的被动属性，子类调用时需要在 run 方法的 with 作用域中改变需要改变的 UI 值
    open fun updateSelected(holder: BaseBindingHolder<VB>, item: T) =
        updateSelected(holder.viewBinding, item)

    // 绑定不选中时的被动属性，子类调用时需要在 run 方法的 with 作用域中改变需要改变的 UI 值
    open fun updateUnSelected(holder: BaseBindingHolder<VB>, item: T) =
        updateUnSelected(holder.viewBinding, item)

    open fun updateFocused(holder: BaseBindingHolder<VB>, item: T) =
        updateFocused(holder.viewBinding, item)

    open fun updateUnfocused(holder: BaseBindingHolder<VB>, item: T) =
        updateUnfocused(holder.viewBinding, item)

    fun isSelected(item: T): Boolean {
        return selectedIndex.value == data.indexOf(item)
    }

    fun setSelected(item: T, value: Boolean) {
        if (value) {
            setSelected(data.indexOf(item))
        } else {
            setUnSelected(data.indexOf(item))
        }
    }

    /**
     * The hooks do nothing by default, and the holder overloads above forward to them.
     */
    open fun update(binding: VB, item: T) {}

    // 绑定选中时的被动属性，子类调用时需要在 run 方法的 with 作用域中改变需要改变的 UI 值
    open fun updateSelected(binding: VB, item: T) {}

    // 绑定不选中时的被动属性，子类调用时需要在 run 方法的 with 作用域中改变需要改变的 UI 值
    open fun updateUnSelected(binding: VB, item: T) {}

    open fun updateFocused(binding: VB, item: T) {}

    open fun updateUnfocused(binding: VB, item: T) {}
}
