// Stand-in for the torlafen scale SDK's QHADScale (not served): the last reading of the scale.
package com.torlafen.data;

import com.torlafen.serial.SerialPortConfig;

public final class QHADScale {
    private static WeightV2 weight;
    private static boolean stable;
    private static boolean tared;
    private static boolean zero;

    private QHADScale() {
    }

    public static synchronized void update(double net, double tare, boolean isStable, boolean isTared, boolean isZero) {
        weight = new WeightV2(net, tare);
        stable = isStable;
        tared = isTared;
        zero = isZero;
    }

    public static synchronized WeightV2 getWeight() {
        return weight == null ? null : new WeightV2(weight.weight, weight.tare);
    }

    public static synchronized boolean isStableStatus() {
        return stable;
    }

    public static synchronized boolean isTaredStatus() {
        return tared;
    }

    public static synchronized boolean isZeroStatus() {
        return zero;
    }

    public static int getDecimalCount() {
        return SerialPortConfig.SCALE_TYPE == 1 ? ProtocolAnalysis.decimal : ScaleSettings.decimal;
    }
}
