/*
 * Exposes the repository's activity list as a StateFlow and asks the repository to reload it,
 * reporting progress through loadState.
 */
package com.raldenex.pos.module.order.shopActivity.activity

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.repos.ShopActivityRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ShopActivityViewModel @Inject constructor(private val repo: ShopActivityRepository) : BaseViewModel() {

    /**
     * This is the repository's own flow, so whatever repo.queryActivityList stores reaches
     * collectors without the view model copying it.
     */
    val activities: StateFlow<List<ActivityDetailModel>> = repo.activities

    fun queryActivityList() {
        viewModelScope.launch(exceptionHandler) {
            loadState.postValue(State(StateType.LOADING))
            repo.queryActivityList()
            // SUCCESS is posted only after the suspend call returns; if it throws,
            // exceptionHandler receives the exception and SUCCESS is not posted.
            loadState.postValue(State(StateType.SUCCESS))
        }
    }

}
