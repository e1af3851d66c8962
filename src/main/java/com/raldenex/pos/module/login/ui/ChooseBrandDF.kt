/*
 * Shows brands from a shared state flow in a four-column grid and filters them locally as the
 * search text changes. A tap stores the chosen brand in the app-wide view model and in local
 * storage, then opens ChooseShopDF as a child dialog. The observer refills the grid on each
 * emission. Search reads the flow's current value rather than the adapter, so every query filters
 * the full list again.
 */
package com.raldenex.pos.module.login.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.PinyinUtils
import com.raldenex.baselib.utils.saveLocalData
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.model.BrandModel
import com.raldenex.pos.data.response.LoginDto
import com.raldenex.pos.databinding.DfChooseBrandBinding
import com.raldenex.pos.module.login.ui.adapter.ChooseBrandAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseBrandDF : BaseDialogFragment<DfChooseBrandBinding>(DfChooseBrandBinding::inflate, false) {
    private val vm: ChooseBrandViewModel by viewModels()
    private val brandAdapter = ChooseBrandAdapter()

    override fun initView() {
        mBinding.rvContent.adapter = brandAdapter
        mBinding.rvContent.layoutManager = GridLayoutManager(context, 4)
        mBinding.layoutEmpty.tvMsg.text = "暂无结果"

        // The position indexes the adapter's current list, which may be filtered, so the brand is
        // taken from the adapter and not from the flow.
        brandAdapter.setOnItemClickListener { _, _, i ->
            val model: BrandModel = brandAdapter.getItem(i)
            val brandDto = LoginDto.BrandDto(model.id, model.name, model.logoUrl)
            appViewModel.mBrandDto.value = brandDto
            saveLocalData("key_local_brand_info", brandDto)
            // 跳转选店
            val df = ChooseShopDF()
            // Shown through childFragmentManager, so the shop dialog is owned by this dialog.
            df.show(childFragmentManager, ChooseShopDF::class.simpleName)
        }
    }

    override fun initObservers() {
        // Each emission replaces the whole grid, even while a search query is active.
        vm.allBrands.collectIn { brands ->
            brandAdapter.setList(brands)
        }
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.titleView.setBack {
            this@ChooseBrandDF.dismissAllowingStateLoss()
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                search(s.toString())
            }
        })
    }

    /**
     * A brand matches if its id, its name, its lowercased name or its PinyinUtils pinyin contains
     * the query as typed. For example, "12" matches id 312, and "ab" matches the name "AB" through
     * the lowercased form. An empty query restores the full list.
     */
    private fun search(str: String) {
        val data = if (str.isNotEmpty()) {
            vm.allBrands.value.filter {
                it.id.toString().contains(str) ||
                        it.name.toString().contains(str) ||
                        it.name.toString().lowercase().contains(str) ||
                        PinyinUtils.ccs2Pinyin(it.name).contains(str)
            }
        } else {
            vm.allBrands.value
        }
        brandAdapter.setList(data.toMutableList())
        // The empty view's visibility is set only here, after filtering.
        mBinding.layoutEmpty.clRoot.visibility = if (brandAdapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

}
