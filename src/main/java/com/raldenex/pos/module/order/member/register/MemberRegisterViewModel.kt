/*
 * Registers a member under the phone number from the saved-state argument, then fetches that
 * member and passes it on. confirm posts LOADING, calls the repository and shows a toast. It then
 * launches queryMemberByPhone, which publishes the member to appViewModel, queries the balance and
 * emits the member on toMemberInfo. Both coroutines report through the shared exceptionHandler and
 * loadState.
 */
package com.raldenex.pos.module.order.member.register

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.repos.MemberRepository
import com.raldenex.pos.module.order.member.model.MemberInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MemberRegisterViewModel @Inject constructor(
    private val repo: MemberRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Falls back to an empty string when ARGUMENT_PHONE is absent; the value is set once here and
     * read by confirm and the lookup.
     */
    val phone: StateFlow<String> = MutableStateFlow(savedStateHandle.get<String>("ARGUMENT_PHONE") ?: "")
    val birthday = MutableStateFlow("请选择生日")
    val hasPickedDate = MutableStateFlow(false)
    /**
     * With no replay, a member emitted while nothing collects is lost; emit suspends until the
     * current collectors take it.
     */
    private val _toMemberInfo = MutableSharedFlow<MemberInfo>()
    val toMemberInfo: SharedFlow<MemberInfo> = _toMemberInfo

    fun confirm(
        name: String,
        gender: MemberRegisterGenderEnum,
        birthday: String,
        remark: String
    ): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        repo.registerMember(
            phone = phone.value,
            name = name,
            gender = gender,
            birthday = birthday,
            remark = remark
        )
        showToast("会员注册成功")
        // This starts a separate job, so the SUCCESS below is posted without waiting for the
        // lookup, which then posts its own LOADING and SUCCESS.
        queryMemberByPhone(phone.value)
        loadState.postValue(State(StateType.SUCCESS))
    }

    private fun queryMemberByPhone(phone: String): Job =
        viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))
            val info = repo.queryMemberByPhone(phone)
            appViewModel.onMemberUpdate(info)
            delay(16)
            repo.queryMemberBalance(info.memberId)
            _toMemberInfo.emit(info)
            loadState.postValue(State(StateType.SUCCESS))
        }
}
