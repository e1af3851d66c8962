// Stand-in for the torlafen scale SDK's WeightV2 (not served): one reading, net weight and tare.
package com.torlafen.data;

public class WeightV2 {
    public double weight;
    public double tare;

    public WeightV2(double weight, double tare) {
        this.weight = weight;
        this.tare = tare;
    }

    public void recycle() {
        weight = 0;
        tare = 0;
    }
}
