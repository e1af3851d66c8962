/*
 * Builds the order settings screen: a preview and an option list of quick entries, plus pickers
 * and switches for display and cart options. Data flows one way from the view model's flows into
 * the adapters and views, and user input goes back through view model setters. When an option item
 * is clicked, the selected list is sent to the view model, and its next selectedQuickEntries
 * emission updates both adapters. Each picker shows a PopAdapter list in one shared popup, with a
 * checked listener built from this fragment. A LiveEventBus event scrolls the page to the bottom.
 */
package com.raldenex.pos.module.setting.order

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.data.repos.setting.GoodsShowTypeRepository
import com.raldenex.pos.databinding.FragmentOrderSettingBinding
import com.raldenex.pos.databinding.ItemPopSelectBinding
import com.raldenex.pos.databinding.PopSelectModeBinding
import com.raldenex.pos.utils.PopupWindowHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderSettingFragment: BaseFragment<FragmentOrderSettingBinding>(
    FragmentOrderSettingBinding::inflate
) {
    /**
     * Internal rather than private, so other classes in the module can reach it; the checked
     * listeners are built with this fragment.
     */
    internal val vm: OrderSettingViewModel by viewModels()
    /**
     * Kept as fields so the observers and the click handler all use the same adapter instances.
     */
    private val previewAdapter = QuickEntryPreviewAdapter()
    private val optionAdapter = QuickEntryOptionAdapter()

    /**
     * One popup helper is shared by every picker, and each click dismisses it before showing a new
     * one, so at most one picker is open at a time.
     */
    var popWindow = PopupWindowHelper()

    override fun initData() {
        // 加载所有快捷入口
        vm.queryAllQuickEntries()
    }

    override fun initView(view: View) {
        initPreviewBg()
        initPreviewRv()
        initOptionRv()
        // Feeds the stored night-mode value back into the view model, so its state matches
        // isNightMode each time the view is built.
        vm.setNightModel(vm.isNightMode())
    }

    override fun initObservers() {
        collectIn(vm.allQuickEntries, block = optionAdapter::setList)
        // selectedQuickEntries is collected twice: once to fill the preview with the chosen
        // entries, once to mark those same entries as selected in the option list.
        collectIn(vm.selectedQuickEntries, block = previewAdapter::setList)
        collectIn(vm.selectedQuickEntries, block = optionAdapter::selectItems)
        // OrderSettingCollector holds the binding and writes each orderSetting emission onto the
        // views.
        collectIn(vm.orderSetting, block = OrderSettingCollector(mBinding))
        // Observed with viewLifecycleOwner so the handler stops when the view is destroyed; the
        // string payload is ignored.
        LiveEventBus.get<String>("OrderSettingScrollToBottom").observe(viewLifecycleOwner) {
            // Scrolls to a y equal to the measured height of the scroll view's only child, which
            // is its bottom edge.
            mBinding.scrollView.smoothScrollTo(0, mBinding.scrollView.getChildAt(0).measuredHeight)
        }
    }

    override fun initEvent() {
        optionAdapter.setMultItemClickListener { // 快捷入口选项卡的点击事件
            // Sends a copy of the adapter's current selection; the view model's emission then
            // flows back to both adapters through the observers above.
            vm.setSelectedEntries(optionAdapter.getSelectedItemList().toMutableList())
        }

        // 选择夜间模式
        mBinding.tvNight.setOnClickListener {
            // A new popup layout and adapter are built on every click, so no picker state is kept
            // between openings.
            val popSelectModeBinding =
                PopSelectModeBinding.inflate(LayoutInflater.from(context))
            // Closes any picker already open before anchoring this one under the tapped view.
            popWindow.dismissPopupWindow()
            popWindow.showPopupWindow(popSelectModeBinding.root, mBinding.tvNight)
            popSelectModeBinding.rv.adapter = PopAdapter().also {
                it.setList(listOf("浅色", "深色"))
                it.setOnItemCheckedClickListener(method = ThemeCheckedListener(this))
            }
        }

        // 一行几列
        mBinding.tvColumn.setOnClickListener {
            val popSelectModeBinding =
                PopSelectModeBinding.inflate(LayoutInflater.from(context))
            popWindow.dismissPopupWindow()
            popWindow.showPopupWindow(popSelectModeBinding.root, mBinding.tvColumn)
            popSelectModeBinding.rv.adapter = PopAdapter().also {
                it.setList(listOf("一行5列", "一行4列", "一行3列"))
                it.setOnItemCheckedClickListener(method = ColumnCheckedListener(this))
            }
        }

        // 选择字体大小
        mBinding.tvTestSize.setOnClickListener {
            val popSelectModeBinding =
                PopSelectModeBinding.inflate(LayoutInflater.from(context))
            popWindow.dismissPopupWindow()
            popWindow.showPopupWindow(popSelectModeBinding.root, mBinding.tvTestSize)
            popSelectModeBinding.rv.adapter = PopAdapter().also {
                // Labels come from the descriptions of the repository's text levels, so the list
                // order follows the repository's order.
                it.setList(GoodsShowTypeRepository.getTextLevel().map {tle ->
                    tle.desc
                })
                it.setOnItemCheckedClickListener(method = TestSizeCheckedListener(this))
            }
        }

        // 选择显示还是隐藏图片
        mBinding.tvImageSelect.setOnClickListener {
            val popSelectModeBinding =
                PopSelectModeBinding.inflate(LayoutInflater.from(context))
            popWindow.dismissPopupWindow()
            popWindow.showPopupWindow(popSelectModeBinding.root, mBinding.tvImageSelect)
            popSelectModeBinding.rv.adapter = PopAdapter().also {
                it.setList(listOf("显示", "不显示"))
                it.setOnItemCheckedClickListener(method = ImageCheckedListener(this))
            }
        }

        // 购物车合并模式
        mBinding.tvCartMergeMode.setOnClickListener {
            val popSelectModeBinding =
                PopSelectModeBinding.inflate(LayoutInflater.from(context))
            popWindow.dismissPopupWindow()
            popWindow.showPopupWindow(popSelectModeBinding.root, mBinding.tvCartMergeMode)
            popSelectModeBinding.rv.adapter = PopAdapter().also {
                it.setList(listOf("拆分展示", "合并展示"))
                it.setOnItemCheckedClickListener(method = MergeCheckedListener(this))
            }
        }

        // 是否显示购物车的数量
        mBinding.switchCartCount.setOnCheckedChangeListener { _, isChecked ->
            vm.setSelectedShowProductCount(isChecked)
        }

        // 是否显示分类的数量
        mBinding.switchCategoryCount.setOnCheckedChangeListener {_, isChecked ->
            vm.setSelectedCategoryCount(isChecked)
        }

        // 购物车下单排列
        mBinding.tvCartOrderSelect.setOnClickListener {
            val popSelectModeBinding =
                PopSelectModeBinding.inflate(LayoutInflater.from(context))
            // Only this picker replaces its container's layout params, fixing the width at 170dp
            // with wrap-content height; the other pickers keep the inflated size.
            popSelectModeBinding.llContainer.layoutParams = ConstraintLayout.LayoutParams(
                170.dp2px(),
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
            popWindow.dismissPopupWindow()
            popWindow.showPopupWindow(popSelectModeBinding.root, mBinding.tvCartOrderSelect)
            popSelectModeBinding.rv.adapter = PopAdapter().also {
                // Labels are the descriptions of the repository's cart order modes, in the
                // repository's order.
                it.setList(GoodsShowTypeRepository.getCartOrderMode().map { acoe ->
                    acoe.desc
                })
                it.setOnItemCheckedClickListener(method = CartOrderCheckedListener(this))
            }
        }

        // 折扣分摊按钮
        mBinding.switchDiscountButton.setOnCheckedChangeListener { _, isChecked ->
            vm.setSelectedDiscountSplit(isChecked)
        }

        // 备注分摊
        mBinding.switchRemarkButton.setOnCheckedChangeListener { _, isChecked ->
            vm.setSelectedRemarkSplit(isChecked)
        }

        // 属性排列选择
        mBinding.tvAttributeOrientationSelect.setOnClickListener {
            val popSelectModeBinding =
                PopSelectModeBinding.inflate(LayoutInflater.from(context))
            popWindow.dismissPopupWindow()
            popWindow.showPopupWindow(popSelectModeBinding.root, mBinding.tvAttributeOrientationSelect)
            popSelectModeBinding.rv.adapter = PopAdapter().also {
                it.setList(listOf("横排", "竖排"))
                it.setOnItemCheckedClickListener(method = AttributeCheckedListener(this))
            }
        }

        // 属性按钮是图标还是文字
        mBinding.tvButtonTextOrImageSelect.setOnClickListener {
            val popSelectModeBinding =
                PopSelectModeBinding.inflate(LayoutInflater.from(context))
            popWindow.dismissPopupWindow()
            popWindow.showPopupWindow(popSelectModeBinding.root, mBinding.tvButtonTextOrImageSelect)
            popSelectModeBinding.rv.adapter = PopAdapter().also {
                it.setList(listOf("图标", "文字"))
                it.setOnItemCheckedClickListener(method = ButtonTextCheckedListener(this))
            }
        }

        // spu选择模式
        mBinding.tvSpuSelectMode.setOnClickListener {
            val popSelectModeBinding =
                PopSelectModeBinding.inflate(LayoutInflater.from(context))
            popWindow.dismissPopupWindow()
            popWindow.showPopupWindow(popSelectModeBinding.root, mBinding.tvSpuSelectMode)
            popSelectModeBinding.rv.adapter = PopAdapter().also {
                it.setList(listOf("标准模式", "紧凑模式"))
                it.setOnItemCheckedClickListener(method = SpuCheckedListener(this))
            }
        }
    }

    private fun initPreviewBg() {
        mBinding.ivBg.let {
            // Clips the background image to the shape given by PreviewOutlineProvider; the
            // clipping only takes effect because clipToOutline is set next.
            it.outlineProvider = PreviewOutlineProvider()
            it.clipToOutline = true
        }
    }

    private fun initPreviewRv() {
        mBinding.rvEntryPreview.let { rv ->
            val space = 10.dp2px()
            // Adds 10dp of spacing through LinearLayoutDecoration, with 0 as its second argument.
            rv.addItemDecoration(LinearLayoutDecoration(space, 0))
            rv.adapter = previewAdapter
        }
    }

    private fun initOptionRv() {
        mBinding.rvEntryOption.let { rv ->
            rv.adapter = optionAdapter
        }
    }

    /**
     * Dismisses the shared popup so a picker that is still open does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        popWindow.dismissPopupWindow()
    }

    /**
     * Nested, not inner, so it holds no reference to the fragment; every picker uses it to show a
     * list of string labels.
     */
    class PopAdapter : BaseBindingAdapter<String, ItemPopSelectBinding>(ItemPopSelectBinding::inflate) {

        override fun convert(binding: ItemPopSelectBinding, item: String) {
            // Runs the base binding first, then puts the label into tvText.
            super.convert(binding, item)
            binding.apply {
                tvText.text = item
            }
        }
    }
}
