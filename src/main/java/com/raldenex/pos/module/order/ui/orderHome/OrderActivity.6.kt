package com.raldenex.pos.module.order.ui.orderHome

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.raldenex.baselib.base.BaseActivity
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.module.order.model.hasAttrList
import com.raldenex.pos.module.order.ui.adapter.CartAdapter
import com.raldenex.pos.module.order.ui.adapter.CategoryAdapter
import com.raldenex.pos.module.order.ui.adapter.ProductAdapter
import com.raldenex.pos.module.order.ui.adapter.ProductImageAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderActivity : BaseActivity<OrderViewModel, ActivityOrderBinding>() {

    private lateinit var mCartAdapter: CartAdapter

    internal lateinit var mCategoryAdapter: CategoryAdapter

    private var mProductAdapter: ProductAdapter? = null

    private var mProductImageAdapter: ProductImageAdapter? = null

    private fun setOrderSettingObserve() = collectIn(getVm().orderSetting) {
        //购物车列表的属性行模式切换
        if (mCartAdapter.isAttributeRow != it.isAttributeRowMode) {
            mCartAdapter.isAttributeRow = it.isAttributeRowMode
            mCartAdapter.notifyDataSetChanged()
        }
        //添加备注、折扣
        if (it.isButtonImageMode) {
            binding.options.tvAddRemarks.isVisible = !it.isRemarkSplit
            binding.options.tvAddRemarksText.isVisible = false
            binding.options.tvAddRemarksTextSingle.isVisible = it.isRemarkSplit
            binding.options.tvAddRemarksTextWhole.isVisible = it.isRemarkSplit
            binding.options.tvDiscount.isVisible = !it.isDiscountSplit
            binding.options.tvDiscountText.isVisible = false
            vm.checkPermissions()
            showDiscountButton(vm.discountMode.value, it)
        } else {
            binding.options.tvAddRemarks.isVisible = false
            binding.options.tvAddRemarksText.isVisible = !it.isRemarkSplit
            binding.options.tvAddRemarksTextSingle.isVisible = it.isRemarkSplit
            binding.options.tvAddRemarksTextWhole.isVisible = it.isRemarkSplit
            binding.options.tvDiscount.isVisible = false
            binding.options.tvDiscountText.isVisible = !it.isDiscountSplit
            vm.checkPermissions()
            showDiscountButton(vm.discountMode.value, it)
        }
        //挂单还原单的切换模式
        binding.options.tvStashOrder.isVisible = it.isButtonImageMode
        binding.options.tvStashOrderText.isVisible = !it.isButtonImageMode
        //更改挂单数量标签的位置
        if (it.isButtonImageMode) {
            binding.options.tvStashedOrdersCount.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 27.dp2px()
            }
            //更改挂单icon样式
            binding.options.tvStashOrder.setImageResource(
                if (vm.stashedOrders.value) R.drawable.ic_cart_stash
                else R.drawable.ic_cart_get_stash
            )
        } else {
            binding.options.tvStashedOrdersCount.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 37.dp2px()
            }
            //更改文字样式
            binding.options.tvStashOrderText.text = if (vm.stashedOrders.value) "挂单" else "取单"
        }
        //调整商品和分类列表的数量角标及字号
        val textLevel = it.selectedTextLevel.getLevel()
        binding.rvContent.post {
            mProductAdapter?.allowToShowCount(it.isShowProductCount)
            mProductImageAdapter?.allowToShowCount(it.isShowProductCount)
            if (mCartAdapter.textLevel != textLevel) {
                mProductImageAdapter?.textLevel = textLevel
                mProductAdapter?.textLevel = textLevel
                mProductImageAdapter?.notifyDataSetChanged()
                mProductAdapter?.notifyDataSetChanged()
            }
        }
        binding.rvCategories.post {
            mCategoryAdapter.allowToShowCount(it.isShowCategoryCount)
            if (mCartAdapter.textLevel != textLevel) {
                mCartAdapter.textLevel = textLevel
                mCartAdapter.notifyDataSetChanged()
            }
        }

        //调整商品列表列数
        binding.rvContent.let { rvContent ->
            if (rvContent.layoutManager == null) {
                rvContent.layoutManager = GridLayoutManager(this, it.selectedGoodsShowType.getColumnNum())
            } else if ((rvContent.layoutManager as GridLayoutManager).spanCount != it.selectedGoodsShowType.getColumnNum()) {
                rvContent.layoutManager = GridLayoutManager(this, it.selectedGoodsShowType.getColumnNum())
            }
        }
        //商品是否展示图片
        if (it.productImageShow && mProductImageAdapter == null) {
            mProductAdapter = null
            mProductImageAdapter = ProductImageAdapter().also { imageAdapter ->
                binding.rvContent.adapter = imageAdapter
                imageAdapter.setOnItemCheckedClickListener(100, OrderActivitySetOrderSettingObserveClosure1x5x1(this))
                imageAdapter.setList(vm.mCurCategoryProductData.value)
            }
        } else if (!it.productImageShow && mProductAdapter == null) {
            mProductImageAdapter = null
            mProductAdapter = ProductAdapter().also { adapter ->
                binding.rvContent.adapter = adapter
                adapter.setOnItemCheckedClickListener(100, OrderActivitySetOrderSettingObserveClosure1x6x1(this))
                adapter.setList(vm.mCurCategoryProductData.value)
            }
        }
        binding.rvContent.layoutManager = GridLayoutManager(this, it.selectedGoodsShowType.getColumnNum())
    }
    /**清空商品和分类列表的购物车数量角标*/
    internal fun notifyCartCountRemove() {
        val curProductData = vm.mCurCategoryProductData.value
        binding.rvContent.post {
            curProductData?.forEachIndexed { index, productWrapper ->
                if (productWrapper.cartCount > 0) {
                    productWrapper.cartCount = 0
                    mProductImageAdapter?.notifyItemChanged(index)
                    mProductAdapter?.notifyItemChanged(index)
                }
            }
        }
        val categoryData = vm.categoryData.value
        binding.rvCategories.post {
            categoryData.forEachIndexed { index, categoryWrapper ->
                if (categoryWrapper.cartCount > 0) {
                    categoryWrapper.cartCount = 0
                    mCategoryAdapter.notifyItemChanged(index)
                }
            }
        }

    }

    /**购物车数量发生变化*/
    internal fun notifyCartCountChange() {
        vm.mCurCategoryProductData.value?.forEachIndexed { index, productWrapper ->
            val curProductId = productWrapper.productDto.productId
            if (getCartCountVM().productCountMap.containsKey(curProductId)) {
                val count = getCartCountVM().productCountMap[curProductId] ?: 0
                if (count != productWrapper.cartCount) {
                    productWrapper.cartCount = count
                    mProductImageAdapter?.notifyItemChanged(index, 999)
                    mProductAdapter?.notifyItemChanged(index, 999)
                }
            }
        }
        val categoryData = vm.categoryData.value
        categoryData.forEachIndexed { index, categoryWrapper ->
            val curCategoryId = categoryWrapper.categoryDto.categoryId
            if (getCartCountVM().categoryCountMap.containsKey(curCategoryId)) {
                val count = getCartCountVM().categoryCountMap[curCategoryId] ?: 0
                if (count != categoryWrapper.cartCount) {
                    categoryData[index].cartCount = count
                    mCategoryAdapter.notifyItemChanged(index, 999)
                }
            }
        }
    }

    //禁止编辑子品项
    private fun isCartItemEditable(cartItem: CartItem?): Boolean {
        cartItem?.let {
            val item = it.productInfo
            return item.productEnum != ProductEnum.SKU || hasAttrList(item)
        }
        return false
    }
}
