/*
 * shown is a mutable copy of SystemIconManager.icons that the adapter displays. filter rebuilds it
 * in place on every keystroke, and pull-to-refresh reloads the manager and then filters again.
 * Tapping a row sets the result and finishes.
 */
package com.lemon.author.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isInvisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import account.ui.SystemIconAdapter
import com.lemon.author.SystemIconManager
import com.lemon.author.databinding.ActivitySysIcBinding

/**
 * The icons shipped with the app, searchable by name; the chosen one's Uri is the result data.
 */
class SysIcActivity : BaseActivity<ActivitySysIcBinding>() {

    /**
     * The adapter holds this same list, so filter changes the rows by clearing and refilling it.
     */
    private val shown = SystemIconManager.icons.toMutableList()
    /**
     * -1 means no row is selected at the start.
     */
    private val adapter = SystemIconAdapter(shown).apply { selectedPosition = -1 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.layoutTitleBar.leftView.setOnClickListener { finish() }
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            // position indexes the filtered list, not the full icon list.
            setResult(RESULT_OK, Intent().setData(shown[position].icon.uri))
            finish()
        }
        binding.etSearch.doAfterTextChanged { filter() }
        binding.ivClear.setOnClickListener { binding.etSearch.setText("") }
        binding.refresh.setEnableLoadMore(false)
        binding.refresh.setOnRefreshListener {
            // Filtering after init applies the current keyword to the reloaded icons.
            SystemIconManager.init(this)
            filter()
            it.finishRefresh()
        }
    }

    private fun filter() {
        val keyword = binding.etSearch.text.toString()
        binding.ivClear.isInvisible = keyword.isEmpty()
        shown.clear()
        // A case-insensitive substring match, so an empty keyword keeps every icon.
        shown.addAll(SystemIconManager.icons.filter { it.name.contains(keyword, true) })
        adapter.notifyDataSetChanged()
    }
}
