/*
 * Remark dialog for whole-order and single-item remarks. Arguments choose which tabs appear and
 * whether a cart item is given to the activity-scoped RemarkViewModel. curTabName drives which
 * text is loaded into the input box. Preset shop remarks are filtered and shown as chips, and
 * tapping a chip appends it without duplicates. Submit sends the trimmed input to submitRemark and
 * closes the dialog.
 */
package com.raldenex.pos.module.order.remark

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.databinding.DfRemarkBinding
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.getCountDesc
import com.raldenex.pos.module.order.model.getFullName
import com.raldenex.pos.module.order.ui.adapter.CommonTabAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 备注弹窗：整单备注与单品备注，可点选门店预设的备注
 */
@AndroidEntryPoint
class RemarkDF : BaseDialogFragment<DfRemarkBinding>(DfRemarkBinding::inflate, true) {

    /**
     * Shared at activity scope, so its state outlives the dialog; this is why initData calls
     * clearData first.
     */
    private val mViewModel: RemarkViewModel by activityViewModels()

    private val tabAdapter = CommonTabAdapter()

    private val remarksAdapter = RemarksAdapter()

    // 展示的标签页（整单备注/单品备注）
    private var titles: List<String> = listOf()

    // 输入框当前对应的标签页，切换标签页时才重新填入已有备注
    private var shownTab: String? = null

    /**
     * Runs before initView, which reads the titles set here.
     */
    override fun initData() {
        super.initData()
        // If the argument is missing or not a CartItem, the cast gives null, and only whole-order
        // remarks can refer to an item.
        val cartItem = arguments?.getSerializable(ARG_CART_ITEM) as? CartItem
        val onlySingle = arguments?.getBoolean(ARG_ONLY_SINGLE) ?: false
        val onlyWhole = arguments?.getBoolean(ARG_ONLY_WHOLE) ?: false

        mViewModel.clearData()
        // 仅整单备注时不带入选中商品
        mViewModel.init(if (onlyWhole) null else cartItem)
        // With onlySingle but no cart item, this falls back to the view model's titles, not an
        // empty list.
        titles = if (onlySingle && cartItem != null) {
            listOf(TAB_SINGLE)
        } else {
            mViewModel.titles
        }
        // titles must be non-empty, because first() throws on an empty list.
        mViewModel.setCurTab(titles.first())

        // Connected before queryShopRemarks so that query's load state is shown.
        setUpLoadState(mViewModel.loadState)
        mViewModel.queryShopRemarks()
    }

    override fun initView() {
        super.initView()
        mBinding.rvChannel.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvChannel.adapter = tabAdapter
        tabAdapter.setList(titles)

        // Wrapping flex layout lets the preset remark chips flow onto several lines.
        mBinding.rvRemarks.layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
        }
        mBinding.rvRemarks.adapter = remarksAdapter
    }

    override fun initEvent() {
        super.initEvent()
        // An unknown position is ignored.
        tabAdapter.setSingleItemClickListener { position, _ ->
            titles.getOrNull(position)?.let { mViewModel.setCurTab(it) }
        }
        remarksAdapter.setOnItemCheckedClickListener { _, item ->
            appendRemark(item.comment)
        }
        mBinding.layoutBottom.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.layoutBottom.tvSubmit.setCheckedClickListener {
            // The trimmed text replaces the remark for the current tab. An empty string is passed
            // on as it is.
            mViewModel.submitRemark(mBinding.etRemark.text.toString().trim())
            dismissAllowingStateLoss()
        }
    }

    override fun initObservers() {
        super.initObservers()
        // The guard stops a repeated emission of the same tab from overwriting what the user has
        // typed. Only a real tab change reloads the stored remark.
        mViewModel.curTabName.collectIn { name ->
            if (name == shownTab) return@collectIn
            shownTab = name
            // indexOf gives -1 for a name not in titles.
            tabAdapter.setSelected(titles.indexOf(name))
            val cartItem = mViewModel.cartItem
            // The single-item view needs both the single tab and a cart item; otherwise the
            // whole-order remark is shown.
            val isSingle = name == TAB_SINGLE && cartItem != null
            mBinding.tvProductName.isVisible = isSingle
            mBinding.tvNum.isVisible = isSingle
            val remark = if (isSingle) {
                // cartItem is non-null here because isSingle required it.
                mBinding.tvProductName.text = cartItem!!.orderDetailInfo.getFullName()
                mBinding.tvNum.text = cartItem.getCountDesc()
                // Stored remarks are joined with SEPARATOR, and an item with no remarks gives an
                // empty box.
                cartItem.orderDetailInfo.ext.remarkInfo?.joinToString(SEPARATOR) ?: ""
            } else {
                mViewModel.getHeardRemark()
            }
            mBinding.etRemark.setText(remark)
            // Moves the cursor to the end of the loaded text.
            mBinding.etRemark.setSelection(mBinding.etRemark.text.length)
        }
        mViewModel.remarks.collectIn { list ->
            // 前台点单可用的备注
            remarksAdapter.setList(list.filter {
                // Deleted remarks are hidden, and so are remarks whose appType is neither APP nor
                // BOTH. A null logicalDel counts as not deleted.
                it.logicalDel != true &&
                        (it.appType == AppTypeEnum.APP.value || it.appType == AppTypeEnum.BOTH.value)
            })
        }
    }

    // 点选预设备注：追加到输入框，已有的不重复添加
    private fun appendRemark(comment: String) {
        // Example: the text "少冰，" splits to ["少冰"], so tapping "去糖" gives "少冰，去糖", while tapping
        // "少冰" again changes nothing. Only blank parts are dropped; parts are not trimmed, so a
        // part with extra spaces does not match.
        val current = mBinding.etRemark.text.toString().trim()
        val parts = current.split(SEPARATOR).filter { it.isNotBlank() }
        if (parts.contains(comment)) return
        val text = (parts + comment).joinToString(SEPARATOR)
        mBinding.etRemark.setText(text)
        mBinding.etRemark.setSelection(mBinding.etRemark.text.length)
    }

    companion object {
        private const val ARG_CART_ITEM = "cartItem"
        private const val ARG_ONLY_SINGLE = "onlySingle"
        private const val ARG_ONLY_WHOLE = "onlyWhole"

        private const val TAB_SINGLE = "单品备注"

        // 多条备注之间的分隔符，与 RemarkViewModel.submitRemark 一致
        private const val SEPARATOR = "，"

        /**
         * @param cartItem 当前选中的购物车商品，为空时只能整单备注
         * @param onlySingle 只做单品备注
         * @param onlyWhole 只做整单备注
         */
        fun newInstance(cartItem: CartItem?, onlySingle: Boolean, onlyWhole: Boolean): RemarkDF {
            // CartItem is read back with getSerializable, so it must be a Serializable value for
            // bundleOf to store it.
            return RemarkDF().apply {
                arguments = bundleOf(
                    ARG_CART_ITEM to cartItem,
                    ARG_ONLY_SINGLE to onlySingle,
                    ARG_ONLY_WHOLE to onlyWhole,
                )
            }
        }
    }
}
