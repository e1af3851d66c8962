/*
 * Turns a request throwable into a user-facing message, either posted as a State on a LiveData or
 * shown as a toast. Both methods test the same exception types in the same order: an HTTP 401
 * means re-login, other HTTP errors mean busy, connection, host and timeout errors mean network
 * failure, SSL handshake errors mean certificate failure, and parse, null-pointer or unlisted
 * errors get a generic message. PosNetworkException is split by its errorType. handleException
 * posts RE_LOGIN for token errors, while showErrorToast posts an EVENT_TO_RE_LOGIN event on
 * LiveEventBus.
 */
package com.raldenex.baselib.http

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonParseException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.LL
import com.raldenex.baselib.utils.showToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

/**
 * 网络请求异常统一处理
 */
object NetExceptionHelper {
    fun handleException(e: Throwable?, loadState: MutableLiveData<State>, name: String? = null) {
        // A null throwable does nothing, so the LiveData keeps its last state, such as LOADING
        // from initialRequest.
        e?.let {
            LL.e("请求$name"+"时发生异常: Throwable:$it")
            LL.e(it.stackTraceToString())
            when (it) {
                is HttpException -> {
                    // A 401 is recognized either by code() or by the exception's text containing
                    // "401".
                    if (it.toString().contains("401") || it.code() == 401) {
                        loadState.postValue(State(type = StateType.RE_LOGIN, msg = "token失效，请重新登录",tag = name))
                    } else {
                        loadState.postValue(
                            State(StateType.EXCEPTION_CAUGHT, "系统繁忙请稍后再试", tag = name)
                        )
                    }
                }
                is ConnectException, is UnknownHostException, is SocketTimeoutException -> {
                    loadState.postValue(
                        State(StateType.EXCEPTION_CAUGHT, "网络连接失败！",tag = name)
                    )
                }
                is SSLHandshakeException -> {
                    // Unlike the other branches, this State carries no tag.
                    loadState.postValue(
                        State(StateType.EXCEPTION_CAUGHT, "证书验证失败！")
                    )
                }
                is JsonParseException, is NullPointerException -> {
                    loadState.postValue(
                        State(StateType.EXCEPTION_CAUGHT, "系统繁忙请稍后再试!", tag = name)
                    )
                }
                is PosNetworkException -> {
                    // COMMON and NULL_RESULT both post ERROR with errorMsg, which getOrThrow sets
                    // to "" for NULL_RESULT. INVALID_TOKEN posts RE_LOGIN, like an HTTP 401, and
                    // these States carry no tag.
                    when(it.errorType){
                        NetworkErrorType.COMMON-> {
                            LL.e(StateType.ERROR.toString() + "msg:" + it.errorMsg)
                            loadState.postValue(State(type = StateType.ERROR,msg = it.errorMsg))
                        }
                        NetworkErrorType.NULL_RESULT -> {
                            LL.e(StateType.ERROR.toString() + "NULL_RESULT: msg:" + it.errorMsg)
                            loadState.postValue(State(type = StateType.ERROR,msg = it.errorMsg))
                        }
                        NetworkErrorType.INVALID_TOKEN -> {
                            loadState.postValue(State(type = StateType.RE_LOGIN, msg = "token失效，请重新登录"))
                            LL.d(StateType.RE_LOGIN.toString())
                        }
                    }
                }
                else -> {
                    loadState.postValue(
                        State(StateType.EXCEPTION_CAUGHT, "系统繁忙请稍后再试!", tag = name)
                    )
                }
            }
        }
    }

    fun showErrorToast(e: Throwable?) {
        // The message starts as the generic text and changes only in a matched branch; a null
        // throwable returns before any toast.
        var msg = "系统繁忙请稍后再试!"
        when (e) {
            null -> return
            is HttpException -> {
                if (e.toString().contains("401") || e.code()==401) {
                    msg = "token失效，请重新登录"
                    // Besides changing the message, a 401 posts an empty string to subscribers of
                    // the EVENT_TO_RE_LOGIN key.
                    LiveEventBus.get<String>("EVENT_TO_RE_LOGIN").post("")
                } else {
                    msg = "系统繁忙请稍后再试"
                }

            }
            is ConnectException, is UnknownHostException, is SocketTimeoutException -> {
                msg = "网络连接失败！"
            }
            is SSLHandshakeException -> {
                msg = "SSL证书验证失败！"
            }
            is JsonParseException, is NullPointerException -> {
                msg = "系统繁忙请稍后再试!"
            }
            is PosNetworkException -> {
                when(e.errorType){
                    NetworkErrorType.COMMON-> {
                        // errorMsg is shown as is, so an exception that getOrThrow built with ""
                        // gives an empty toast.
                        msg = e.errorMsg
                    }
                    NetworkErrorType.NULL_RESULT -> {
                        msg = e.errorMsg
                    }
                    NetworkErrorType.INVALID_TOKEN -> {
                        LiveEventBus.get<String>("EVENT_TO_RE_LOGIN").post("")
                        msg = "token失效，请重新登录"
                    }
                }
            }
        }
        // Unlisted exception types reach here with the default generic message.
        msg.showToast()
    }
}
