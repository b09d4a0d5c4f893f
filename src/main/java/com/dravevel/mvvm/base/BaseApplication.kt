package com.dravevel.mvvm.base

import android.app.Application

/**
 * The base of the app's Application.
 */
open class BaseApplication : Application() {

    companion object {
        /** How often the token was refreshed since the last success, and when that was. */
        var refreshTimes = 0
        /**
         * Both start at zero in each process and are kept only in memory.
         */
        var refreshTime = 0L
    }
}
