/*
 * Lets the user filter the account list with a typed keyword. Depending on how the screen was
 * opened, tapping an account either shows its details or assigns accounts to a home-screen widget.
 * allData holds the full set, copied once from the view model. displayedAccounts is the filtered
 * list the adapter reads, rebuilt from allData on every edit of the search field. When a widget id
 * is present, the widget's layout picks the mode: a tap assigns one account at once, or up to
 * three selections are committed by the confirm button.
 */
package com.lemon.author.activity

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.lemon.author.R
import com.lemon.author.databinding.ActivitySearchAccBinding
import com.lemon.author.ext.getAppViewModel
import com.lemon.author.ext.getAppWidgetId
import com.lemon.author.ext.getAppWidgetInfo
import com.lemon.author.http.response.Account
import account.ui.SearchAccountAdapter
import app.prefs.AppPrefs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchAccActivity : BaseActivity<ActivitySearchAccBinding>() {

    /**
     * Full unfiltered account set; it is filled only while empty, so later emissions of accounts
     * are ignored once it holds data.
     */
    private val allData = mutableListOf<Account>()

    /**
     * The adapter holds this same list instance, so it is changed in place and notified, never
     * reassigned.
     */
    private val displayedAccounts = mutableListOf<Account>()

    private val adapter by lazy {
        SearchAccountAdapter(displayedAccounts)
    }

    private val appWidgetId by lazy {
        getAppWidgetId(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAppWidgetInfo(this, appWidgetId)?.let {
            if (it.initialLayout == R.layout.widget_single) {
                binding.tvCancel.isVisible = false
            }
            // Multi-account widgets start in edit mode, with the accounts already on that widget
            // preselected and the button relabelled as confirm.
            if (it.initialLayout == R.layout.widget_more) {
                adapter.editMode = true
                binding.tvCancel.text = getString(R.string.confirm)
                adapter.selectedAccounts.addAll(getAppViewModel(this).accountsForWidget(appWidgetId))
            }
        }

        adapter.isEmptyViewEnable = true
        adapter.setEmptyViewLayout(this,R.layout.empty_search_account)
        adapter.setOnItemClickListener { _, _, position ->
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                if (adapter.editMode) {
                    val sel = adapter.selectedAccounts
                    // Selection is matched by secretId rather than by object, so a preselected
                    // account toggles off even when it is a different instance.
                    if (sel.any { it.secretId == displayedAccounts[position].secretId }) {
                        sel.removeAll { it.secretId == displayedAccounts[position].secretId }
                    } else if (sel.size < 3) {
                        sel.add(displayedAccounts[position])
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    // In single-pick mode the tap assigns the tapped account to the widget at
                    // once.
                    getAppViewModel(this).addWidget(this, appWidgetId, displayedAccounts[position], replace = true)
                }
            } else {
                startActivity(AccDetailActivity.createIntent(this, displayedAccounts[position]))
            }
        }

        binding.run {

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val hasSearchedKey = etSearch.length() > 0
                    ivClear.isInvisible = !hasSearchedKey

                    val keyword = etSearch.text.toString()

                    // '*' and spaces act as wildcards between the literal parts of the keyword
                    val pattern = keyword
                        .replace("*", " ")
                        .split(" ")
                        .joinToString(".*") { Regex.escape(it) }

                    // Case-insensitive, and the surrounding .* lets the parts appear anywhere, in
                    // order: "ab*c d" becomes the escaped parts ab, c, d joined by .*. An empty
                    // keyword leaves only .* and matches every account.
                    val regex = Regex("(?i).*$pattern.*")

                    // Filtering always starts from allData, so deleting characters widens the
                    // results again.
                    val filtered = allData.filter { account ->
                        regex.matches(account.account)
                                || account.service.let { regex.matches(it) }
                    }

                    displayedAccounts.clear()
                    displayedAccounts.addAll(filtered)
                    adapter.notifyDataSetChanged()

                    // The empty view shows the keyword that produced no matches.
                    adapter.emptyView?.run {
                        findViewById<TextView>(R.id.empty_tv_desc)?.let {
                            it.text = getString(R.string.no_result_search_account, keyword)
                        }
                    }
                }

            })

            tvCancel.setOnClickListener {
                if (adapter.editMode) {
                    // Commits the current selection to the widget; the activity is not finished
                    // here.
                    getAppViewModel(this@SearchAccActivity).replaceWidget(
                        this@SearchAccActivity,
                        appWidgetId,
                        *adapter.selectedAccounts.toTypedArray()
                    )
                } else {
                    finish()
                }
            }

            ivClear.setOnClickListener {
                etSearch.setText("")
            }

            rv.adapter = adapter
            rv.layoutManager = LinearLayoutManager(this@SearchAccActivity)
        }

        getAppViewModel(this).accounts.observe(this) {
            // Only the first non-empty emission seeds both lists; a later update does not
            // overwrite an active filter.
            if (allData.isEmpty()) {
                allData.addAll(it)
                displayedAccounts.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }

        activityScope.launch {
            delay(500)
            KeyboardUtils.showSoftInput(binding.etSearch)
        }

        getAppViewModel(this).userInfo.observe(this) {
            // Without a token the user is sent to the guide screen, and every other activity, this
            // one included, is finished.
            if (AppPrefs.hasToken) {
                activityScope.launch {
                    accountViewModel.refresh()
                }
            } else {
                GuideActivity.start(this)
                com.blankj.utilcode.util.ActivityUtils.finishOtherActivities(GuideActivity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The lock check applies only when the screen was opened for a widget.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID && LockActivity.isLockRequired) {
            onLockRequired()
        }
    }

    fun onLockRequired() {
    }

    override fun initData() {
        // Registers a second observer of accounts that only redraws rows, without touching
        // allData, and only when this activity is the topmost one.
        getAppViewModel(this).accounts.observe(this) {
            if (this == com.blankj.utilcode.util.ActivityUtils.getTopActivity()) {
                adapter.notifyDataSetChanged()
            }
        }
    }

}
