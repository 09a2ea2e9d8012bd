/*
 * Shared application-wide state for accounts and the home-screen widgets that show them, kept both
 * as LiveData for the UI and in the account store for persistence. `accounts` holds the visible
 * list ordered by `sortValue`. `widgetAccounts` maps each widget id to the accounts placed on it.
 * Every change to a placement has to update three things: the map, the matching entries in
 * `accounts`, and the store. Construction loads saved data and starts two loops on
 * `viewModelScope`. One re-emits the list for observers and the other redraws every widget each
 * second. `onCleared` cancels both.
 */
package com.lemon.author.vm

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.lemon.author.APP
import com.lemon.author.R
import com.lemon.author.ext.buildMultiViews
import com.lemon.author.ext.buildSingleViews
import com.lemon.author.ext.updateMultiWidget
import com.lemon.author.ext.updateSingleWidget
import com.lemon.author.ext.accountStore
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.appWidgetInfo
import com.lemon.author.ext.appWidgetManager
import com.lemon.author.ext.currentTime
import com.lemon.author.ext.notifyChanged
import com.lemon.author.http.response.Account
import com.lemon.author.http.response.UserInfo
import com.lemon.author.receiver.WidgetMoreProvider
import com.lemon.author.receiver.WidgetSingleProvider
import app.prefs.AppPrefs
import com.umeng.commonsdk.UMConfigure
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AppViewModel(
    app: Application,
) : AndroidViewModel(app) {

    companion object {
        /**
         * Assigned as the first step of `init`, so it is only readable after one instance has been
         * constructed.
         */
        lateinit var INSTANCE: AppViewModel
    }

    var updateJob: Job? = null
    var refreshJob: Job? = null
    /**
     * `MainScope` runs on the main dispatcher, so the loops and the delayed analytics init all run
     * on the UI thread and never overlap one another.
     */
    val viewModelScope = MainScope()
    val appInstance get() = getApplication<APP>()
    /**
     * The map is a LinkedHashMap and keeps insertion order. Ids from saved accounts come first,
     * then ids found by `loadWidgetIds`, and every slot-filling loop below walks it in that order.
     */
    val widgetAccounts = mutableMapOf<Int, MutableList<Account>>()

    val accounts = MutableLiveData<MutableList<Account>>(mutableListOf())
    val loading = MutableLiveData<Boolean>(false)
    val userInfo = MutableLiveData<UserInfo>()
    val lastUpdateTime = MutableLiveData<Long>()
    val lockingState = MutableLiveData<Boolean>(false)
    val autoIncludeList = MutableLiveData<ArrayList<Any>>()

    val channel = "mainland"

    init {
        // The singleton is set before anything else, so code reached during construction can
        // already use `INSTANCE`.
        INSTANCE = this
        preInitUM()
        // 加载用户信息
        userInfo.postValue(AppPrefs.userInfo)

        // 加载账户信息
        val allAccounts = accountStore().getAll()
        // Sorting by `sortValue` gives the list order shown to users; new accounts are later
        // appended with the last value plus one.
        if (allAccounts.size > 1) {
            allAccounts.sortBy { it.sortValue }
        }
        // `value` is set synchronously, which requires construction on the main thread, unlike the
        // `postValue` used for `userInfo`.
        accounts.value = allAccounts

        // 建立账户和插件的映射关系
        allAccounts.forEach {
            // A `widgetId` of 0 means "not on any widget" throughout this class, so those accounts
            // are left out of the map.
            if (it.widgetId != 0) {
                if (widgetAccounts.containsKey(it.widgetId).not()) {
                    widgetAccounts[it.widgetId] = mutableListOf()
                }
                widgetAccounts[it.widgetId]?.add(it)
            }
        }

        // 加载插件ID
        loadWidgetIds()
        // 启动更新任务
        startUpdateWidgetJob()
    }

    fun preInitUM() {
        UMConfigure.setLogEnabled(AppUtils.isAppDebug())
        UMConfigure.preInit(
            appInstance,
            "YOUR_UMENG_APP_KEY",
            channel
        )
        // Full initialisation only happens once the user has agreed, 200 ms after pre-init. It
        // runs inside `viewModelScope`, so `onCleared` can cancel it.
        if (AppPrefs.isAgreed) {
            viewModelScope.launch {
                delay(200)
                initUM()
            }
        }
    }

    fun initUM() {
        UMConfigure.init(
            appInstance,
            "YOUR_UMENG_APP_KEY",
            channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope stops both loops from `startUpdateWidgetJob` and any pending
        // `initUM`.
        viewModelScope.cancel()
    }

    fun newAccountList(): MutableList<Account> {
        return mutableListOf<Account>()
    }

    /**
     * Both provider classes are queried. Ids already in the map are left untouched, so calling
     * this again never drops existing placements.
     */
    fun loadWidgetIds() {
        appInstance.appWidgetManager().getAppWidgetIds(
            ComponentName(appInstance, WidgetSingleProvider::class.java)
        )?.forEach {
            if (!widgetAccounts.containsKey(it)) {
                widgetAccounts[it] = mutableListOf()
            }
        }
        appInstance.appWidgetManager().getAppWidgetIds(
            ComponentName(appInstance, WidgetMoreProvider::class.java)
        )?.forEach {
            if (!widgetAccounts.containsKey(it)) {
                widgetAccounts[it] = mutableListOf()
            }
        }
    }

    /**
     * 已使用的插件槽位数
     */
    fun countWidgetAccounts(): Int {
        // This sums accounts over every list in the map, including empty lists for widgets added
        // by `loadWidgetIds`.
        var count = 0;
        widgetAccounts.forEach {
            count += it.value.size
        }
        return count
    }

    /**
     * 总插件槽位数
     */
    fun countWidgetSlots(): Int {
        // A single widget gives one slot and a multi widget gives three. For example, two single
        // widgets plus one multi widget gives 2 + 3 = 5.
        var count = 0;
        appInstance.appWidgetManager().getAppWidgetIds(
            ComponentName(appInstance, WidgetSingleProvider::class.java)
        )?.forEach {
            count++
        }
        appInstance.appWidgetManager().getAppWidgetIds(
            ComponentName(appInstance, WidgetMoreProvider::class.java)
        )?.forEach {
            count += 3
        }
        return count
    }

    /**
     * The result is the first widget in map order with room: a single-layout widget that is empty,
     * or a multi-layout widget with fewer than 3 accounts. The value 0 means none was found,
     * matching the "no widget" meaning of 0.
     */
    fun findAvailableWidgetId(): Int {
        widgetAccounts.forEach {
            val size = it.value.size
            val info = appInstance.appWidgetInfo(it.key)
            if (info?.initialLayout == R.layout.widget_single
                && size == 0
            ) {
                return it.key
            }
            if (appInstance.appWidgetInfo(it.key)?.initialLayout == R.layout.widget_more
                && size < 3
            ) {
                return it.key
            }
        }
        return 0
    }

    fun startUpdateWidgetJob() {
        // Cancelling the old jobs first keeps repeated calls from stacking extra loops.
        updateJob?.cancel()
        refreshJob?.cancel()
        // Every 500 ms the account list is re-emitted, but only while the app is in the foreground.
        updateJob = viewModelScope.launch {
            while (isActive) {
                delay(500)
                if (AppUtils.isAppForeground()) {
                    accounts.notifyChanged()
                }
            }
        }
        // The widget redraw runs every second whether or not the app is in the foreground.
        refreshJob = viewModelScope.launch {
            while (isActive) {
                delay(1000)
                updateWidgetViews()
            }
        }
    }

    fun addAccount(account: Account): Account {
        accounts.value?.lastOrNull()?.let {
            // The new account goes to the end of the order. If the last sortValue is 4, the new
            // one gets 5; with an empty list, its own value is kept.
            account.sortValue = it.sortValue + 1
        }
        val id = accountStore().insert(account)
        // The id returned by the insert becomes `secretId`, which every later match in this class
        // compares on.
        account.secretId = id
        // A widget is only searched for when the account asks for one and the used slots are fewer
        // than the total. Five slots with five used gives 0, and the account is stored without a
        // widget.
        val widgetId = if (account.widgetEnable && countWidgetAccounts() < countWidgetSlots()) findAvailableWidgetId() else 0
        if (widgetId != 0) {
            // Passing a null activity makes `addWidget` persist the account and add it to
            // `accounts` without rendering or finishing anything.
            addWidget(null, widgetId, account)
        } else {
            account.widgetEnable = false
            accountStore().update(account)
            accounts.value?.add(account)
        }
        accounts.notifyChanged()
        lastUpdateTime.value = currentTime()
        return account
    }

    fun updateAccount(item: Account) {
        accounts.value?.let {
            // Matching on `secretId` replaces the stale copy. A deleted item (isDeleted other than
            // 0) is only removed and is not added back.
            it.removeIf { v -> v.secretId == item.secretId }
            if (item.isDeleted == 0) {
                it.add(item)
            }
            if (it.size > 1) {
                it.sortBy { i -> i.sortValue }
            }
            accounts.notifyChanged()
        }
        if (item.widgetEnable && item.isDeleted != 1) {
            // Only the list under the item's current `widgetId` is edited. Removing before adding
            // keeps one entry per account.
            widgetAccounts[item.widgetId]?.removeIf { v -> v.secretId == item.secretId }
            widgetAccounts[item.widgetId]?.add(item)
        } else {
            widgetAccounts[item.widgetId]?.removeIf { v -> v.secretId == item.secretId }
            // Resetting to 0 happens before the store update below, so the detachment is
            // persisted.
            item.widgetId = 0
        }
        accountStore().update(item)
    }

    fun assignAccountsToWidgets(vararg accounts: Account) {
        val count = countWidgetSlots()
        // When there are more accounts than slots, nothing is changed at all.
        if (accounts.size > count) return
        var index = 0
        widgetAccounts.forEach { (widgetId, list) ->
            list.clear()
            val info = appInstance.appWidgetInfo(widgetId)
            if (info?.initialLayout == R.layout.widget_single) {
                accounts.getOrNull(index)?.let {
                    list.add(it)
                    index++
                }
            }
            if (appInstance.appWidgetInfo(widgetId)?.initialLayout == R.layout.widget_more) {
                for (i in 0 until 3) {
                    accounts.getOrNull(index)?.let {
                        list.add(it)
                        index++
                    }
                }
            }
        }
    }

    fun addWidget(
        activity: Activity?,
        widgetId: Int,
        vararg accounts: Account,
        replace: Boolean = false
    ) {
        // With `replace`, the accounts currently on the widget are looked up in `accounts` and
        // detached and saved there before the widget's list is emptied.
        if (replace) {
            widgetAccounts[widgetId]?.forEach {
                // 移除已存在的账户
                this.accounts.value?.firstOrNull { v ->
                    it.secretId == v.secretId
                }
                    ?.let { a ->
                        a.widgetId = 0
                        a.widgetEnable = false
                        accountStore().update(a)
                    }
            }
            widgetAccounts[widgetId]?.clear()
        }
        // Each incoming account leaves its previous widget first, so it is never listed on two
        // widgets.
        accounts.forEach {
            // 移除原插件中的账户
            if (it.widgetId != 0) {
                widgetAccounts[it.widgetId]?.removeIf { v ->
                    v.secretId == it.secretId
                }
            }
        }
        if (widgetAccounts.containsKey(widgetId).not()) {
            widgetAccounts[widgetId] = mutableListOf()
        }
        widgetAccounts[widgetId]?.apply {
            // Removing matching ids before `addAll` stops duplicates when an account is re-added
            // to the same widget.
            removeIf { v -> accounts.any { a -> v.secretId == a.secretId } }
            addAll(accounts)
        }
        accounts.forEach {
            it.widgetId = widgetId
            it.widgetEnable = true
            accountStore().update(it)
            this.accounts.value?.let { list ->
                list.removeIf { v -> v.secretId == it.secretId }
                list.add(it)
                if (list.size > 1) {
                    list.sortBy { v -> v.sortValue }
                }
            }
        }
        this.accounts.notifyChanged()
        // With an activity, the widget is drawn immediately. The activity then returns RESULT_OK
        // with EXTRA_APPWIDGET_ID, which is what the widget host reads from a configuration
        // activity.
        activity?.apply {
            val info = appWidgetInfo(widgetId)
            if (info?.initialLayout == R.layout.widget_single) {
                val views = buildSingleViews(widgetId, null)
                appWidgetManager().updateAppWidget(widgetId, views)
            }
            if (appWidgetInfo(widgetId)?.initialLayout == R.layout.widget_more) {
                val views = buildMultiViews(widgetId)
                appWidgetManager().updateAppWidget(widgetId, views)
            }
            setResult(Activity.RESULT_OK, Intent().putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
            finish()
        }
    }

    // 替换插件，将其它插件中的账户移除，加入到替换的插件中
    fun replaceWidget(activity: Activity, widgetId: Int, vararg accounts: Account) {
        accounts.forEach {
            // 移除原插件中的账户
            if (it.widgetId != 0) {
                widgetAccounts[it.widgetId]?.removeIf { v ->
                    v.secretId == it.secretId
                }
            }
        }
        if (widgetAccounts.containsKey(widgetId).not()) {
            widgetAccounts[widgetId] = mutableListOf()
        }
        // These are the map's own entries being detached. Unlike `addWidget`, the copies in
        // `accounts` are not looked up here.
        widgetAccounts[widgetId]?.forEach {
            // 移除已存在的账户
            it.widgetId = 0
            it.widgetEnable = false
            accountStore().update(it)
        }
        widgetAccounts[widgetId]?.clear()
        accounts.forEach {
            it.widgetId = widgetId
            it.widgetEnable = true
        }
        // All incoming accounts are saved in one vararg update, after their widget fields have
        // been set.
        accountStore().update(*accounts)
        widgetAccounts[widgetId]?.addAll(accounts)
        // 更新账户列表
        accounts.forEach {
            this.accounts.value?.let { list ->
                list.removeIf { v -> v.secretId == it.secretId }
                list.add(it)
                if (list.size > 1) {
                    list.sortBy { v -> v.sortValue }
                }
            }
        }
        this.accounts.notifyChanged()
        val info = activity.appWidgetInfo(widgetId)
        if (info?.initialLayout == R.layout.widget_single) {
            val views = activity.buildSingleViews(widgetId, null)
            activity.appWidgetManager().updateAppWidget(widgetId, views)
        }
        if (activity.appWidgetInfo(widgetId)?.initialLayout == R.layout.widget_more) {
            val views = activity.buildMultiViews(widgetId)
            activity.appWidgetManager().updateAppWidget(widgetId, views)
        }
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        activity.finish()
    }

    /**
     * 移动插件内容Id
     * @param fromId 原插件Id
     * @param toId 新插件Id
     */
    fun moveWidget(fromId: Int, toId: Int) {
        // Both the map entry and the matching copy in `accounts` are updated, since the two may be
        // separate objects.
        widgetAccounts[fromId]?.forEach {
            it.widgetId = toId
            accounts.value?.firstOrNull { v ->
                v.secretId == it.secretId
            }?.let { a ->
                a.widgetId = toId
            }
            accountStore().update(it)
        }
        widgetAccounts[fromId]?.let {
            // The same list object is moved, and it replaces whatever list `toId` already had.
            // Moving 7 to 9 leaves only key 9, holding the accounts of 7.
            widgetAccounts[toId] = it
        }
        widgetAccounts.remove(fromId)
        accounts.notifyChanged()
    }

    fun swapAccounts(fromPos: Int, toPos: Int) {
        accounts.value?.let {
            // After the swap, each sortValue is rewritten to its index. For [A,B,C], swapping 0
            // and 2 gives [C,B,A] with values 0,1,2, so the sort keeps that order and every
            // account is saved.
            Collections.swap(it, fromPos, toPos)
            it.forEachIndexed { index, account ->
                account.sortValue = index
            }
            if (it.size > 1) {
                it.sortBy { v -> v.sortValue }
            }
            accountStore().update(*it.toTypedArray())
        }
    }

    fun deleteAccount(account: Account, realDelete: Boolean = false) {
        // Soft delete: the row is kept with `isDeleted` set to 1 and a timestamp, unless
        // `realDelete` removes it from the store.
        account.isDeleted = 1
        account.deleteTime = System.currentTimeMillis()
        if (account.widgetId != 0) {
            widgetAccounts[account.widgetId]?.removeIf { v -> v.secretId == account.secretId }
        }
        account.widgetEnable = false
        account.widgetId = 0
        accounts.value?.removeIf { v -> v.secretId == account.secretId }
        accounts.notifyChanged()
        if (realDelete) {
            accountStore().delete(account)
        } else {
            accountStore().update(account)
        }
    }

    fun clearWidget(widgetId: Int) {
        widgetAccounts[widgetId]?.forEach {
            it.widgetEnable = false
            it.widgetId = 0
            accounts.value?.firstOrNull { v -> v.secretId == it.secretId }?.let { a ->
                a.widgetId = 0
                a.widgetEnable = false
            }
            accountStore().update(it)
        }
        // The key is removed entirely, so `updateWidgetViews` stops drawing this widget until
        // `loadWidgetIds` adds it back.
        widgetAccounts.remove(widgetId)
        accounts.notifyChanged()
    }

    fun updateWidgetViews() {
        widgetAccounts.forEach { (widgetId, list) ->
            val info = appInstance.appWidgetInfo(widgetId)
            // A single widget shows only the first account, or null when its list is empty. A
            // multi widget receives the whole list.
            if (info?.initialLayout == R.layout.widget_single) {
                appInstance.updateSingleWidget(widgetId, list.getOrNull(0))
            }
            if (appInstance.appWidgetInfo(widgetId)?.initialLayout == R.layout.widget_more) {
                val accts = list.toTypedArray()
                appInstance.updateMultiWidget(widgetId, *accts)
            }
        }
    }

    fun refreshWidgetIds(vararg widgetIds: Int) {
        // Ids not in the map are skipped silently.
        widgetIds.forEach { widgetId ->
            widgetAccounts[widgetId]?.let { list ->
                val info = appInstance.appWidgetInfo(widgetId)
                if (info?.initialLayout == R.layout.widget_single) {
                    appInstance.updateSingleWidget(widgetId, list.getOrNull(0))
                }
                if (appInstance.appWidgetInfo(widgetId)?.initialLayout == R.layout.widget_more) {
                    val accts = list.toTypedArray()
                    appInstance.updateMultiWidget(widgetId, *accts)
                }
            }
        }
    }

    /**
     * 获取插件中的账户
     */
    fun accountsForWidget(widgetId: Int): MutableList<Account> {
        // A known id returns the live list, so changes to it change the map. An unknown id gets a
        // new empty list that is not stored.
        return widgetAccounts[widgetId] ?: mutableListOf()
    }

    /**
     * 获取账户数量
     */
    fun accountCount(withFree: Boolean = false): Int {
        // The count comes from the shared instance's current list and is 0 when that list is null.
        return appViewModel().accounts.value?.size ?: 0
    }

}
