// Stand-in for ZXingLite's DecodeConfig (not served): where in the camera frame codes are looked for.
package com.king.zxing;

/**
 * Unlike ZXingLite's DecodeConfig, this stub holds no decode hints or luminance-inversion option,
 * only the scan-area settings.
 */
public class DecodeConfig {
    private boolean fullAreaScan = true;
    private float areaRectRatio = 0.8f;
    private int areaRectVerticalOffset;
    private int areaRectHorizontalOffset;

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    public DecodeConfig setAreaRectRatio(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }

    public DecodeConfig setAreaRectVerticalOffset(int areaRectVerticalOffset) {
        this.areaRectVerticalOffset = areaRectVerticalOffset;
        return this;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int areaRectHorizontalOffset) {
        this.areaRectHorizontalOffset = areaRectHorizontalOffset;
        return this;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }

    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public int getAreaRectVerticalOffset() {
        return areaRectVerticalOffset;
    }

    public int getAreaRectHorizontalOffset() {
        return areaRectHorizontalOffset;
    }
}
