// Stand-in for FastBle's BleScanState (not served): whether a scan runs.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
