/*
 * Backs the dashboard screen: it loads dashboard entries into configItems, gates the screen behind
 * an optional password check, and emits a tapped entry on toDashBoard once its permission passes.
 * Each action runs in viewModelScope with exceptionHandler and posts LOADING to loadState before
 * its repository call and SUCCESS after it. checkIsNeedVerify and verifyPassword set
 * isVerifyVisible and hasVerify to opposite values, so the two stay complementary.
 */
package com.raldenex.pos.module.dashBoard

import android.text.Editable
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.repos.PermissionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DashBoardViewModel @Inject constructor(
    private val repo: DashBoardRepository,
    private val permissionRepo: PermissionRepository
) : BaseViewModel() {

    /**
     * True once no verification is needed or the password was accepted; every assignment sets it
     * to the opposite of isVerifyVisible.
     */
    var hasVerify: Boolean = false

    private val _configItems = MutableStateFlow<List<DashboardConfigDTO>>(emptyList())
    val configItems: StateFlow<List<DashboardConfigDTO>> = _configItems


    private val _isVerifyVisible = MutableStateFlow(false)
    val isVerifyVisible: StateFlow<Boolean> = _isVerifyVisible


    /**
     * There is no replay buffer, so an entry emitted while nothing collects is not kept for a
     * later collector.
     */
    private val _toDashBoard = MutableSharedFlow<DashboardConfigDTO>()
    val toDashBoard: SharedFlow<DashboardConfigDTO> = _toDashBoard

    val isPasswordVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun getDashBoardConfig() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))

        val response = repo.getDashBoardConfig()

        // A null or empty msg counts as success; a null result then leaves the previous list in
        // configItems unchanged.
        if (response.msg.isNullOrEmpty()) {
            response.result?.let {
                _configItems.value = it
            }
        } else {
            showToast(response.msg.toString())
        }

        loadState.postValue(State(StateType.SUCCESS))
    }

    fun checkIsNeedVerify() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))

        val result = repo.isNeedVerify()

        // For example, if isNeedVerify returns true, the dialog is shown and hasVerify is false;
        // if it returns false, the dialog is hidden and hasVerify is true.
        hasVerify = !result

        _isVerifyVisible.value = result

        loadState.postValue(State(StateType.SUCCESS))
    }

    fun verifyPassword(inputText: Editable) {
        val password = inputText.toString()


        // Empty input is rejected before any coroutine starts, so loadState is not touched.
        if (password.isEmpty()) {
            showToast("请输入密码")
            return
        }

        viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))

            val repoVal = repo.verifyPassword(password)

            _isVerifyVisible.value = !repoVal
            hasVerify = repoVal

            loadState.postValue(State(StateType.SUCCESS))
        }
    }

    fun checkPermission(dashBoard: DashboardConfigDTO) {
        viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))

            // Only these six exact name strings map to a permission.
            val permissionEnum = when (dashBoard.name) {
                "智能备餐" -> PermissionEnum.IntelligentPreparation
                "时段营收报表" -> PermissionEnum.TimeStatistics
                "营收看板" -> PermissionEnum.RevenueStatistics
                "商品分析" -> PermissionEnum.ProductRank
                "礼品卡明细" -> PermissionEnum.GiftCardDetail
                "储值明细" -> PermissionEnum.StoreDetail
                else -> null
            }

            // Names without a mapped permission always navigate; mapped ones navigate only when
            // checkPermissionAndToast returns true.
            if (permissionEnum == null) {
                _toDashBoard.emit(dashBoard)
            }else if (permissionRepo.checkPermissionAndToast(permissionEnum)) {
                _toDashBoard.emit(dashBoard)
            }

            loadState.postValue(State(StateType.SUCCESS))
        }
    }

}
