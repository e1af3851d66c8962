/*
 * Binds each abnormal check result into a row that shows its name, and shows or hides the row's
 * handle link by the flag fixed at construction, so one class serves both abnormal lists.
 */
package com.raldenex.pos.module.setting.storecheck

import android.view.View
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.data.response.StoreCheckResp
import com.raldenex.pos.databinding.ItemStoreCheckAbnormalDetailBinding

class StoreCheckAbnormalAdapter(private val canHandle: Boolean) : BaseBindingAdapter<StoreCheckResp.AbnormalCheckItem, ItemStoreCheckAbnormalDetailBinding>(
    ItemStoreCheckAbnormalDetailBinding::inflate
) {
    override fun convert(binding: ItemStoreCheckAbnormalDetailBinding, item: StoreCheckResp.AbnormalCheckItem) {
        binding.tvTitle.text = item.checkName
        binding.tvGoHandle.visibility = if (canHandle) View.VISIBLE else View.GONE
    }
}
