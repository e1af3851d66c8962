// Stand-in for ZXingLite's CaptureActivity (not served; a camera): shows the subclass's layout and sets up
// its CameraScan; a code found is returned to the caller unless onScanResultCallback takes it.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

public abstract class CaptureActivity extends AppCompatActivity {
    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initCameraScan();
    }

    public void initCameraScan() {
        cameraScan = new CameraScan(this);
    }

    public abstract int getLayoutId();

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    /** true: the subclass has handled the code; false: it is returned to the caller and the activity ends. */
    public boolean onScanResultCallback(Result result) {
        return false;
    }
}
