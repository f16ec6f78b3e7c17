package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Stand-in for the MVVMHabit library (not served by any registry): logs its arguments with
 * android.util.Log at error level.
 */
public class KLog {
    private static final String TAG = "KLog";

    public static void e(Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        Log.e(TAG, sb.toString());
    }
}
