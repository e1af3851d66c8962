/*
 * Plays resource ids, URLs or media sources, and releases the player.
 */
package com.raldenex.baselib.media.mediaPlayer

interface MediaPlayerHelper {

    fun play(rawId: Int)

    fun play(url: String)

    fun play(mediaSource: MediaSource)

    fun destroy()
}
