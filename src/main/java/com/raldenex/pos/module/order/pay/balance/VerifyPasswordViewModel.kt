/*
 * Checks a balance-payment password in viewModelScope. Input shorter than six characters is
 * rejected locally, any other input is checked by the repository, and only an accepted password is
 * announced on verifyPasswordSuccess.
 */
package com.raldenex.pos.module.order.pay.balance

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.repos.checkout.PayBalanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VerifyPasswordViewModel @Inject constructor(
    private val repo: PayBalanceRepository
) : BaseViewModel() {

    /**
     * With no replay, only collectors subscribed at the moment of emission receive the value, and
     * only true is ever emitted.
     */
    val verifyPasswordSuccess = MutableSharedFlow<Boolean>()

    /**
     * 验证密码
     */
    fun verifyPassword(password: String) = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // Input under six characters never reaches the repository and only raises a toast.
        if (password.length < 6) {
            showToast("请输入6位密码")
        } else {
            var flag = false
            run {
                val resultFlag = repo.verifyBalancePassword(password).flag
                if (resultFlag) {
                    flag = true
                } else {
                    showToast("支付密码错误")
                }
            }
            if (flag) {
                verifyPasswordSuccess.emit(true)
            }
        }
        // Every path that throws nothing reaches this line, so loading is cleared for a short,
        // wrong or accepted password alike.
        loadState.postValue(State(StateType.SUCCESS))
    }
}
