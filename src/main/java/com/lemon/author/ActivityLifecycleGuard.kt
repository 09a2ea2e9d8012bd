package com.lemon.author

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.lemon.author.activity.BaseActivity
import com.lemon.author.activity.FirstActivity
import com.lemon.author.activity.GuideActivity
import com.lemon.author.activity.LockActivity
import com.lemon.author.activity.SearchAccActivity
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.currentTime
import navigation.startActivity
import app.prefs.AppPrefs

class ActivityLifecycleGuard : Utils.OnAppStatusChangedListener {
    /**
     * FirstActivity, GuideActivity, SearchAccActivity and LockActivity never open the lock screen,
     * nor does any screen while the lock screen is open.
     * Only a BaseActivity subclass does, and only when isLockRequired is true.
     */
    override fun onForeground(activity: Activity?) {
        if (activity is FirstActivity) {
            return
        } else if (activity is GuideActivity) {
            return
        } else if (activity is SearchAccActivity) {
            return
        } else if (activity is LockActivity) {
            return
        } else if (appViewModel().lockingState.value == true) {
            // The lock screen is already open, under its password screen.
            return
        } else if (activity is BaseActivity<*> && LockActivity.isLockRequired) {
            startActivity(activity, LockActivity::class.java)
        }
    }

    override fun onBackground(activity: Activity?) {
        // Every activity except LockActivity stores the current time as the last lock time.
        if (activity !is LockActivity) {
            AppPrefs.lastLockTime = currentTime()
        }
    }
}
