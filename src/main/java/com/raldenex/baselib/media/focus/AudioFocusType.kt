package com.raldenex.baselib.media.focus

import java.io.Serializable

/**
 * Output route for one playMedia call; All switches no route.
 */
enum class AudioFocusType : Serializable {
    All,//both internal speaker & external speaker can play
    Internal,//only internal speaker can play
    External;//only external speaker can play
}
