/*
 * Passes single failures to NetExceptionHelper.handleException and reads back the State it posts.
 * HTTP 401 and an INVALID_TOKEN PosNetworkException both lead to RE_LOGIN. Other HTTP codes and
 * connection failures become EXCEPTION_CAUGHT with fixed texts. A COMMON PosNetworkException keeps
 * the server's message and becomes ERROR.
 */
package com.raldenex.baselib.http

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

/** The failures of a request turned into the state the screens show. */
@RunWith(RobolectricTestRunner::class)
class NetExceptionHelperTest {

    /**
     * Each call uses a new LiveData, and idling the main looper delivers the posted state; null
     * means nothing was posted.
     */
    private fun stateOf(e: Throwable): Pair<StateType, String>? {
        val loadState = MutableLiveData<State>()
        NetExceptionHelper.handleException(e, loadState, "getOrders")
        shadowOf(Looper.getMainLooper()).idle()
        return loadState.value?.let { it.code to it.msg }
    }

    /**
     * A Retrofit HttpException with only a status code and an empty body, so the outcome can
     * depend only on the code.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun failuresMapToTheirStates() {
        assertEquals(StateType.RE_LOGIN to "token失效，请重新登录", stateOf(http(401)))
        assertEquals(StateType.EXCEPTION_CAUGHT to "系统繁忙请稍后再试", stateOf(http(500)))
        // Refused connect, unknown host and timeout all give the same connection-failure text.
        for (e in listOf(ConnectException(), UnknownHostException(), SocketTimeoutException())) {
            assertEquals(StateType.EXCEPTION_CAUGHT to "网络连接失败！", stateOf(e))
        }
        assertEquals(StateType.ERROR to "库存不足",
            stateOf(PosNetworkException(NetworkErrorType.COMMON, 500, "库存不足")))
        assertEquals(StateType.RE_LOGIN to "token失效，请重新登录",
            stateOf(PosNetworkException(NetworkErrorType.INVALID_TOKEN, 401)))
    }
}
