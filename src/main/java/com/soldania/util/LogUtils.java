/*
 * Wraps android.util.Log. The public info, errorWithTrace and logException go through logError and
 * print, which pick the Log method from a LogLevel constant. Each layer catches and ignores
 * exceptions, so logging never throws to callers. getTag builds tags prefixed with "mmt_" that fit
 * Log's 23-character tag limit.
 */
package com.soldania.util;

import android.util.Log;

public final class LogUtils {

    private static final int PREFIX_LENGTH;

    static {
        PREFIX_LENGTH = "mmt_".length();
    }

    /**
     * getTag returns TAG name
     *
     * @param serviceName Class
     * @return String
     */
    public static String getTag(Class serviceName) {
        String name = serviceName.getSimpleName();
        // Names over 19 characters are cut to 18, e.g. "FireBaseMessagingService" (24) becomes
        // "mmt_FireBaseMessagingS", 22 characters in all.
        if (name.length() > 23 - PREFIX_LENGTH)
            return "mmt_" + name.substring(0, (23 - PREFIX_LENGTH) - 1);
        else
            return "mmt_" + name;
    }

    /**
     * print logs message
     *
     * @param level   int
     * @param tag     String
     * @param message String
     */
    private static void print(int level, String tag, String message) {
        try {
            // Output is skipped only when both are blank; a blank message with a non-blank tag is
            // still printed.
            if (StringUtils.isBlank(tag) && StringUtils.isBlank(message)) {
                return;
            }
            // A level outside 1 to 5 prints nothing.
            switch (level) {
                case LogLevel.ERROR:
                    Log.e(tag, message);
                    break;
                case LogLevel.WARN:
                    Log.w(tag, message);
                    break;
                case LogLevel.INFO:
                    Log.i(tag, message);
                    break;
                case LogLevel.DEBUG:
                    Log.d(tag, message);
                    break;
                case LogLevel.VERBOSE:
                    Log.v(tag, message);
                    break;
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * info logs only info level messages
     *
     * @param tag  String
     * @param text String
     */
    public static final void info(String tag, String text) {
        try {
            print(LogLevel.INFO, tag, text);
        } catch (Exception ignore) {
        }
    }

    //-------------------------------  error ---------------------------------------------------------------------------------------------------------------------

    public static final void errorWithTrace(String tag, String errorMsg, Throwable throwable) {
        try {
            logError(tag, errorMsg);
            // The message is logged first, so a null throwable still leaves the message, and the
            // resulting NullPointerException is swallowed.
            throwable.printStackTrace();
        } catch (Exception ignore) {
        }
    }


    public static final void logException(String tag, Throwable e) {
        try {
            // A null e fails here before anything is logged, and the error is swallowed.
            String errorMsg = e.toString();
            logError(tag, errorMsg);
            e.printStackTrace();
        } catch (Exception ignore) {
        }
    }

    private static void logError(String tag, String errorMsg) {
        try {
            print(LogLevel.ERROR, tag, errorMsg);
        } catch (Exception ignore) {
        }
    }

    private static final String BANNER_START = " <<<<<<<<";
    private static final String BANNER_END = " >>>>>>>>";

    static final class LogLevel {

        public static final int ERROR = 1;

        public static final int WARN = 2;

        public static final int INFO = 3;

        public static final int DEBUG = 4;

        public static final int VERBOSE = 5;

        private static final int[] levels = new int[]{
                ERROR, WARN, INFO, DEBUG, VERBOSE
        };

        public static int[] getLevels() {
            // Returns a copy so callers cannot change the shared array.
            return levels.clone();
        }

        protected LogLevel() {
        }
    }
}
