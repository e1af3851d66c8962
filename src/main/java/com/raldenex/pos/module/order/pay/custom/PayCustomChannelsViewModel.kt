/*
 * Filters the custom payment channels by search text and records the channel the user picks.
 * Whenever the search text or the repository's channel list emits, `combine` re-runs the filter,
 * so either source changing refreshes `channels`. The picked channel is written straight into the
 * repository rather than held in this ViewModel.
 */
package com.raldenex.pos.module.order.pay.custom

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.repos.checkout.PayCustomRepository
import com.raldenex.pos.data.response.CustomPayChannelDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine

@HiltViewModel
class PayCustomChannelsViewModel @Inject constructor(
    private val repo: PayCustomRepository
) : BaseViewModel() {
    /**
     * Each new value written here re-runs the filter in `channels`.
     */
    val searchText = MutableStateFlow("")

    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    // Channels whose pay name contains the current search text
    val channels: Flow<List<CustomPayChannelDto>> = combine(
        searchText,
        repo.allCustomChannels
    ) { s, list ->
        list.filter {
            // This is a case-sensitive substring match on `payName`, so differing letter case
            // excludes a channel.
            it.payName.contains(s)
        }.toMutableList()
    }

    fun setSelectChannel(selectedChannel: CustomPayChannelDto) {
        // The selection is stored on the repository's `selectChannel` property, and this ViewModel
        // keeps no copy of it.
        repo.selectChannel = selectedChannel
    }
}
