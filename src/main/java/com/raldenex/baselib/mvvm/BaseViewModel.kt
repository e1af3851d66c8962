/*
 * Base view model that runs request blocks in viewModelScope and reports their progress through
 * loadState. LOADING is posted first, and SUCCESS is posted once the block returns. If the block
 * throws, SUCCESS is skipped and the shared exceptionHandler receives the throwable. It hands that
 * throwable to NetExceptionHelper together with loadState, then to ExceptionHandler.
 */
package com.raldenex.baselib.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.http.NetExceptionHelper
import com.raldenex.baselib.manager.ExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {
    val loadState = MutableLiveData<State>()
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            NetExceptionHelper.handleException(exception, loadState)
            ExceptionHandler.handleException(exception)
        }
    }

    /**
     * Both states are sent with postValue, so observers may see only SUCCESS if the request ends
     * before the main thread delivers LOADING.
     */
    fun launchRequest(requestFun: suspend () -> Unit) = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        requestFun.invoke()
        loadState.postValue(State(StateType.SUCCESS))
    }
}
