package com.lemon.author

import android.app.Activity
import com.blankj.utilcode.util.zwj_2
import com.lemon.author.activity.BaseActivity
import com.lemon.author.activity.FirstActivity
import com.lemon.author.activity.GuideActivity
import com.lemon.author.activity.LockActivity
import com.lemon.author.activity.SearchAccActivity
import com.lemon.author.ext.currentTime
import navigation.startActivity
import app.prefs.AppPrefs

class ActivityLifecycleGuard : zwj_2.bqk_2 {
    /**
     * FirstActivity, GuideActivity, SearchAccActivity and LockActivity never open the lock screen.
     * Only a BaseActivity subclass does, and only when shouldLock() is true.
     */
    override fun vdf(activity: Activity?) {
        if (activity is FirstActivity) {
            return
        } else if (activity is GuideActivity) {
            return
        } else if (activity is SearchAccActivity) {
            return
        } else if (activity is LockActivity) {
            return
        } else if (activity is BaseActivity && LockActivity.shouldLock()) {
            startActivity(activity, LockActivity::class.java)
        }
    }

    override fun isb(activity: Activity?) {
        // Every activity except LockActivity stores the current time as the last lock time.
        if (activity !is LockActivity) {
            AppPrefs.setLastLockTime(currentTime())
        }
    }
}
