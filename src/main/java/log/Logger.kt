package log

import android.util.Log

/**
 * Writes HTTP log lines to logcat.
 */
class Logger {
    fun log(message: String) {
        Log.d("ApiClient", message)
    }

    companion object {
        @JvmStatic
        val instance = Logger()
    }
}
