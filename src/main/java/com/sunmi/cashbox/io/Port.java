/*
 * Byte-transport contract with connect, disconnect, write and read, plus shared timeouts in
 * milliseconds.
 */
package com.sunmi.cashbox.io;

import com.sunmi.cashbox.SunmiCashBoxException;

public interface Port {

    int TIMEOUT = 5000;
    int LONG_TIMEOUT = 15000;

    void connect() throws SunmiCashBoxException;

    void disconnect();

    int write(byte[] data);

    int read(byte[] buffer);

}
