/*
 * Playback phases for each queued item; Idle is only the initial value.
 */
package com.raldenex.baselib.media.mediaPlayer

enum class MediaPlayerState {
    Idle,
    Preparing,
    Started,
    Completed
}
