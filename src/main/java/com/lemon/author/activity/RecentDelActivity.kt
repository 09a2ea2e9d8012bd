/*
 * load fetches the deleted accounts and replaces the adapter's contents. A row tap opens one
 * shared SelectorDialog whose click handler is reassigned on each tap for the tapped account.
 * Restoring and deleting for good both call load again from their callbacks, so the list is
 * fetched again.
 */
package com.lemon.author.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import account.ui.DeletedAccountAdapter
import com.lemon.author.R
import com.lemon.author.databinding.ActivityRecentDelBinding
import com.lemon.author.dialog.SelectorDialog
import com.lemon.author.ext.getColorRes
import com.lemon.author.http.response.Account

/**
 * The accounts deleted on the server in the last 30 days; a row can be restored or deleted for
 * good.
 */
class RecentDelActivity : BaseActivity<ActivityRecentDelBinding>() {

    /**
     * Starts empty, so the empty view shows until the first load arrives.
     */
    private val adapter = DeletedAccountAdapter(mutableListOf())

    private val actions by lazy {
        SelectorDialog(this).apply {
            setItems(listOf(getString(R.string.restore), getString(R.string.permanently_delete)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.leftView.setOnClickListener { finish() }
        adapter.isEmptyViewEnable = true
        adapter.setEmptyViewLayout(this, R.layout.empty_recently_delete)
        adapter.setOnItemClickListener { _, _, position -> showActions(adapter.items[position]) }
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        load()
    }

    private fun load() {
        // A null list becomes an empty one, which shows the empty view.
        accountViewModel.queryDeleteRecently(dataCallback { adapter.submitList(it.orEmpty()) })
    }

    private fun showActions(account: Account) {
        // Set again on every tap so the single dialog acts on the account tapped last.
        actions.onItemClick = {
            actions.dismiss()
            if (it == 0) {
                // The code list fetches the server's list again when it is shown.
                accountViewModel.restore(account.secretId, dataCallback { load() })
            } else {
                confirmDelete(account)
            }
        }
        actions.show()
    }

    private fun confirmDelete(account: Account) {
        // Every field of the shared confirm dialog is set on each call, so nothing is carried over
        // from another use of it.
        confirmDialog.apply {
            title = getString(R.string.permanently_delete)
            message = getString(R.string.delete_msg)
            confirmText = getString(R.string.delete)
            confirmColor = getColorRes(R.color.alarmColor)
            onConfirm = { accountViewModel.deleteAccount(account, true, dataCallback { load() }) }
        }.show()
    }
}
