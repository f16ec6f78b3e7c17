/*
 * Reads versionName from the calling app's own package info; a lookup failure reaches the caller
 * as NameNotFoundException.
 */
package ahd.com.qlz.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * The app's versionName, e.g. "1.0.0".
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
