/*
 * Closed set of playable sources: a raw resource id, a URL, or text for speech.
 */
package com.raldenex.baselib.media.mediaPlayer

sealed class MediaSource {

    class LocalResId(val id: Int) : MediaSource()

    class NetworkUrl(val url: String) : MediaSource()

    class LocalTTS(val content: String) : MediaSource()

}
