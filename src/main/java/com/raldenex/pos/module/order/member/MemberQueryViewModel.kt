/*
 * Looks up a member by typed text or by member code through the repository, sets the match on the
 * app-wide view model, requests its balance, and signals the screen through two shared flows. Each
 * lookup posts LOADING and then SUCCESS to loadState.
 */
package com.raldenex.pos.module.order.member

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.repos.MemberRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat

@HiltViewModel
class MemberQueryViewModel @Inject constructor(
    private val repo: MemberRepository,
) : BaseViewModel() {

    private val _onMemberLogined = MutableSharedFlow<Boolean>()

    val onMemberLogined: SharedFlow<Boolean> = _onMemberLogined

    private val _toSearch = MutableSharedFlow<Boolean>()

    val toSearch: SharedFlow<Boolean> = _toSearch

    /**
     * If a repository call throws, the coroutine stops before SUCCESS is posted and the error goes
     * to exceptionHandler.
     */
    fun queryMember(inputText: String): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))

        // Empty input skips the lookup but still ends with SUCCESS.
        if (inputText.isNotEmpty()) {
            val memberList = repo.queryMember(inputText)

            // No match shows a toast and emits on neither flow.
            if (memberList.isEmpty()) {
                logcat(LogPriority.DEBUG) { "empty memberList" }
                showToast("未找到相关会员，请核对输入")
            } else if (memberList.size != 1){
                // Two or more matches send the screen to a search list instead of logging in.
                _toSearch.emit(true)
            } else {
                appViewModel.onMemberUpdate(memberList.single())
                repo.queryMemberBalance(memberList.single().memberId)
                _onMemberLogined.emit(true)
            }
        }

        loadState.postValue(State(StateType.SUCCESS))
    }

    //根据会员码获取信息
    fun queryMemberByCode(code : String): Job = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // The code path has no empty or multiple-match branch, so the returned member is logged in
        // directly.
        val memberInfo =  repo.queryMemberByCode(code)
        appViewModel.onMemberUpdate(memberInfo)
        repo.queryMemberBalance(memberInfo.memberId)
        _onMemberLogined.emit(true)

        loadState.postValue(State(StateType.SUCCESS))
    }
}
