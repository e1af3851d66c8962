// Stand-in for versionchecklib's CommonEvent (not served): the event EventBusUtil posts, by type.
package com.allenliu.versionchecklib.v2.eventbus;

public class CommonEvent {
    private boolean successful;
    private int eventType;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
