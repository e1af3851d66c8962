/*
 * Drives member choice after a search: the candidate list is the repository's StateFlow, and
 * picking a member launches a coroutine that hands it to the app-wide view model, queries its
 * balance, then emits a login event. Leaving the screen clears the repository's searched members.
 */
package com.raldenex.pos.module.order.member.list

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.repos.MemberRepository
import com.raldenex.pos.module.order.member.model.MemberInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MemberSearchViewModel @Inject constructor(
    private val repo: MemberRepository
) : BaseViewModel() {

    // 待选择的会员列表
    val allMembers: StateFlow<List<MemberInfo>> = repo.allSearchedMembers

    /**
     * Has no replay, so a login event emitted while nothing collects is lost.
     */
    private val _onMemberLogined = MutableSharedFlow<Boolean>()
    val onMemberLogined: SharedFlow<Boolean> = _onMemberLogined

    fun selectMember(member: MemberInfo): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        appViewModel.onMemberUpdate(member)
        // If this throws, the coroutine stops here, so no login event or SUCCESS state follows.
        repo.queryMemberBalance(member.memberId)
        _onMemberLogined.emit(true)
        loadState.postValue(State(StateType.SUCCESS))
    }

    override fun onCleared() {
        super.onCleared()
        repo.clearSearchedMembers()
    }
}
