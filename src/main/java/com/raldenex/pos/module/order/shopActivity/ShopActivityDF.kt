/*
 * Shows the store activity dialog. It has a tab row over a ViewPager2 of seven pages, a search
 * box, a filter label and a row of other platforms. Input flows into ShopActivityViewModel: search
 * text, page changes and platform picks. The view model's flows come back to set labels,
 * visibility and selection, or to open a goods dialog for a chosen activity. The view model lives
 * in the activity scope, so its state outlives this dialog, and onDestroy resets the filter and
 * detaches the observer that initView attached.
 */
package com.raldenex.pos.module.order.shopActivity

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.databinding.DfShopActivityBinding
import com.raldenex.pos.module.order.orderDetail.packageSpu.PackageSpuDF
import com.raldenex.pos.module.order.orderDetail.spu.SpuDF
import com.raldenex.pos.module.order.orderDetail.weighingSku.WeighingSkuDF
import com.raldenex.pos.module.order.shopActivity.other.ShopActivityOtherListFragment
import com.raldenex.pos.module.order.shopActivity.ticket.ShopActivityTicketFilterDF
import com.raldenex.pos.module.order.ui.adapter.CommonTabAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 门店活动弹框
 * 展示期间绑定 ShopActivityViewModel 的 keyboardHeightObserver 监听键盘高度
 */
@AndroidEntryPoint
class ShopActivityDF : BaseDialogFragment<DfShopActivityBinding>(
    DfShopActivityBinding::inflate,
    true
) {
    /**
     * Obtained from the activity scope, so any fragment of the same activity that asks for it gets
     * this instance, and its state survives this dialog being dismissed.
     */
    val vm: ShopActivityViewModel by activityViewModels()

    /**
     * Positions in this adapter match ViewPager pages: index 0 is the quick coupon check and index
     * 6 is the other activities page.
     */
    private val tabAdapter = CommonTabAdapter()
    /**
     * Holds only the platform names taken from vm.otherPlatforms; its row is visible only on page
     * 6.
     */
    private val otherPlatformAdapter = CommonTabAdapter()

    // 00110000 即 ADJUST_PAN | ADJUST_RESIZE
    override val newKeyboardMode: Int? =
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    override fun initView() {
        mBinding.includeTop.tvTitle.text = "门店活动"
        initRv()
        initOtherPlatformRv()
        initVp()
        //绑定键盘高度监听
        lifecycle.addObserver(vm.keyboardHeightObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on each destroy so the activity-scoped filter does not carry into the next opening
        // of the dialog.
        vm.restoreFilter()
        lifecycle.removeObserver(vm.keyboardHeightObserver)
    }

    override fun initObservers() {
        // Tied to the view lifecycle; a null pre-order means the order is not loaded, so no group
        // list query is made.
        vm.preOrder.collectIn(viewLifecycleOwner) {
            //订单信息加载成功，再触发可使用团购券列表加载
            if (it != null) {
                vm.queryCanUseGroupList(it)
            }
        }

        vm.selectedFilter.collectIn {
            mBinding.tvFilter.text = it.title
        }

        vm.otherPlatforms.collectIn {
            otherPlatformAdapter.setList(it.map {
                it.platformName
            }.toMutableList())
        }

        vm.selectedOtherPlatformIndex.collectIn {
            // If the adapter already highlights this index, nothing is reselected or scrolled; for
            // example, emitting 2 while 2 is selected does nothing.
            if (otherPlatformAdapter.nowSelectedPosition == it) {
                return@collectIn
            }
            otherPlatformAdapter.setSelected(it)
            mBinding.rvPlatformOther.scrollToPosition(it)
        }

        // onPageSelected also sets this button's visibility, so whichever of the two runs last
        // decides it.
        vm.isQuickCheckVisible.collectIn {
            mBinding.btnQuickCheck.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        vm.toBack.collectIn {
            // Allowing state loss keeps the dismiss from throwing when it happens after the state
            // has been saved.
            dismissAllowingStateLoss()
        }
        vm.toSpuPackage.collectIn {
            // The triple's first and third values pass straight through, and its second supplies
            // the activity name and platform as arguments; the listener receives this dialog and
            // the whole triple.
            PackageSpuDF.newInstance(
                3,
                it.first,
                it.third
            )
                .withArg("ARG_SHOP_ACTIVITY_NAME", it.second.shopActivityDto.name)
                .withArg("ARG_SHOP_ACTIVITY_PLATFORM", it.second.platform)
                .apply {
                    onSubmitListener = ShopActivityDFInitObserversClosure7x1x1(this@ShopActivityDF, it)
                }
                .show(childFragmentManager)
        }
        vm.toSpu.collectIn {
            // Same flow as the package case, but it opens SpuDF for the activity.
            SpuDF.newInstance(
                3,
                it.first,
                it.third
            ).withArg("ARG_SHOP_ACTIVITY_NAME", it.second.shopActivityDto.name)
                .withArg("ARG_SHOP_ACTIVITY_PLATFORM", it.second.platform)

                .apply {
                    onSubmitListener = ShopActivityDFInitObserversClosure8x1x1(this@ShopActivityDF, it)
                }
                .show(childFragmentManager)
        }

        vm.toWeighGoods.collectIn {
            // Weighed goods get the platform and the activity object as factory arguments instead
            // of withArg extras.
            WeighingSkuDF.newInstance(
                3,
                it.first,
                it.second.platform,
                it.second.shopActivityDto,
                it.second.shopActivityDto.name,
                it.third,
            ).apply {
                onSubmitListener = ShopActivityDFInitObserversClosure9x1x1(this@ShopActivityDF, it)
            }.show(childFragmentManager)

        }
    }

    override fun initEvent() {
        mBinding.includeTop.ivClose.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        //取消输入框内容
        mBinding.tvCancel.setCheckedClickListener {
            // setText also fires the TextWatcher, which sends the empty text to the view model
            // before the explicit call below.
            mBinding.etSearch.setText("")
            vm.setSearchContent("")
        }
        mBinding.tvFilter.setCheckedClickListener {
            ShopActivityTicketFilterDF().show(childFragmentManager)
        }
        mBinding.ivShowList.setCheckedClickListener {
            ShopActivityOtherListFragment().show(childFragmentManager)
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit is pushed at once, including deletions, so the view model always
                // holds the current box text.
                vm.setSearchContent("$s")
            }
        })
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                KeyboardUtils.hideSoftInput(mBinding.etSearch)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        //快捷验券
        mBinding.btnQuickCheck.setCheckedClickListener {
            // Both the tab highlight and the page are set, because this code has no link from the
            // pager back to the tab adapter; false jumps without a scroll animation.
            tabAdapter.setSelected(0)
            mBinding.vp.setCurrentItem(0, false)
        }

    }

    private fun initRv() {
        mBinding.rvTab.adapter = tabAdapter
        mutableListOf(
            "快捷验券",
            "美团点评",
            "快手",
            "抖音",
            "支付宝",
            "口碑",
            "其他活动",
        ).run {
            tabAdapter.setList(this)
        }
        // The listener is built from the binding alone, so tab clicks reach the pager without
        // going through the view model.
        tabAdapter.setSingleItemClickListener(ShopActivityDFInitRvClosure1x1(mBinding))
    }

    private fun initOtherPlatformRv() {
        mBinding.rvPlatformOther.adapter = otherPlatformAdapter
        otherPlatformAdapter.setSingleItemClickListener { index, _ ->
            vm.selectOtherPlatform(index)
        }
    }

    private fun initVp() {
        // Swiping is off, so pages change only through tab clicks or the quick check button.
        mBinding.vp.isUserInputEnabled = false
        //设置最大缓存数量
        mBinding.vp.offscreenPageLimit = 7
        mBinding.vp.adapter = ShopActivityVpAdapter(childFragmentManager, lifecycle)
        mBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                // The view model learns the new index before the visibility updates below run.
                vm.onPageSelected(position)
                //非快捷验券tab时显示快捷验券按钮
                mBinding.btnQuickCheck.visibility = if (position != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                //非快捷验券tab时展示搜索框
                mBinding.groupSearch.visibility = if (position != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                //其它活动tab下展示其它tab栏
                mBinding.groupPlatformOther.visibility = if (position != 6) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
    }
}
