/*
 * Shows one Password record passed in the intent. It fills the text fields, picks an icon from the
 * record's type string and loads an image only when one is set. Each copy button puts a single
 * field on the clipboard and shows a toast. Edit passes the record on to PasswordEditActivity, and
 * delete asks for confirmation before calling the view model. The record is read lazily on first
 * use, so the screen must be started with EXTRA_PASSWORD set, as start() does.
 */
package com.lemon.author.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.lemon.author.R
import com.lemon.author.bean.Password
import com.lemon.author.databinding.ActivityPasswordDetailBinding
import com.lemon.author.ext.setImageUri
import com.lemon.author.vm.BaseViewModel
import navigation.launchActivity

class PasswordDetailActivity : BaseActivity<ActivityPasswordDetailBinding>() {

    /**
     * Read on first access in onCreate; if the extra is missing, the !! throws a
     * NullPointerException there instead of showing an empty screen.
     */
    private val password: Password by lazy {
        intent.getParcelableExtra<Password>(EXTRA_PASSWORD)!!
    }

    companion object {
        const val EXTRA_PASSWORD = "PASSWORD"

        /**
         * Use this helper so the record always travels under EXTRA_PASSWORD, the key the lazy
         * field reads.
         */
        fun start(context: Context, password: Password) {
            val intent = Intent(context, PasswordDetailActivity::class.java)
            intent.putExtra(EXTRA_PASSWORD, password)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.titleBar.leftView.setOnClickListener {
            onBackClick(it)
        }

        initData()

        setupListeners()

        binding.tvName.setText(password.name)
        binding.tvAccount.setText(password.account)
        binding.tvPassword.setText(password.password)
        binding.tvWeb.setText(password.websiteUrl)
        binding.tvMark.setText(password.remark)

        // Matching uses exact uppercase strings, so a type such as "app" or "wifi" falls through
        // to the app icon, just like any other unlisted value.
        val iconRes = when (password.type) {
            "APP" -> R.drawable.ic_password_app
            "WEB" -> R.drawable.ic_password_website
            "CARD" -> R.drawable.ic_password_card
            "GAME" -> R.drawable.ic_password_game
            "EMAIL" -> R.drawable.ic_password_mail
            "OTHER" -> R.drawable.ic_password_other
            "BANK_CARD" -> R.drawable.ic_password_bank_card
            else -> R.drawable.ic_password_app
        }
        binding.ivIcon.setImageResource(iconRes)

        // A null or empty imageUrl skips loading, so ivPic keeps whatever its layout defines.
        password.imageUrl?.takeIf {
            it.isNotEmpty()
        }?.let {
            binding.ivPic.setImageUri(Uri.parse(it))
        }

        binding.ivCopyAccount.setOnClickListener {
            onCopyAccountClick(it)
        }

        binding.ivCopyPassword.setOnClickListener {
            onCopyPasswordClick(it)
        }

        binding.ivCopyWeb.setOnClickListener {
            onCopyWebsiteClick(it)
        }

        binding.ivCopyMark.setOnClickListener {
            onCopyRemarkClick(it)
        }

    }

    // 绑定Click事件监听器
    private fun setupListeners() {
        binding.btnEdit.setOnClickListener { onEditClick(it) }
        binding.btnDelete.setOnClickListener { onDeleteClick(it) }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * The four copy handlers differ only in which field they copy and which toast text they show.
     */
    private fun onCopyAccountClick(v: View) {
        // 执行复制账号操作
        ClipboardUtils.copyText(password.account)
        ToastUtils.showShort("已复制账户")
    }

    private fun onCopyPasswordClick(v: View) {
        // 执行复制密码操作
        ClipboardUtils.copyText(password.password)
        ToastUtils.showShort("已复制密码")
    }

    private fun onCopyWebsiteClick(v: View) {
        // 执行复制网站操作
        ClipboardUtils.copyText(password.websiteUrl)
        ToastUtils.showShort("已复制网址")
    }

    private fun onCopyRemarkClick(v: View) {
        // 执行复制备注操作
        ClipboardUtils.copyText(password.remark)
        ToastUtils.showShort("已复制备注")
    }

    private fun onEditClick(v: View) {
        // The record goes out under "KEY_PASSWORD", not EXTRA_PASSWORD, so the edit screen must
        // read that key.
        launchActivity(PasswordEditActivity::class.java) {
            it.putExtra("KEY_PASSWORD", password)
            finish()
        }
    }

    private fun onDeleteClick(v: View) {
        // 执行删除操作
        confirmDelete()
    }

    private fun confirmDelete() {
        // 弹窗确认删除
        AlertDialog.Builder(this)
            .setTitle("确认删除")
            .setMessage("确定要删除这条密码记录吗？")
            .setPositiveButton("确定") { _, _ ->
                loadingDialog.show()
                // onFinish dismisses the loading dialog that was shown just above. onSuccess
                // closes the screen only when data is true, so a false result leaves the record on
                // screen.
                accountViewModel.deletePassword(
                    password.id!!,
                    object : BaseViewModel.DataCallback<Boolean> {
                        override fun onSuccess(data: Boolean) {
                            if (data) finish()
                        }

                        override fun onError(msg: String) {
                        }

                        override fun onFinish() {
                            loadingDialog.dismiss()
                        }
                    })
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Empty here, so the initData call in onCreate has no effect.
     */
    override fun initData() {
    }
}
