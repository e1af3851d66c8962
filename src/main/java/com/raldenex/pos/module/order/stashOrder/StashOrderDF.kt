/*
 * Lists the orders stashed in local key-value storage in a dialog and lets the user retrieve or
 * delete one. initView decodes the stored JSON into a list for the adapter. Each child click
 * removes that entry, saves the remaining list under the same key, and publishes the new count to
 * the shared OrderViewModel. Retrieving also loads the order's cart, order type and meal type into
 * that view model, then closes the dialog.
 */
package com.raldenex.pos.module.order.stashOrder

import android.content.DialogInterface
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.mmkv
import com.raldenex.baselib.utils.saveLocalData
import com.raldenex.pos.R
import com.raldenex.pos.databinding.DfStashOrderBinding
import com.raldenex.pos.databinding.ItemNoMoreBinding
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.getOrderViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StashOrderDF : BaseDialogFragment<DfStashOrderBinding>(DfStashOrderBinding::inflate, true) {
    private val viewModel : OrderViewModel? = getOrderViewModel()

    private val mStashOrderAdapter by lazy { StashOrderAdapter() }
    private lateinit var mStashedOrderItem : MutableList<StashOrderItem>

    var onStashDfDismiss : () -> Unit = {};

    override fun initView() {
        super.initView()
        val data = mmkv().decodeString("key_local_stashed_orders")
        // A missing or empty stored string, or JSON that parses to null, yields an empty list, so
        // the adapter always gets a non-null list.
        mStashedOrderItem = (if (TextUtils.isEmpty(data)) null
        else Gson().fromJson<MutableList<StashOrderItem>>(data, object : TypeToken<MutableList<StashOrderItem>>() {}.type))
            ?: mutableListOf()

        mBinding.tvTitle.setLeftImgVisible(false)
        mBinding.tvTitle.setLeftTitle("请选择需要取回的订单")
        mBinding.tvTitle.setRightClick {
            dismissAllowingStateLoss()
        }

        mBinding.rvOrder.layoutManager = LinearLayoutManager(context)
        mBinding.rvOrder.adapter = mStashOrderAdapter
        mStashOrderAdapter.run {
            setList(mStashedOrderItem)
            setEmptyView(R.layout.layout_loadsir_empty)
            // The no-more footer is added only when more than three orders are loaded, and this
            // check runs once, not after later removals.
            if (this.data.size > 3) {
                val itemNoMore = ItemNoMoreBinding.inflate(layoutInflater)
                setFooterView(itemNoMore.root)
            }
            addChildClickViewIds(R.id.tvDelete)
            addChildClickViewIds(R.id.tvGetOrder)
            // viewModel is nullable; when it is null the cart, order type, meal type and count
            // updates are skipped, but the order is still removed and saved.
            setOnItemChildCheckedClickListener { position, item, view ->
                when(view.id){
                    R.id.tvGetOrder ->{
                        viewModel?.replaceCart(getItem(position).cartItems)
                        viewModel?.orderType = getItem(position).orderType
                        item.mealType?.let {
                            viewModel?.selectedMealType?.value = it
                        }
                        dismissAllowingStateLoss()
                    }
                }
                // both retrieving and deleting take the order out of the stash
                removeAt(position)
                // Saving right after removeAt stores the shortened list, so a removed order does
                // not come back when the dialog is next opened.
                saveLocalData("key_local_stashed_orders", this.data)
                viewModel?.stashedOrdersCount?.value = this.data.size
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onStashDfDismiss()
    }

    companion object {
        /**
         * A dialog built without this factory keeps the empty default callback, so nothing runs
         * when it is dismissed.
         */
        fun newInstance(block: () -> Unit): StashOrderDF {
            val dialog = StashOrderDF()
            dialog.onStashDfDismiss = block
            return dialog
        }
    }
}
