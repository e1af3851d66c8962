// Stand-in for ZXingLite's CameraScan (not served; a camera): keeps the settings it is given; a frame the
// camera sees is handed to onFrame(Bitmap), decoded by the analyzer, and a code found is returned to the
// caller of the scan activity as ZXingLite does (result Intent extra SCAN_RESULT, activity finished).
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.king.zxing.analyze.MultiFormatAnalyzer;

import java.util.ArrayList;
import java.util.List;

public class CameraScan {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final CaptureActivity activity;
    public boolean vibrate;
    public boolean needAutoZoom;
    public boolean analyzeImage = true;
    public MultiFormatAnalyzer analyzer;
    /** the codes found, in order */
    public final List<Result> results = new ArrayList<>();

    public CameraScan(CaptureActivity activity) {
        this.activity = activity;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        this.needAutoZoom = needAutoZoom;
        return this;
    }

    public CameraScan setAnalyzer(MultiFormatAnalyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan setAnalyzeImage(boolean analyzeImage) {
        this.analyzeImage = analyzeImage;
        return this;
    }

    /** A frame from the camera: decoded while analysis is on; returns the code found, or null. */
    public Result onFrame(Bitmap frame) {
        if (!analyzeImage || analyzer == null) return null;
        Result result = analyzer.analyze(frame);
        if (result == null) return null;
        results.add(result);
        if (!activity.onScanResultCallback(result)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
            activity.finish();
        }
        return result;
    }

    public static String parseScanResult(Intent data) {
        return data != null ? data.getStringExtra(SCAN_RESULT) : null;
    }
}
