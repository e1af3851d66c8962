/*
 * Readiness flag sent with every weight update from WeighManager's backends.
 */
package com.raldenex.pos.weigh

enum class WeighStatus {
    AVAILABLE,
    UNAVAILABLE
}
