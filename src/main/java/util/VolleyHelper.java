package util;

import android.util.Log;

public class VolleyHelper {

    public static void checkNotNull(Object value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
