// Stand-in for the torlafen scale SDK's ProtocolAnalysis (not served): the scale's settings in the Cao
// protocol, and the command that writes them (this stand-in's encoding: "SETALL:" and the values in the
// order of the scale's "LDALL:" answer, each ending in '#', as hex).
package com.torlafen.data;

import com.tscale.tsscale.utils.DataConversion;

public final class ProtocolAnalysis {
    public static int model;
    public static int decimal;
    public static String maxRange = "";
    public static String firstRange = "";
    public static int division1;
    public static int division2;
    public static int unit;
    public static int autoZeroRange;
    public static int manualZeroRange;
    public static int trackZeroRange;
    public static int modelSelection;
    public static String calAdWeight = "";
    public static String adVersion = "";
    public static int protocol;
    public static int outSpeed;
    public static int comWaitTime;

    private ProtocolAnalysis() {
    }

    public static String toWriteEntity() {
        Object[] values = {model, decimal, maxRange, firstRange, division1, division2, unit, autoZeroRange,
                manualZeroRange, trackZeroRange, modelSelection, protocol, outSpeed, comWaitTime};
        StringBuilder sb = new StringBuilder("SETALL:");
        for (Object value : values) {
            sb.append(value).append('#');
        }
        return DataConversion.stringToHexString(sb.toString());
    }
}
