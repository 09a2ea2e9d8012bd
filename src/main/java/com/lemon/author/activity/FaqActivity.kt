/*
 * Builds the items once from string-resource pairs, hands that same list to the adapter, and
 * toggles items in place on tap.
 */
package com.lemon.author.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import account.ui.FaqAdapter
import com.lemon.author.R
import com.lemon.author.databinding.ActivityRecentDelBinding
import com.lemon.author.ext.setVisible

/**
 * The FAQ list; a question opens and closes its answer. It borrows the recently-deleted screen's
 * layout, a title bar over a list.
 */
class FaqActivity : BaseActivity<ActivityRecentDelBinding>() {

    /**
     * Lazy because getString needs the activity's resources, which are not ready while its fields
     * are first set.
     */
    private val items by lazy {
        listOf(
            R.string.faq_title_1 to R.string.faq_content_1,
            R.string.faq_title_2 to R.string.faq_content_2,
            R.string.faq_title_3 to R.string.faq_content_3,
            R.string.faq_title_4 to R.string.faq_content_4,
            R.string.faq_title_5 to R.string.faq_content_5,
        ).map { FaqAdapter.Item(getString(it.first), getString(it.second)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.leftView.setOnClickListener { finish() }
        binding.titleBar.setTitle(getString(R.string.faq_help))
        // The borrowed layout's tip text has no use here.
        binding.tvTip.setVisible(false)
        val adapter = FaqAdapter(items)
        // The adapter holds this same list, so flipping isOpen and redrawing just that row is
        // enough: a first tap on row 2 opens it, and a second closes it.
        adapter.setOnItemClickListener { _, _, position ->
            items[position].isOpen = !items[position].isOpen
            adapter.notifyItemChanged(position)
        }
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
    }
}
