package com.velvabex.sdkmanager;

import android.util.Log;

/**
 * Logs to android.util.Log while enabled. The message is formatted only when args are given, so a
 * message without args may hold '%'.
 */
public class KLog {
    private static boolean isEnable = false;

    /**
     * Package-private, so code outside this package switches logging only through
     * SDKManager.enableLog.
     */
    static void setEnable(boolean enable) {
        isEnable = enable;
    }

    public static boolean isLogEnabled() {
        return isEnable;
    }

    public static void d(String tag, String format, Object... args) {
        // The check comes first, so nothing is formatted while logging is disabled.
        if (isEnable) Log.d(tag, format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        if (isEnable) Log.i(tag, format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        if (isEnable) Log.w(tag, format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        if (isEnable) Log.e(tag, format(format, args));
    }

    private static String format(String format, Object[] args) {
        // With args, a literal % must be written %%. For example, d(tag, "%d%", 5) throws
        // IllegalFormatException, while d(tag, "50%") logs as is.
        return args.length == 0 ? format : String.format(format, args);
    }
}
