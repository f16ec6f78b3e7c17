package ahd.com.qlz.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device identifiers as the device gives them; an empty string where it gives none.
 */
public class MobileInfoUtil {

    /**
     * The phone's IMEI. Needs READ_PHONE_STATE, and from Android 10 the system gives it to
     * privileged apps only.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The OAID comes only from the vendors' identifier SDK, which this app does not carry.
     */
    public static String getOaid() {
        return "";
    }
}
