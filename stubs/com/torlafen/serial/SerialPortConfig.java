// Stand-in for the torlafen scale SDK's SerialPortConfig (not served): which port the scale is on, and
// which protocol (SCALE_TYPE 1: Cao, 0: KangKang).
package com.torlafen.serial;

public class SerialPortConfig {
    public static int SCALE_TYPE = 0;

    public String path;
    public int baudRate = 9600;
}
