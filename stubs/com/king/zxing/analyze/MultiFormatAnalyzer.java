// Stand-in for ZXingLite's MultiFormatAnalyzer (not served): decodes a camera frame with ZXing core's
// MultiFormatReader, inside the area the DecodeConfig names.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer {
    private final DecodeConfig decodeConfig;
    private final MultiFormatReader reader = new MultiFormatReader();

    public MultiFormatAnalyzer(DecodeConfig decodeConfig) {
        this.decodeConfig = decodeConfig != null ? decodeConfig : new DecodeConfig();
    }

    public Result analyze(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        if (!decodeConfig.isFullAreaScan()) {
            int size = (int) (Math.min(width, height) * decodeConfig.getAreaRectRatio());
            int left = clamp((width - size) / 2 + decodeConfig.getAreaRectHorizontalOffset(), width - size);
            int top = clamp((height - size) / 2 + decodeConfig.getAreaRectVerticalOffset(), height - size);
            source = source.crop(left, top, size, size);
        }
        try {
            // This stub decodes with MultiFormatReader's default hints and tries each frame once,
            // whereas ZXingLite's analyzer decodes with the hints its DecodeConfig carries.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
