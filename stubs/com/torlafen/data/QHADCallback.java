// Stand-in for the torlafen scale SDK's QHADCallback (not served): the scale's readings.
package com.torlafen.data;

public interface QHADCallback {
    void onWeightUpdate(WeightV2 weight, boolean isStable, boolean isTared, boolean isZero);

    void onCalibrationSwitchEvent();
}
