/*
 * Lists the password categories and fills in their counts from the account view model's
 * passwordList, a map from category type code to that category's passwords. load runs on every
 * resume and whenever the tab is shown again. It does nothing while signed out or hidden, so the
 * counts keep their last values then.
 */
package com.lemon.author.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.AppPrefs
import com.belrinia.base.fragment.CCBaseFragment
import com.lemon.author.R
import com.lemon.author.activity.BaseActivity
import com.lemon.author.activity.PasswordEditActivity
import com.lemon.author.activity.SearchPasswordResultActivity
import com.lemon.author.activity.WxLoginActivity
import com.lemon.author.activity.dataCallback
import com.lemon.author.databinding.FragmentPasswordBinding
import navigator.start

/**
 * The passwords tab: the categories with the number of passwords the server keeps in each. A
 * category opens its list; its add button opens the editor. Both need a signed-in user.
 */
class PasswordFragment : CCBaseFragment<FragmentPasswordBinding>() {

    companion object {
        /**
         * The categories in display order; type is the code the server groups passwords by.
         */
        fun types() = listOf(
            PasswordType(R.drawable.ic_password_app, "APP", "APP", 0),
            PasswordType(R.drawable.ic_password_mail, "邮箱", "EMAIL", 0),
            PasswordType(R.drawable.ic_password_bank_card, "银行卡", "BANK_CARD", 0),
            PasswordType(R.drawable.ic_password_card, "卡号", "CARD", 0),
            PasswordType(R.drawable.ic_password_website, "网站", "WEB", 0),
            PasswordType(R.drawable.ic_password_game, "游戏", "GAME", 0),
            PasswordType(R.drawable.ic_password_other, "其他", "OTHER", 0),
        )
    }

    /**
     * Built once per fragment; load writes counts into these objects and then redraws the list.
     */
    private val types = types()
    private val adapter = PasswordTypeAdapter()

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setData(types)
        // Both actions pass the tapped category's type code.
        adapter.setItemClickListener { open(SearchPasswordResultActivity::class.java, it.type) }
        adapter.setAddClickListener { open(PasswordEditActivity::class.java, it.type) }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    /**
     * Showing a hidden tab does not run onResume, so the counts are refreshed here too.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) load()
    }

    private fun open(clazz: Class<out BaseActivity<*>>, type: String) {
        if (!AppPrefs.hasToken) {
            start(requireContext(), WxLoginActivity::class.java)
            return
        }
        // Both target activities get the type under the editor's key.
        start(requireContext(), clazz) { it.putExtra(PasswordEditActivity.KEY_TYPE, type) }
    }

    private fun load() {
        if (!AppPrefs.hasToken || isHidden) return
        (requireActivity() as BaseActivity<*>).accountViewModel.passwordList(dataCallback = dataCallback { map ->
            types.forEach { it.count = map?.get(it.type)?.size ?: 0 }
            adapter.notifyDataSetChanged()
        })
    }
}
