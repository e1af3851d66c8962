/*
 * A singleton object offering a closeLog call whose body performs no work.
 */
package com.raldenex.pos

object LeakcanaryHandler {
    fun closeLog() {
    }
}
