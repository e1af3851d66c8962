/*
 * Shows a member registration dialog with name, gender, birthday and remark fields. Phone and
 * birthday text come from view model flows. Birthday is set only through a date picker, which also
 * raises the picked-date flag. Confirm checks the name and that a date was picked before handing
 * the values to the view model. When toMemberInfo emits, the dialog chain closes and a recharge
 * dialog opens on the current activity.
 */
package com.raldenex.pos.module.order.member.register

import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.databinding.DfMemberRegisterBinding
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.member.recharge.RechargeDF
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class MemberRegisterDF :
    BaseDialogFragment<DfMemberRegisterBinding>(DfMemberRegisterBinding::inflate, true) {

    private val vm by viewModels<MemberRegisterViewModel>()

    private val genderAdapter = MemberRegisterGenderAdapter()

    override fun initView() {
        initGenderRv()
    }

    private fun initGenderRv() {
        mBinding.rvGender.adapter = genderAdapter
        // The list holds every enum value in declaration order, so Man comes before Woman.
        genderAdapter.setList(MemberRegisterGenderEnum.values().toList())
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)

        // These views are only written from flows, so changing phone or birthday means updating
        // the view model state.
        vm.phone.collectIn {
            mBinding.tvPhoneContent.text = it
        }

        vm.birthday.collectIn {
            mBinding.tvBirthdayContent.text = it
        }

        // Registration done: close this dialog and the query dialog, then open recharge
        vm.toMemberInfo.collectIn {
            dismissAllowingStateLoss()
            (parentFragment as? MemberQueryDF)?.dismissAllowingStateLoss()
            BaseApplication.getInstance().currentActivity?.get()?.apply {
                supportFragmentManager?.run {
                    RechargeDF().show(this)
                }
            }
        }
    }

    override fun initEvent() {
        mBinding.viewTop.onClickCloseListener = {
            dismissAllowingStateLoss()
        }

        mBinding.tvConfirm.setCheckedClickListener {
            // Only empty text is rejected; a name made of spaces passes.
            if (mBinding.edtName.text.isEmpty()) {
                "输入姓名".showToast()
                return@setCheckedClickListener
            }
            // Only an explicit false blocks confirmation, and the flag becomes true only through
            // the date picker callback below.
            if (vm.hasPickedDate.value == false) {
                "请选择日期".showToast()
                return@setCheckedClickListener
            }
            // The !! throws if the adapter has no selected gender, so the confirmation path relies
            // on one item being selected.
            vm.confirm(
                mBinding.edtName.text.toString(),
                genderAdapter.getSelectedItem()!!,
                vm.birthday.value,
                mBinding.edtRemark.text.toString()
            )
        }

        mBinding.tvCancel.setCheckedClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.tvBirthdayContent.setCheckedClickListener {
            DatePickerDF().apply {
                // Calendar months are zero-based, hence the +1, and no zero padding is added, so
                // month index 2 with day 5 gives year-3-5.
                onConfirmListener = {
                    vm.birthday.value = "${it.get(Calendar.YEAR)}-${it.get(Calendar.MONTH) + 1}-${
                        it.get(Calendar.DAY_OF_MONTH)
                    }"
                    vm.hasPickedDate.value=true
                }
            }.show(childFragmentManager)
        }

    }

    companion object {
        const val ARGUMENT_PHONE = "ARGUMENT_PHONE"
    }
}
