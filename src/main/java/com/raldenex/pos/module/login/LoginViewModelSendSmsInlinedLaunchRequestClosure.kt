/*
 * Runs the body of LoginViewModel.sendSms. It posts LOADING, asks the repository to send an SMS to
 * the phone, emits the success event, then posts SUCCESS. A failure stops it before the last two
 * steps.
 */
package com.raldenex.pos.module.login

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class LoginViewModelSendSmsInlinedLaunchRequestClosure(
    private val model: BaseViewModel,
    private val viewModel: LoginViewModel,
    private val phone: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.loadState.postValue(State(StateType.LOADING))
        viewModel.repo.sendSms(phone)
        viewModel._toGetSmsSuccess.emit(true)
        model.loadState.postValue(State(StateType.SUCCESS))
    }
}
