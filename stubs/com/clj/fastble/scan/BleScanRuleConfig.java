// Stand-in for FastBle's BleScanRuleConfig (not served): how long a scan lasts.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    /**
     * Stored, but this stub cannot read it back; FastBle's config offers isAutoConnect().
     */
    private final boolean autoConnect;
    private final long scanTimeOut;

    private BleScanRuleConfig(boolean autoConnect, long scanTimeOut) {
        this.autoConnect = autoConnect;
        this.scanTimeOut = scanTimeOut;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private boolean autoConnect;
        private long scanTimeOut = 10000;

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long scanTimeOut) {
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(autoConnect, scanTimeOut);
        }
    }
}
