/*
 * Runs the left panel of the login screen, which holds a horizontal list of locally stored users
 * and a view of the selected account. Taps here go to the activity-scoped LoginViewModel through
 * setCurrentAccountAndLoginMode or deleteCurrentAccount. The panel redraws only from the
 * currentAccount, userList and showChooseAccountText flows it collects.
 */
package com.raldenex.pos.module.login.ui

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.databinding.FragmentLoginLeftBinding
import com.raldenex.pos.module.login.LoginViewModel
import com.raldenex.pos.module.login.ui.adapter.LocalUsersAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginLeftFragment : BaseFragment<FragmentLoginLeftBinding>(FragmentLoginLeftBinding::inflate) {
    /**
     * Scoped to the activity, so sibling fragments share this instance and its account state.
     */
    private val mViewModel by activityViewModels<LoginViewModel>()
    private var mAdapter = LocalUsersAdapter()

    override fun initView(view: View) {
        super.initView(view)

        mBinding.rvLocalUsers.adapter = mAdapter
        mBinding.rvLocalUsers.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // 用户列表点击事件
        mAdapter.setOnItemClickListener { _, _, index ->
            mViewModel.setCurrentAccountAndLoginMode(mAdapter.getItem(index), 110)
        }
    }

    override fun initEvent() {
        super.initEvent()

        mBinding.tvBack.setOnClickListener {
            mViewModel.setCurrentAccountAndLoginMode(null, 111)
        }

        mBinding.ivRemoveAccount.setOnClickListener {
            // Only the right button deletes; both buttons close the dialog.
            CommonAlertDialogFragment().also {
                it.show(this.childFragmentManager)
                it.setDesc("确定要删除?")
                it.setDialogOnClick(left = {
                    it.dismissAllowingStateLoss()
                }, right = {
                    mViewModel.deleteCurrentAccount()
                    it.dismissAllowingStateLoss()
                })
            }
        }
    }

    override fun initObservers() {
        super.initObservers()

        // A selected account shows the account group and hides the list, which keeps its layout
        // space. With no account, it?.username.toString() yields the text "null", not an empty
        // string.
        collectIn(mViewModel.currentAccount, block = {
            // 选择账户面板 选中的用户信息
            mBinding.groupAccountList.isVisible = it != null
            mBinding.rvLocalUsers.isInvisible = it != null
            val userNameStr = it?.nickname ?: it?.username.toString()
            mBinding.tvUserName.text = userNameStr
            if (userNameStr.isEmpty()) {
                // An empty nickname skips the avatar update, so the previous initial stays on
                // screen.
                return@collectIn
            }
            mBinding.tvUserAvatar.text = userNameStr[0].toString()
        })

        // 账户列表
        collectIn(mViewModel.userList, block = {
            mAdapter.setNewInstance(it.toMutableList())
            mBinding.ivLogoText.isVisible = it.isEmpty()
        })

        // The prompt stays invisible, still taking its layout space, whenever the flag is false.
        collectIn(mViewModel.showChooseAccountText, block = {
            mBinding.tvSelectAccount.isInvisible = !it
        })
    }
}
