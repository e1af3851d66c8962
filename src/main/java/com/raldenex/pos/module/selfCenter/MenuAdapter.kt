/*
 * Binds each MenuPageEnum entry to a menu row showing its title and icon, and restyles the row
 * when the single-select base adapter marks it selected or unselected. update sets the row's
 * content, while updateSelected and updateUnSelected change only the icon state, text colour and
 * background.
 */
package com.raldenex.pos.module.selfCenter

import androidx.core.content.ContextCompat
import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.baselib.utils.loadRes
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemMenuBinding
import com.raldenex.pos.route.MenuPageEnum

// 菜单适配器
class MenuAdapter : SingleSelectBindingAdapter<MenuPageEnum, ItemMenuBinding>(ItemMenuBinding::inflate) {

    override fun update(binding: ItemMenuBinding, item: MenuPageEnum) {
        binding.tvTitle.text = item.title
        // The icon is picked per page by getImageResSelected and does not depend on selection.
        binding.ivPic.loadRes(getImageResSelected(item))
    }

    override fun updateSelected(binding: ItemMenuBinding, item: MenuPageEnum) {
        // Selected rows get white text on the theme-red background. updateUnSelected resets each
        // property set here, so a reused row does not keep the selected look.
        binding.ivPic.isSelected = true
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.flRoot.setBackgroundResource(R.drawable.bg_r4_theme_red)
    }

    override fun updateUnSelected(binding: ItemMenuBinding, item: MenuPageEnum) {
        binding.ivPic.isSelected = false
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black66))
        binding.flRoot.setBackgroundResource(R.drawable.bg_r4_ee)
    }

    /**
     * The when has no else branch, so every MenuPageEnum value must have a drawable mapped here
     * for this to compile.
     */
    private fun getImageResSelected(menuPage: MenuPageEnum): Int {
        return when (menuPage) {
            MenuPageEnum.CartScreen -> R.drawable.ic_make_order_white
            MenuPageEnum.Orders -> R.drawable.ic_order_manage_white
            MenuPageEnum.Foods -> R.drawable.ic_goods_manage_white
            MenuPageEnum.Ingredients -> R.drawable.ic_material_white
            MenuPageEnum.Member -> R.drawable.ic_member_ship_white
            MenuPageEnum.Dashboard -> R.drawable.ic_data_center_white
            MenuPageEnum.Message -> R.drawable.ic_notification_white
            MenuPageEnum.DiningOut -> R.drawable.ic_volume_white
            MenuPageEnum.Setting -> R.drawable.ic_setting_white
            MenuPageEnum.Practices -> R.drawable.ic_entry_practices
            MenuPageEnum.Materiel -> R.drawable.ic_entry_validity
            MenuPageEnum.CashBox -> R.drawable.ic_cashbox
            MenuPageEnum.GiftCard -> R.drawable.ic_gift_card
        }
    }
}
