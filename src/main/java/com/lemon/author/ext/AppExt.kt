package com.lemon.author.ext

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.prefs.AppPrefs
import com.lemon.author.http.response.UserInfo
import com.lemon.author.vm.AppViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The process-wide view model; the owner is not used.
 */
fun appViewModel(owner: Any? = null): AppViewModel = AppViewModel.INSTANCE

fun getAppViewModel(owner: Any?): AppViewModel = appViewModel(owner)

/**
 * App-wide services the screens and view-model tasks reach; the owner is not used.
 */
fun app(owner: Any?): AppComponent = AppComponent

fun CoroutineScope.app(): AppComponent = app(this)

fun appOf(owner: Any?): AppComponent = app(owner)

fun CoroutineScope.appComponent(): AppComponent = app(this)

object AppComponent {
    /** The running application. */
    fun context(): Context = appViewModel().appInstance

    fun database(): UserStore = UserStore

    fun accountState(): AccountState = AccountState

    fun onPrivacyAgreed() = appViewModel().appInstance.onPrivacyAgreed()
}

/**
 * The signed-in user, kept in AppPrefs and published through the app view model.
 */
object UserStore {
    fun saveUser(user: UserInfo) {
        AppPrefs.saveUserInfo(user)
        appViewModel().userInfo.postValue(user)
    }

    fun userDao(): UserStore = this

    fun insert(user: UserInfo) = saveUser(user)
}

val database: UserStore get() = UserStore

object AccountState {
    /**
     * A user is stored as signed in; null signs out, clearing the token and user info.
     */
    fun update(user: UserInfo?) {
        if (user == null) AppPrefs.clearSession() else UserStore.saveUser(user)
    }
}

/**
 * The app view model's account list and user under the names the account view model uses.
 */
object AppStore {
    val accountLiveData get() = appViewModel().accounts
    val userInfo get() = appViewModel().userInfo
}

fun store(): AppStore = AppStore

fun Context.appWidgetManager(): AppWidgetManager = AppWidgetManager.getInstance(this)

/**
 * Null when no widget has this id.
 */
fun Context.appWidgetInfo(appWidgetId: Int): AppWidgetProviderInfo? =
    appWidgetManager().getAppWidgetInfo(appWidgetId)

fun getAppWidgetInfo(context: Context, appWidgetId: Int) = context.appWidgetInfo(appWidgetId)

/**
 * The widget id a configuration activity was opened for, or 0 when none was passed.
 */
fun getAppWidgetId(activity: Activity): Int =
    activity.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

fun currentTime(): Long = System.currentTimeMillis()

fun nowMillis(): Long = currentTime()

/**
 * Sets the same value again so observers run after the held object was changed in place.
 */
fun <T> MutableLiveData<T>.notifyChanged() {
    value = value
}

fun getString(@StringRes id: Int, vararg args: Any?): String =
    AppComponent.context().getString(id, *args)

fun getStringRes(@StringRes id: Int): String = getString(id)

fun stringRes(@StringRes id: Int): String = getString(id)

fun Int.resString(): String = getString(this)

fun getColorRes(@ColorRes id: Int): Int = ContextCompat.getColor(AppComponent.context(), id)

fun getColor(@ColorRes id: Int): Int = getColorRes(id)
