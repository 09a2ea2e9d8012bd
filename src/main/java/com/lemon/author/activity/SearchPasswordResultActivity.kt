/*
 * load searches by the trimmed keyword within the type and flattens the grouped map into results,
 * which fill the adapter and toggle the empty view. It runs on every keystroke and on every
 * onResume, so changes made on the detail or edit screens show on return. A row tap anchors one
 * shared popup menu under that row.
 */
package com.lemon.author.activity

import android.os.Bundle
import android.view.Gravity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lemon.author.bean.Password
import com.lemon.author.databinding.ActivitySearchPasswordResultBinding
import com.lemon.author.dialog.MultiAddPopWindow
import com.lemon.author.ext.setVisible
import com.lemon.author.fragment.PasswordFragment
import navigator.start

/**
 * The passwords of one category (KEY_TYPE), searched by name; a row's menu copies, shows or edits
 * it.
 */
class SearchPasswordResultActivity : BaseActivity<ActivitySearchPasswordResultBinding>() {

    /**
     * Null when the extra is missing; it is passed to the search as it stands and the title is
     * left unchanged.
     */
    private val type by lazy { intent.getStringExtra(PasswordEditActivity.KEY_TYPE) }
    private val adapter = SearchResultAdapter()
    private var results = listOf<Password>()
    private val menu by lazy { MultiAddPopWindow(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.leftView.setOnClickListener { finish() }
        PasswordFragment.types().firstOrNull { it.type == type }?.let { binding.titleBar.setTitle(it.title) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(::showMenu)
        binding.etKeyword.doAfterTextChanged { load() }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        // A blank keyword becomes null; for example, "  " trims to "" and is sent as null.
        val keyword = binding.etKeyword.text.toString().trim().ifEmpty { null }
        accountViewModel.passwordList(keyword, type, dataCallback { map ->
            results = map?.values?.flatten().orEmpty()
            adapter.setResults(results)
            binding.layoutEmpty.root.setVisible(results.isEmpty())
        })
    }

    private fun showMenu(password: Password) {
        // indexOf uses data-class equality and finds the first equal entry. A row that is off
        // screen, or an index of -1, has no view holder, so no menu is shown.
        val row = binding.recyclerView.findViewHolderForAdapterPosition(results.indexOf(password))?.itemView
            ?: return
        // Reassigned on each tap: 0 copies the password, 1 opens the detail screen, and any other
        // index opens the editor with this password.
        menu.callback = {
            when (it) {
                0 -> {
                    ClipboardUtils.copyText(password.password)
                    ToastUtils.showShort("已复制密码")
                }
                1 -> PasswordDetailActivity.start(this, password)
                else -> start(this, PasswordEditActivity::class.java) { intent ->
                    intent.putExtra("KEY_PASSWORD", password)
                }
            }
        }
        menu.showAsDropDown(row, 0, 0, Gravity.CENTER_HORIZONTAL)
    }
}
