/*
 * Each method builds the message by invoking its lambda and logs it under the given tag, or under
 * "Logger" if none is given. Debug and info go through Log; errors go through Sentry's Logcat
 * adapter.
 */
package de.zenririo.bvgta.qs.utils

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Simple logger for lazy evaluation of expensive string building
 */
class Logger {
    companion object {
        private const val TAG = "Logger"

        fun debug(tag: String? = null, msg: () -> String) {
            Log.d(tag ?: TAG, msg())
        }

        fun info(tag: String? = null, msg: () -> String) {
            Log.i(tag ?: TAG, msg())
        }

        fun error(tag: String? = null, msg: () -> String) {
            SentryLogcatAdapter.e(tag ?: TAG, msg())
        }
    }
}
