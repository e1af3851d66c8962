/*
 * Holds the password settings state: each method runs a repository call inside launchRequest and
 * then sets the has-password flag. Set, update and delete also emit a one-shot success event and
 * show a toast. The flag starts false until checkPassword runs. Mutations set the flag directly
 * instead of querying again.
 */
package com.raldenex.pos.module.setting.password

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.repos.setting.SettingPasswordRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 密码设置 VM。
 * launchRequest 负责 LOADING / SUCCESS 状态的发布。
 */
@HiltViewModel
class PasswordSettingViewModel @Inject constructor(
    private val repo: SettingPasswordRepository,
) : BaseViewModel() {
    private val _isHavePassword = MutableStateFlow(false)
    val isHavePassword: StateFlow<Boolean> get() = _isHavePassword

    /**
     * 一次性事件：成功操作的反馈。
     */
    private val _toSuccess = MutableSharedFlow<Boolean>()
    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    val toSuccess: SharedFlow<Boolean> get() = _toSuccess

    /** 查询是否已设置密码。*/
    fun checkPassword(): Job = launchRequest {
        _isHavePassword.value = repo.queryPassword()
    }

    /** 首次设置密码 */
    fun setPassword(newPwd: String): Job = launchRequest {
        repo.setPassword(newPwd)

        // Reached only if the repository call returned without throwing, so a failed write leaves
        // the flag and event untouched.
        _isHavePassword.value = true
        _toSuccess.emit(true)
        showToast("设置成功")

    }

    /** 修改已有密码 */
    fun updatePassword(oldPwd: String, newPwd: String): Job = launchRequest {
        repo.updatePassword(oldPwd, newPwd)
        _isHavePassword.value = true
        _toSuccess.emit(true)
        showToast("修改成功")

    }

    /** 删除密码 */
    fun deletePassword(): Job = launchRequest {
        repo.deletePassword()
        // Cleared locally after deletion; no re-query follows.
        _isHavePassword.value = false
        _toSuccess.emit(true)
        showToast("已删除")
    }
}
