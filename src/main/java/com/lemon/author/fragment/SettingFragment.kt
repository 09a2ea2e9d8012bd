/*
 * Wires the settings rows and shows the user from AppPrefs, redrawn on resume and whenever the app
 * view model posts user info. While signed out, the subscription, recently deleted and lock
 * password rows open WxLoginActivity instead. The lock password screen returns through
 * passwordLauncher, which reloads user info from the server. Signing out and revoking the account
 * both go through the host's shared confirm dialog and both end in signedOut, which clears the
 * session and masks the listed accounts.
 */
package com.lemon.author.fragment

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import app.prefs.AppPrefs
import app.util.AppActions
import com.belrinia.base.fragment.CCBaseFragment
import com.lemon.author.R
import com.lemon.author.activity.AboutActivity
import com.lemon.author.activity.BaseActivity
import com.lemon.author.activity.BiometricSwitchActivity
import com.lemon.author.activity.FAQGuideActivity
import com.lemon.author.activity.FaqActivity
import com.lemon.author.activity.PasswordActivity
import com.lemon.author.activity.RecentDelActivity
import com.lemon.author.activity.SubscribeActivity
import com.lemon.author.activity.WxLoginActivity
import com.lemon.author.activity.dataCallback
import com.lemon.author.databinding.FragmentSettingBinding
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.formatDateTime
import com.lemon.author.ext.getColorRes
import com.lemon.author.ext.loadImage
import com.lemon.author.ext.notifyChanged
import com.lemon.author.ext.setVisible
import java.util.Date
import navigator.start

/**
 * The settings tab: the user and subscription rows, help, the app lock, recently deleted, and
 * signing out or deleting the account. Rows that need the server ask to sign in first.
 */
class SettingFragment : CCBaseFragment<FragmentSettingBinding>() {

    /**
     * Throws unless the host is a BaseActivity, which supplies the account view model and the
     * confirm and rate dialogs.
     */
    private val baseActivity get() = requireActivity() as BaseActivity<*>

    /**
     * Registered while the fragment is constructed, as the activity result API requires. Whatever
     * the result, user info is queried again so that openAppPassword reflects the change.
     */
    private val passwordLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            baseActivity.accountViewModel.queryUserInfo()
        }

    override fun initView() {
        binding.run {
            // Name and avatar lead to sign-in only while signed out; when signed in, taps on them
            // do nothing.
            tvName.setOnClickListener { if (!AppPrefs.hasToken) open(WxLoginActivity::class.java) }
            ivAvatar.setOnClickListener { if (!AppPrefs.hasToken) open(WxLoginActivity::class.java) }
            ivSubscribe.setOnClickListener { openSignedIn(SubscribeActivity::class.java) }
            menuAboutUs.setOnClickListener { open(AboutActivity::class.java) }
            menuFaq.setOnClickListener { open(FaqActivity::class.java) }
            menuFaqGuide.setOnClickListener { open(FAQGuideActivity::class.java) }
            menuContactUs.setOnClickListener { AppActions.sendFeedbackEmail(requireContext()) }
            menuAutoLock.setOnClickListener { open(BiometricSwitchActivity::class.java) }
            menuRecentlyDelete.setOnClickListener { openSignedIn(RecentDelActivity::class.java) }
            // Without a lock password this sets one; with one it removes it.
            menuPassword.setOnClickListener {
                // A missing user or a null flag counts as no password.
                val hasPassword = AppPrefs.userInfo?.openAppPassword == true
                lockPassword(if (hasPassword) PasswordActivity.MODE_REMOVE else PasswordActivity.MODE_SET)
            }
            menuEditPassword.setOnClickListener { lockPassword(PasswordActivity.MODE_CHANGE) }
            tvLogout.setOnClickListener {
                // Title and message are both the logout string.
                confirm(getString(R.string.logout), getString(R.string.logout)) { signedOut() }
            }
            tvDeleteAccount.setOnClickListener { confirmRevoke() }
            menuDeleteAccount.setOnClickListener { confirmRevoke() }
        }
        // showUser reads AppPrefs rather than the posted value. UserStore.saveUser writes AppPrefs
        // before posting, so the stored user is current when this runs.
        appViewModel(this).userInfo.observe(viewLifecycleOwner) { showUser() }
        // Shown each time the tab is built: closing hides it until then, OK for good (RateDialog.show).
        baseActivity.rateDialog.show()
    }

    override fun onResume() {
        super.onResume()
        showUser()
    }

    private fun showUser() {
        // A stored user without a token is treated as signed out.
        val user = AppPrefs.userInfo?.takeIf { AppPrefs.hasToken }
        val subscribed = user != null && AppPrefs.isSubscribed
        // Empty when there is no expiry time; it is shown only while subscribed.
        val expire = user?.expireTime?.let { Date(it).formatDateTime() }.orEmpty()
        binding.run {
            // Falls back from the nickname to the user id and then to the sign-in label.
            tvName.text = user?.nickName ?: user?.userId ?: getString(R.string.login)
            if (user?.avatar.isNullOrEmpty()) ivAvatar.setImageResource(R.drawable.ic_avatar_default)
            else ivAvatar.loadImage(user?.avatar)
            ivVip.setVisible(subscribed)
            tvVipTime.text = if (subscribed) expire else ""
            tvSubscribeTime.text = if (subscribed) expire else getString(R.string.subscribe_now)
            // The sign-out and delete-account entries appear only for a signed-in user.
            tvLogout.setVisible(user != null)
            tvDeleteAccount.setVisible(user != null)
        }
    }

    private fun open(clazz: Class<out Activity>) = start(requireContext(), clazz)

    private fun openSignedIn(clazz: Class<out Activity>) =
        open(if (AppPrefs.hasToken) clazz else WxLoginActivity::class.java)

    private fun lockPassword(mode: Int) {
        if (!AppPrefs.hasToken) {
            open(WxLoginActivity::class.java)
            return
        }
        // Launched through passwordLauncher so that its return triggers the user info query.
        PasswordActivity.start(requireActivity(), passwordLauncher, mode)
    }

    private fun confirm(title: String, message: String, onConfirm: () -> Unit) {
        baseActivity.confirmDialog.apply {
            this.title = title
            this.message = message
            confirmColor = getColorRes(R.color.alarmColor)
            this.onConfirm = onConfirm
        }.show()
    }

    private fun confirmRevoke() {
        // When signed out, the tap does nothing.
        if (!AppPrefs.hasToken) return
        confirm(getString(R.string.revoke_account), getString(R.string.revoke_account_msg)) {
            // signedOut runs from the callback given to revoke.
            baseActivity.accountViewModel.revoke(dataCallback { signedOut() })
        }
    }

    /**
     * The session is cleared; the accounts on screen are masked again until the next sign-in.
     */
    private fun signedOut() {
        AppPrefs.clearSession()
        appViewModel(this).accounts.apply {
            // The accounts are changed in place, then notifyChanged sets the same list again so
            // that observers such as the codes tab redraw them masked.
            value?.forEach { it.needMask = true }
            notifyChanged()
        }
        showUser()
    }
}
