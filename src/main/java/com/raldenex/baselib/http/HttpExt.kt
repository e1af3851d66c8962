/*
 * Helpers that turn request work and BaseResponse codes into State values posted to a LiveData.
 * initialRequest posts LOADING, runs the block in viewModelScope and sends any throwable to
 * NetExceptionHelper with a tag. The onResponse overloads map 200, 401 and other codes to SUCCESS
 * or EMPTY, RE_LOGIN and ERROR. getOrThrow and getOrNull instead throw PosNetworkException for
 * failing codes, so inside an initialRequest block the failure reaches the same handler.
 */
package com.raldenex.baselib.http

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.LL
import kotlinx.coroutines.launch

/**
 * 为初始化请求类执行扩展
 */
fun BaseViewModel.initialRequest(
    block: suspend () -> Unit,
    loadState: MutableLiveData<State> = this.loadState,
    tag:String? = getCallingMethodName()
) {
    // Nothing here posts SUCCESS, so the block must do that itself, for example through
    // onResponse; anything the block throws is caught inside the coroutine.
    viewModelScope.launch {
        try {
            loadState.postValue(State(StateType.LOADING))
            block()
        } catch (e: Throwable) {
            NetExceptionHelper.handleException(e, loadState, tag)
        }
    }
}


/**
 *在返回值处理拓展方式，成功时结果为空列表则发送EMPTY并回调onEmpty，否则发送SUCCESS
 *失败时发送State(StateType.ERROR,msg)，401时发送RE_LOGIN
 */
fun <T : Any> BaseResponse<T>.onResponse(loadState:MutableLiveData<State>, onSuccess: () -> Unit, onError: () -> Unit = {},onEmpty:()->Unit = {}) {
   // Only a List result is checked: an empty list posts EMPTY and calls onEmpty instead of
   // onSuccess. A null result or any other value posts SUCCESS before onSuccess runs.
   when (code) {
       200 -> {
           (result as? List<*>)?.let{
               if (it.isEmpty()) {
                   loadState.postValue(State(StateType.EMPTY))
                   onEmpty()
                   LL.d(StateType.EMPTY.toString())
                   return
               }
           }
           loadState.postValue(State(StateType.SUCCESS))
           onSuccess()
       }
       // A 401 calls neither onSuccess nor onError.
       401 -> {
           loadState.postValue(State(type = StateType.RE_LOGIN, msg = "token失效，请重新登录"))
           LL.d(StateType.RE_LOGIN.toString())
       }
       else -> {
           // onError runs before ERROR is posted, and a null msg is posted as an empty string.
           onError()
           LL.e(StateType.ERROR.toString() + "msg:" + msg)
           loadState.postValue(State(type = StateType.ERROR,msg = msg ?: ""))
       }
   }
}

/**
 *在返回值处理拓展方式，成功时结果为空列表则发送EMPTY，否则发送SUCCESS
 *失败时发送State(StateType.ERROR,msg)，401时发送RE_LOGIN
 */
fun <T : Any> BaseResponse<T>.onResponse(loadState:MutableLiveData<State>, onSuccess: () -> Unit, onError: () -> Unit = {}) {
    // Same mapping as the overload above, except that an empty list posts EMPTY with no callback.
    when (code) {
        200 -> {
            (result as? List<*>)?.let{
                if (it.isEmpty()) {
                    loadState.postValue(State(StateType.EMPTY))
                    LL.d(StateType.EMPTY.toString())
                    return
                }
            }
            loadState.postValue(State(StateType.SUCCESS))
            onSuccess()
        }
        401 -> {
            loadState.postValue(State(type = StateType.RE_LOGIN, msg = "token失效，请重新登录"))
            LL.d(StateType.RE_LOGIN.toString())
        }
        else -> {
            onError()
            LL.e(StateType.ERROR.toString() + "msg:" + msg)
            loadState.postValue(State(type = StateType.ERROR,msg = msg ?: ""))
        }
    }
}

/**
 *在返回值处理拓展方式，失败时抛出PosNetworkException，此方法返回body值即result object，且为非空断言值
 *ENTER与SUCCESS 需要自行处理
 */
fun <T> BaseResponse<T>.getOrThrow(): T & Any {
    // A 200 with a null result throws NULL_RESULT, which is why the return type is non-null. For
    // example, code 500 with a null msg throws PosNetworkException(COMMON, 500, "").
    when (code) {
        200 -> {
            return result ?: throw PosNetworkException(NetworkErrorType.NULL_RESULT, code, "")
        }
        401 -> {
            throw PosNetworkException(NetworkErrorType.INVALID_TOKEN, code, "")
        }
        else -> {
            throw PosNetworkException(NetworkErrorType.COMMON, code, msg ?: "")
        }
    }
}

/**
 *在返回值处理拓展方式，失败时抛出PosNetworkException，此方法返回body
 *ENTER与SUCCESS 需要自行处理
 */
fun <T> BaseResponse<T>.getOrNull():T? {
    // Unlike getOrThrow, a 200 with a null result returns null; other codes throw the same
    // exceptions.
    when (code) {
        200 -> {
            return result
        }
        401 -> {
            throw PosNetworkException(NetworkErrorType.INVALID_TOKEN, code, "")

        }
        else -> {
            throw PosNetworkException(NetworkErrorType.COMMON, code, msg ?: "")
        }
    }
}


/**
 * 获取上层发起请求的方法名
 * */
fun getCallingMethodName(): String? {
    // Keeps the last frame whose method name contains initialRequest, then returns the next frame
    // down the trace. As initialRequest's default argument, that next frame is the method that
    // called initialRequest.
    val stackTrace = Thread.currentThread().stackTrace
    var callingMethodIndex = 0
    stackTrace.forEachIndexed { index, stackTraceElement ->
        if (stackTraceElement.methodName.contains("initialRequest")) {
            callingMethodIndex = index
            LL.d("method: ${stackTraceElement.methodName}")
        }
    }
    // If nothing matches, the index stays 0 and the name at index 1 is returned; the result is
    // null only for a trace of one frame or less.
    return if (stackTrace.size > callingMethodIndex+1) {
        stackTrace[callingMethodIndex+1].methodName
    } else {
        null
    }
}
