/*
 * Sets up app-wide services when the process starts. The companion's init block runs when the APP
 * class loads, before onCreate. It registers global creators, so SmartRefreshLayout instances get
 * a ClassicsHeader and ClassicsFooter. onCreate then sets up MMKV, the view model, the API client,
 * utilities, crash reporting and icons. After that it installs a chained crash handler, runs the
 * startup initializer and registers the foreground/background lock guard. Umeng setup waits for
 * onPrivacyAgreed.
 */
package com.lemon.author

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.lemon.author.vm.AppViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import app.http.ApiClient
import app.http.ApiConfig
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

class APP : Application() {
    companion object {
        @JvmStatic
        fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return ClassicsHeader(context)
        }

        @JvmStatic
        fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return ClassicsFooter(context)
        }

        init {
            //全局设置
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                createRefreshHeader(context, layout)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                createRefreshFooter(context, layout)
            }
        }

        private fun handleUncaughtException(thread: Thread, e: Throwable) {
            // Only the message is logged, not the stack trace; a Throwable without a message is
            // written as the literal text "null".
            LogManager.writeLog(e.message ?: "null")
        }
    }

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        // The created object is not kept here, while onPrivacyAgreed reaches a view model through
        // AppViewModel.INSTANCE.
        AppViewModel(this)

        // Initialize ApiClient with configuration
        ApiClient.initialize(ApiConfig.DEFAULT)


        Utils.init(this)
        CrashReport.initCrashReport(this, getString(com.lemon.author.R.string.bugly_appid), false)

        SystemIconManager.init(this)
        // Logs first, then hands on to the handler installed earlier (the crash reporter's, which
        // ends in the system's), so the crash is still reported and the process ends.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            handleUncaughtException(t, e)
            // If no handler was installed before, the crash is only logged here and nothing else
            // handles it.
            previousHandler?.uncaughtException(t, e)
        }

        StartupInitializer.init(this)

        AppUtils.registerAppStatusChangedListener(ActivityLifecycleGuard())
    }

    /** Called once the user agrees to the privacy policy: full Umeng init. */
    fun onPrivacyAgreed() {
        AppViewModel.INSTANCE.initUM()
    }
}
