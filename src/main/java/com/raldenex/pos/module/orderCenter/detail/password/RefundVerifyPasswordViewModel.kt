/*
 * Checks a refund password through the order-center repository and reports a match on
 * verifyPasswordSuccess, which the dialog collects. Each call posts a loading state first and a
 * success state after whichever branch ran, so the loading indicator is cleared whether or not the
 * password matched.
 */
package com.raldenex.pos.module.orderCenter.detail.password

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.repos.orderCenter.OrderCenterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class RefundVerifyPasswordViewModel @Inject constructor(
    private val repo: OrderCenterRepository
) : BaseViewModel() {
    /**
     * Has no replay, so an emission reaches only collectors that are active at that moment.
     */
    val verifyPasswordSuccess = MutableSharedFlow<Boolean>()

    fun verifyPassword(password: String) = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        when {
            // Input shorter than six characters is rejected locally with a toast and never reaches
            // the repository.
            password.length < 6 -> {
                showToast("请输入6位密码")
            }

            else -> {
                try {
                    // Any non-null result counts as a match; a null result or a thrown exception
                    // both lead to the same error toast.
                    if (repo.validateRefundPassword(password) != null) {
                        verifyPasswordSuccess.emit(true)
                    } else {
                        showToast("密码错误")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("密码错误")
                }
            }
        }
        loadState.postValue(State(StateType.SUCCESS))
    }
}
