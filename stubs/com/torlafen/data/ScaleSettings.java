// Stand-in for the torlafen scale SDK's ScaleSettings (not served): the scale's settings in the KangKang
// protocol, and the commands that write them (this stand-in's encoding: 'W' and the values at the places
// of the scale's 'R' answer; a calibration is 'C' and the weight in the last decimal place; as hex).
package com.torlafen.data;

import com.tscale.tsscale.utils.DataConversion;

import java.math.BigDecimal;

public final class ScaleSettings {
    public static int speed;
    public static int baudtrate;
    public static int communicationMode;
    public static int protocol;
    public static int zeroTracking;
    public static int decimal;
    public static int maxRange;
    public static int division;

    private ScaleSettings() {
    }

    public static String toWriteEntity() {
        byte[] data = new byte[15];
        data[0] = 'W';
        data[1] = (byte) speed;
        data[2] = (byte) baudtrate;
        data[4] = (byte) communicationMode;
        data[6] = (byte) protocol;
        data[8] = (byte) zeroTracking;
        data[10] = (byte) decimal;
        data[12] = (byte) maxRange;
        data[14] = (byte) division;
        return DataConversion.encodeHexString(data);
    }

    public static String calibration(String weight, int decimals) {
        BigDecimal units = new BigDecimal(weight).movePointRight(decimals).setScale(0, BigDecimal.ROUND_HALF_UP);
        return DataConversion.stringToHexString("C" + units.toPlainString());
    }
}
