/*
 * Fetches the custom payment channels for the current shop brand from the checkout API and
 * publishes them through a state flow. A separately settable selected channel is kept alongside
 * the list. Callers run getCustomPayChannels to refresh the list, and that refresh leaves the
 * selection untouched.
 */
package com.raldenex.pos.data.repos.checkout

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.CheckoutApi
import com.raldenex.pos.data.response.CustomPayChannelDto
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class PayCustomRepository @Inject constructor(
    private val api: CheckoutApi
) : BaseRepository() {
    private val _allCustomChannels = MutableStateFlow<List<CustomPayChannelDto>>(emptyList())
    val allCustomChannels: StateFlow<List<CustomPayChannelDto>> = _allCustomChannels
    /**
     * Held outside the flow, so setting it notifies no collectors and a refreshed channel list
     * does not reset it.
     */
    var selectChannel: CustomPayChannelDto? = null

    suspend fun getCustomPayChannels() {
        _allCustomChannels.value = queryCustomPayChannels()
    }

    private suspend fun queryCustomPayChannels(): List<CustomPayChannelDto> {
        // The response is cast to a typed BaseResponse and unwrapped with getOrThrow. If that call
        // throws, the assignment in getCustomPayChannels never runs, and the published list keeps
        // its previous value.
        return (api.queryCustomPayChannels(KeyValueUtil.getShopBrandObject().toRequestBody()) as BaseResponse<List<CustomPayChannelDto>>).getOrThrow()
    }

    fun clear() {

    }
}
