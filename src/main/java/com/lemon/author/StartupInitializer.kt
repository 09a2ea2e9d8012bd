package com.lemon.author

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lemon.author.activity.LockActivity
import com.lemon.author.ext.appViewModel

/**
 * App-wide wiring done once at start: AppViewModel.lockingState is true from the moment the lock
 * screen is created until it is destroyed, so the screens under it cover themselves meanwhile
 * (see BaseActivity).
 */
object StartupInitializer {
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is LockActivity) appViewModel().lockingState.value = true
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is LockActivity) appViewModel().lockingState.value = false
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
