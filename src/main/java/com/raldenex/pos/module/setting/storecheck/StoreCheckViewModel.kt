/*
 * Exposes the repository's store self-check lists to the UI, turns the abnormal lists into
 * visibility flags, and runs the query that sets isNormal. Each query posts LOADING to loadState,
 * runs the repository call on the IO dispatcher, then posts SUCCESS.
 */
package com.raldenex.pos.module.setting.storecheck

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.setting.StoreCheckRepository
import com.raldenex.pos.data.response.StoreCheckResp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class StoreCheckViewModel  @Inject constructor(
  private val repo:StoreCheckRepository
): BaseViewModel() {
  private val _enabledAbnormalList = repo.enabledAbnormalList
  val enabledAbnormalList: StateFlow<List<StoreCheckResp.AbnormalCheckItem>>
    get() = _enabledAbnormalList

  private val _disabledAbnormalList =  repo.disabledAbnormalList
  val disabledAbnormalList: StateFlow<List<StoreCheckResp.AbnormalCheckItem>>
    get() = _disabledAbnormalList


  private val _normalList =  repo.normalList
  val normalList: StateFlow<List<StoreCheckItem>>
  get() = _normalList

  /**
   * Starts false, so the store reads as not normal until a query returns an empty unWorkList.
   */
  private val _isNormal =MutableStateFlow(false)
  val isNormal: StateFlow<Boolean>
  get() = _isNormal

  /**
   * A list of two items gives true and an empty list gives false.
   */
  val isEnabledVisible: Flow<Boolean> = _enabledAbnormalList.map {
    it.isNotEmpty()
  }

  val isDisabledVisible: Flow<Boolean> = _disabledAbnormalList.map {
    it.isNotEmpty()
  }

  //查询门店自检结果，无异常项时视为正常
  fun queryStoreCheck(): Job = viewModelScope.launch(exceptionHandler) {
    loadState.postValue(State(StateType.LOADING))
    withContext(Dispatchers.IO) {
      val resp = repo.querySelfCheck()
     // A null unWorkList gives false, the same as a non-empty one. Only an empty list marks the
     // store normal.
     _isNormal.value =    (resp.unWorkList?.isEmpty()  ?: false)
    }
    // Reached only if the IO block returns. A thrown error skips SUCCESS and goes to
    // exceptionHandler.
    loadState.postValue(State(StateType.SUCCESS))
  }
}
