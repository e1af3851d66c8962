/*
 * Int codes for event types. Every value is distinct, so a receiver can switch on the event type
 * without ambiguity.
 */
package com.allenliu.versionchecklib.v2.eventbus;

public class VersionEventType {
    public static final int SHOW_VERSION_DIALOG = 97;
    public static final int START_DOWNLOAD_APK = 98;
    public static final int UPDATE_DOWNLOADING_PROGRESS = 100;
    public static final int DOWNLOAD_COMPLETE = 101;
    public static final int CLOSE_DOWNLOADING_ACTIVITY = 102;
    public static final int STOP_SERVICE = 103;
    public static final int CLOSE = 104;
}
