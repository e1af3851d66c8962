/*
 * Row kinds for the timeline list: a normal entry, or an expand or collapse toggle.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

enum class TimeLineStatus {
    NORMAL,
    EXPAND,
    PACK_UP
}
