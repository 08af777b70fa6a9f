package com.tormeren.gamehelper;

import com.game.motionelf.control.StatsReporter;

/**
 * Reports a user step (a code and its label) as a behaviour statistic.
 */
public class StatsLogger {

    public static void log(int code, String value) {
        StatsReporter reporter = StatsReporter.getInstance();
        // Initialised lazily with AppConfig.context, which must already be set by the first call.
        if (reporter.context == null) {
            reporter.init(AppConfig.context);
        }
        reporter.reportBehavior(String.valueOf(code), value);
    }
}
