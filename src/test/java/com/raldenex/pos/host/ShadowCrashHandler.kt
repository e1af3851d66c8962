package com.raldenex.pos.host

import com.raldenex.baselib.manager.CrashHandler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host limit, not app behaviour: CrashHandler guards the main thread by running Looper.loop() inside a message
 * of the main looper. Robolectric's main looper is the test thread, so that nested loop blocks it for good.
 * Only that part is left out; the handler for the other threads is set as the app sets it.
 */
@Implements(CrashHandler::class)
class ShadowCrashHandler {
    /**
     * Left empty, so the main looper is never looped from inside one of its own messages.
     */
    @Implementation
    protected fun setMainThreadCrashHandler() {
    }
}
