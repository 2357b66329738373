package util;

import android.util.Log;

/**
 * Argument checks and error logging shared by the app's loaders.
 */
public final class VolleyHelper {

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void checkNotNull(Object value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
    }

    public static void logError(String message, Throwable error) {
        Log.e("VolleyHelper", message, error);
    }
}
