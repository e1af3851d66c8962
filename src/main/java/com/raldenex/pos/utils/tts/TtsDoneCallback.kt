/*
 * Callback with one method, fired when a spoken text ends.
 */
package com.raldenex.pos.utils.tts

interface TtsDoneCallback {
    fun onDone()
}
