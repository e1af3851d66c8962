/*
 * Drives the login screen. It holds the locally saved users, the selected account and the login
 * mode as state flows. Password, SMS and PIN logins go through LoginRepository, and their outcomes
 * reach the screen as one-shot shared-flow events. Each login posts LOADING on loadState before
 * the repository call and SUCCESS after it, and failures pass through both exception helpers
 * first. PIN login needs an account selected through setCurrentAccountAndLoginMode, because it
 * takes the username from the current account.
 */
package com.raldenex.pos.module.login

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.http.NetExceptionHelper
import com.raldenex.baselib.http.PosNetworkException
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.response.LoginDto.ShUserResponse
import com.raldenex.pos.module.login.data.LoginModel
import com.raldenex.pos.module.login.data.PinLoginModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * Values kept in loginMode; the view model starts at 111, account login.
 */
const val PIN_LOGIN = 110      //PIN码登录
const val ACCOUNT_LOGIN = 111  //用户名密码登录
const val PHONE_LOGIN = 112    //手机号登录

@HiltViewModel
class LoginViewModel @Inject constructor(internal val repo: LoginRepository) : BaseViewModel() {

    /**
     * Keypad labels in display order: ten digits, "清空" and an empty label.
     */
    val inputDataList = mutableListOf(
        "1", "2", "3", "4", "5",
        "6", "7", "8", "9", "清空",
        "0", ""
    )

    /**
     * Read from the repository's local store once, at construction; after that only
     * deleteCurrentAccount changes it, and only by removing entries.
     */
    private val _userList = MutableStateFlow(repo.getLocalUserInfo())
    val userList: StateFlow<List<ShUserResponse>> get() = _userList

    private val _currentAccount = MutableStateFlow<ShUserResponse?>(null)
    val currentAccount: StateFlow<ShUserResponse?> get() = _currentAccount

    private val _loginMode = MutableStateFlow(111)
    val loginMode: StateFlow<Int> get() = _loginMode


    /**
     * True only while no account is selected and at least one saved user exists. For example, a
     * null account with two saved users gives true. It is recomputed when either flow changes and
     * starts as false.
     */
    private val _showChooseAccountText: StateFlow<Boolean> =
        _currentAccount.combine(_userList) { currentAccount, userList ->
            currentAccount == null && userList.isNotEmpty()
        }.flowOn(Dispatchers.IO).stateIn(
            CoroutineScope(Dispatchers.IO),
            SharingStarted.Eagerly,
            false
        )
    val showChooseAccountText get() = _showChooseAccountText

    /**
     * These event flows have no replay, so an emit with no active collector is dropped; the screen
     * has to be collecting before a login finishes.
     */
    private val _toBrandPage = MutableSharedFlow<Boolean>()
    val toBrandPage: SharedFlow<Boolean> get() = _toBrandPage

    private val _toLoginError = MutableSharedFlow<Boolean>()
    val toLoginError: SharedFlow<Boolean> get() = _toLoginError

    private val _toPinLoginError = MutableSharedFlow<String>()
    val toPinLoginError: SharedFlow<String> get() = _toPinLoginError

    internal val _toGetSmsSuccess = MutableSharedFlow<Boolean>()
    val toGetSmsSuccess: SharedFlow<Boolean> get() = _toGetSmsSuccess


    fun loginByPwd(loginModel: LoginModel) = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        try {
            repo.loginByPwd(loginModel)
            _toBrandPage.emit(true)
        } catch (e: Exception) {
            // Both helpers see the failure, then the error event is emitted, and loadState is
            // still set to SUCCESS below.
            NetExceptionHelper.handleException(e, loadState)
            ExceptionHandler.handleException(e)
            _toLoginError.emit(true)
        }
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun loginBySms(loginModel: LoginModel) = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        try {
            repo.loginBySms(loginModel)
            _toBrandPage.emit(true)
        } catch (e: Exception) {
            NetExceptionHelper.handleException(e, loadState)
            ExceptionHandler.handleException(e)
            _toLoginError.emit(true)
        }
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun loginByPin(pinCode: String) = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // With no account selected, nothing is sent and only LOADING then SUCCESS are posted.
        _currentAccount.value?.let {
            try {
                repo.loginByPin(PinLoginModel(it.username.toString(), pinCode))
                _toBrandPage.emit(true)
            } catch (e: Exception) {
                NetExceptionHelper.handleException(e, loadState)
                ExceptionHandler.handleException(e)
                // Only network exceptions reach the screen, with their message or an empty string;
                // other failures emit no event.
                if (e is PosNetworkException) {
                    _toPinLoginError.emit(e.message ?: "")
                }
            }

        }
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun setCurrentAccountAndLoginMode(userInfo: ShUserResponse?, mode: Int) {
        _currentAccount.value = userInfo
        _loginMode.value = mode
    }

    fun setLoginMode(mode: Int) {
        _loginMode.value = mode

    }

    fun deleteCurrentAccount() {
        currentAccount.value?.let {cAccount ->
            _userList.value = _userList.value.toMutableList().filter {
                it.userId != cAccount.userId
            }.toMutableList()
            setCurrentAccountAndLoginMode(null, 111)
            appViewModel.deleteAccount(cAccount.userId)
        }
    }


    /**
     * The request body runs as a closure object with no catch, so a failed send goes to
     * exceptionHandler and skips the success event.
     */
    fun sendSms(phone: String) = viewModelScope.launch(
        exceptionHandler,
        block = LoginViewModelSendSmsInlinedLaunchRequestClosure(this, this, phone)
    )

}
