// Stand-in for ZXingLite's ViewfinderView (not served): the scan-frame overlay, drawn as an empty view.
package com.king.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub draws nothing; ZXingLite's ViewfinderView draws the scan frame and its moving scan
 * line over the camera preview.
 */
public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
