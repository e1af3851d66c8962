/*
 * Shows a dialog with a four-column grid of dashboard config entries that is gated behind a
 * password verification panel. When it starts, the view model checks whether verification is
 * needed and loads the config. Observers on the view model's flows switch between the verify panel
 * and the grid, swap password masking, and open an H5 page when toDashBoard emits. Grid clicks are
 * ignored until hasVerify is true, and then go through the view model's checkPermission. The app
 * menu selection is set to Dashboard on resume and reset on destroy.
 */
package com.raldenex.pos.module.dashBoard

import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.DfDataCenterBinding
import com.raldenex.pos.module.orderCenter.OrderCenterDF
import com.raldenex.pos.module.selfCenter.SelfCenterDF
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter
import com.raldenex.pos.utils.KeyValueUtil
import dagger.hilt.android.AndroidEntryPoint
import logcat.logcat

@AndroidEntryPoint
class DashBoardDF : BaseDialogFragment<DfDataCenterBinding>(DfDataCenterBinding::inflate, false) {

    /**
     * One adapter is shared by initContentRv, which sets it up, and the configItems observer,
     * which fills it.
     */
    private val mAdapter = DataCenterAdapter()
    private val mViewModel: DashBoardViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Highlights Dashboard in the app menu while this dialog is showing, and onDestroy sets it
        // back to 0.
        appViewModel.selectedMenuIndex.value = MenuPageEnum.Dashboard.ordinal
    }

    override fun onDestroy() {
        super.onDestroy()
        appViewModel.selectedMenuIndex.value = 0
        // Clears the verified flag, so grid clicks stay blocked until the password is verified
        // again.
        mViewModel.hasVerify = false
    }

    override fun initData() {
        mViewModel.checkIsNeedVerify()
        mViewModel.getDashBoardConfig()
    }

    override fun initView() {
        super.initView()
        initContentRv()
    }

    override fun initEvent() {
        mBinding.run {
            ivMenu.setCheckedClickListener { SelfCenterDF().show(childFragmentManager) }
            ivOrderManage.setCheckedClickListener { OrderCenterDF().show(childFragmentManager) }
            ivNotification.setCheckedClickListener { QuickEntryRouter().toH5Page(MenuPageEnum.Message) }
            includeVerify.run {
                tvConfirm.setCheckedClickListener { mViewModel.verifyPassword(edtPassword.text) }
                // Only flips the flow value; the isPasswordVisible collector then updates the icon
                // and the input type.
                ivEdtPwd.setCheckedClickListener { mViewModel.isPasswordVisible.value = !mViewModel.isPasswordVisible.value!! }
            }
        }

        // Any menu page request over the bus closes this dialog, except a request for Setting.
        LiveEventBus.get<MenuPageEnum>("EVENT_TO_MENU_PAGE").observe(viewLifecycleOwner) {
            if (it != MenuPageEnum.Setting) dismissAllowingStateLoss()
        }
    }

    override fun initObservers() {
        mViewModel.configItems.collectIn {
            mAdapter.setList(it)
        }
        mViewModel.isVerifyVisible.collectIn {
            mViewModel.logcat { "isVerifyVisible:$it" }
            // The panel and the grid are mutually exclusive: true shows the verify panel and hides
            // the grid.
            mBinding.includeVerify.root.visibility = if (it) View.VISIBLE else View.GONE
            mBinding.rvContent.visibility = if (it) View.GONE else View.VISIBLE
            // The account name is filled in only when the panel is shown.
            if (it) mBinding.includeVerify.tvAccount.text = KeyValueUtil.getUserInfo()?.shUserResponse?.username
        }
        mViewModel.isPasswordVisible.collectIn {
            if (it) {
                mBinding.includeVerify.ivEdtPwd.setImageResource(R.drawable.ic_visibility_on)
                mBinding.includeVerify.edtPassword.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                mBinding.includeVerify.ivEdtPwd.setImageResource(R.drawable.ic_visibility_off)
                // Adding the password variation masks the input, while plain text class shows the
                // characters.
                mBinding.includeVerify.edtPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
        }
        mViewModel.toDashBoard.collectIn {
            // The item's link is appended after the hash, so a link "sales" opens the page at
            // "#sales".
            QuickEntryRouter().toH5Page("https://dashboard.example/#${it.link}", it.name, MenuPageEnum.Dashboard)
        }
    }

    private fun initContentRv() {
        mBinding.run {
            rvContent.adapter = mAdapter
            rvContent.layoutManager = GridLayoutManager(context, 4)
            // Starts the grid empty until configItems delivers the list.
            mAdapter.setList(null)

            mAdapter.setOnItemCheckedClickListener { position, _ ->
                if (!mViewModel.hasVerify) return@setOnItemCheckedClickListener
                val model = mAdapter.getItem(position)
                toDashBoard(model)
            }
        }
    }

    private fun toDashBoard(dashBoard: DashboardConfigDTO) {
        // Entries without a link do nothing when clicked.
        if (dashBoard.link.isNullOrEmpty()) return
        mViewModel.checkPermission(dashBoard)
    }
}
