package com.sunmi.cashbox;

/**
 * Wrapper class for accessing resources
 */
public final class R {
    private R() {
    }
}
