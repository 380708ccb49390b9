/*
 * Writes tagged lines to android.util.Log through one log method, which each level helper calls
 * with its level. LogLevel also maps a WebView console message level to one of these levels.
 */
package jp.lorlevik.fluctsdk.shared;

import android.util.Log;
import android.webkit.ConsoleMessage;

/** Writes the SDK's log lines to the platform log. */
public class LogWriter {
    public enum LogLevel {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR);

        public final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }

        /** The level a WebView console line is logged at. */
        public static LogLevel convertFromConsoleMessage(ConsoleMessage.MessageLevel level) {
            // TIP becomes VERBOSE and WARNING becomes WARN. LOG, or any other level, becomes INFO.
            // A null level throws NullPointerException at the switch.
            switch (level) {
                case TIP:
                    return VERBOSE;
                case DEBUG:
                    return DEBUG;
                case WARNING:
                    return WARN;
                case ERROR:
                    return ERROR;
                default:
                    return INFO;
            }
        }
    }

    public void log(LogLevel level, String tag, String message) {
        // Log.println takes a numeric priority, so each LogLevel carries the matching
        // android.util.Log constant.
        Log.println(level.priority, tag, message);
    }

    public void verbose(String tag, String message) {
        log(LogLevel.VERBOSE, tag, message);
    }

    public void debug(String tag, String message) {
        log(LogLevel.DEBUG, tag, message);
    }

    public void warn(String tag, String message) {
        log(LogLevel.WARN, tag, message);
    }

    public void error(String tag, String message) {
        log(LogLevel.ERROR, tag, message);
    }
}
