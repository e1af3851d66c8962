/*
 * Shows the members found for a search text in a four-column grid and logs in the tapped member
 * through MemberSearchViewModel. getInstance puts the text into the arguments bundle and the login
 * callback into a plain field. Tapping a row calls selectMember. When onMemberLogined emits, this
 * dialog and its parent dialog close before the callback runs.
 */
package com.raldenex.pos.module.order.member.list

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.databinding.DfSearchMemberBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MemberSearchFragment constructor() :
    BaseDialogFragment<DfSearchMemberBinding>(DfSearchMemberBinding::inflate, true) {
    companion object {
        private const val ARG_SEARCH_TEXT = "ARG_SEARCH_TEXT"
        private const val ARG_ON_MEMBER_LOGIN_CALLBACK = "ARG_ON_MEMBER_LOGIN_CALLBACK"

        fun getInstance(
            searchText: String,
            onLoginCallback: () -> Unit = {}
        ): MemberSearchFragment {
            val fragment = MemberSearchFragment()
            val bundle = Bundle()
            bundle.putString(ARG_SEARCH_TEXT, searchText)
            // The callback lives only in this field, not in the bundle. After the system recreates
            // the fragment, onLoginListener is null and the toast branch runs instead.
            fragment.onLoginListener = onLoginCallback
            fragment.arguments = bundle
            return fragment
        }
    }

    private var onLoginListener: (() -> Unit)? = null
    private val vm by viewModels<MemberSearchViewModel>()
    private val adapter = MemberSearchAdapter()

    override fun initView() {
        mBinding.tvSearch.text = arguments?.getString(ARG_SEARCH_TEXT)
        initRv()
    }

    override fun initEvent() {
        mBinding.tvBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initObservers() {
        vm.allMembers.collectIn { list ->
            adapter.setList(list)
        }
        // Closes this dialog and, when it is nested in another DialogFragment, that one too, then
        // invokes the callback. Without a callback it only shows a toast asking the user to close
        // and retry.
        vm.onMemberLogined.collectIn {
            onLoginListener?.let {
                dismissAllowingStateLoss()
                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
                it.invoke()
            } ?: kotlin.run {
                showToast("页面失效，请关闭后重试")
            }
        }
    }

    private fun initRv() {
        mBinding.rvGoods.layoutManager = GridLayoutManager(activity, 4)
        mBinding.rvGoods.adapter = adapter
        // Hands the tapped MemberInfo to the view model; the login result arrives later through
        // onMemberLogined, not here.
        adapter.setOnItemClickListener { _, _, position ->
            vm.selectMember(adapter.getItem(position))
        }
    }
}
