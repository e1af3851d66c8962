/*
 * Wraps an int event type in a CommonEvent marked successful and posts it on the default EventBus,
 * either normally or as a sticky event.
 */
package com.allenliu.versionchecklib.utils;

import com.allenliu.versionchecklib.v2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {
    public static void sendEventBus(int eventType) {
        CommonEvent event = new CommonEvent();
        event.setSuccessful(true);
        event.setEventType(eventType);
       EventBus.getDefault().post(event);
    }

    public static void sendEventBusStick(int eventType) {
        CommonEvent event = new CommonEvent();
        event.setSuccessful(true);
        event.setEventType(eventType);
        // A sticky post is kept by EventBus, so subscribers that register later still receive the
        // most recent one.
        EventBus.getDefault().postSticky(event);
    }
}
