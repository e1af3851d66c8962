/*
 * Checks how a BaseResponse gives its result and how onResponse turns it into a load state.
 * getOrThrow and getOrNull behave the same for a 401 or a non-200 code: both throw
 * PosNetworkException. They differ only on a null result under 200, where getOrNull returns null
 * and getOrThrow throws NULL_RESULT. onResponse posts a State to the LiveData and calls at most
 * one of its callbacks, so the main looper is idled before the value is read.
 */
package com.raldenex.baselib.http

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules that read a response: its result, or the error it stands for. */
@RunWith(RobolectricTestRunner::class)
class HttpExtTest {

    /**
     * Runs block, requires it to throw PosNetworkException and returns the type, code and message
     * as one Triple, so each case fits in a single assertEquals.
     */
    private fun failure(block: () -> Unit) = assertThrows(PosNetworkException::class.java) { block() }
        .let { Triple(it.errorType, it.errorCode, it.errorMsg) }

    @Test
    fun resultOrErrorByCode() {
        assertEquals("ok", BaseResponse("ok", 200).getOrThrow())
        assertEquals("ok", BaseResponse("ok", 200).getOrNull())
        assertNull(BaseResponse<String>(null, 200).getOrNull())
        // Null result under 200: getOrThrow keeps the code and leaves the message empty, while
        // getOrNull on the line above returns null.
        assertEquals(Triple(NetworkErrorType.NULL_RESULT, 200, ""), failure { BaseResponse<String>(null, 200).getOrThrow() })
        assertEquals(Triple(NetworkErrorType.INVALID_TOKEN, 401, ""), failure { BaseResponse("ok", 401).getOrThrow() })
        assertEquals(Triple(NetworkErrorType.INVALID_TOKEN, 401, ""), failure { BaseResponse("ok", 401).getOrNull() })
        assertEquals(Triple(NetworkErrorType.COMMON, 500, "库存不足"), failure { BaseResponse<String>(null, 500, "库存不足").getOrThrow() })
        assertEquals(Triple(NetworkErrorType.COMMON, 500, "库存不足"), failure { BaseResponse<String>(null, 500, "库存不足").getOrNull() })
    }

    @Test
    fun onResponseSendsTheStateAndCallsTheMatchingCallback() {
        val calls = mutableListOf<String>()
        // calls is shared by every handle call, so the later list checks see the callbacks of all
        // cases in order. Each call gets a new LiveData, so a null return means nothing was
        // posted.
        fun <T : Any> handle(response: BaseResponse<T>, withOnEmpty: Boolean = true): Pair<StateType, String>? {
            val loadState = MutableLiveData<State>()
            if (withOnEmpty) {
                response.onResponse(loadState, { calls += "success" }, { calls += "error" }, { calls += "empty" })
            } else {
                response.onResponse(loadState, { calls += "success" })
            }
            // The state reaches the LiveData through the main thread; idling Robolectric's main
            // looper delivers it before value is read.
            shadowOf(Looper.getMainLooper()).idle()
            return loadState.value?.let { it.code to it.msg }
        }
        assertEquals(StateType.EMPTY to "", handle(BaseResponse(listOf<String>(), 200)))
        assertEquals(StateType.SUCCESS to "", handle(BaseResponse(listOf("A001"), 200)))
        assertEquals(StateType.ERROR to "库存不足", handle(BaseResponse<String>(null, 500, "库存不足")))
        assertEquals(StateType.RE_LOGIN to "token失效，请重新登录", handle(BaseResponse("ok", 401)))
        // Empty list, non-empty list and the 500 error each call one callback; the 401 case posts
        // RE_LOGIN and calls none of them.
        assertEquals(listOf("empty", "success", "error"), calls)
        // the form the order screens call, without onEmpty: an empty list is no success
        assertEquals(StateType.EMPTY to "", handle(BaseResponse(listOf<String>(), 200), withOnEmpty = false))
        // Without onEmpty the empty list still posts EMPTY and does not call the success callback,
        // so calls stays the same.
        assertEquals(listOf("empty", "success", "error"), calls)
    }
}
