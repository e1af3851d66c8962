// Stand-in for AndroidAutoSize's AutoSizeCompat (not served): sets the density so that the screen is as wide in dp as
// the manifest's meta-data "design_width_in_dp" says; without that meta-data the metrics stay as they are.
package me.jessyan.autosize;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales the given display metrics to the manifest design width, so 1080 px over 360 dp gives
 * density 3.0 and densityDpi 480, keeping the system's font-to-density ratio; the width is cached
 * once read.
 */
public final class AutoSizeCompat {
    private static Integer designWidthInDp;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidth = designWidthInDp();
        if (designWidth <= 0) return;
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.widthPixels * 1.0f / designWidth;
        float scaledDensity = density * (system.scaledDensity / system.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    private static synchronized int designWidthInDp() {
        if (designWidthInDp == null) {
            Application app = ActivityThread.currentApplication();
            if (app == null) return 0;
            int width = 0;
            try {
                ApplicationInfo info = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) width = info.metaData.getInt("design_width_in_dp", 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            designWidthInDp = width;
        }
        return designWidthInDp;
    }
}
