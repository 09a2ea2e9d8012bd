/*
 * Shows an about screen where the title bar's left view closes the activity, three menu rows each
 * open a fixed web document through WebViewActivity.startWithUrl, and a label shows the app's
 * version name.
 */
package com.lemon.author.activity

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.lemon.author.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.titleBar.leftView.setOnClickListener { finish() }

        viewBinding.menuUser.setOnClickListener { openUserAgreement() }
        viewBinding.menuPrivacyPolicy.setOnClickListener { openPrivacyPolicy() }
        viewBinding.menuSdk.setOnClickListener { openSdkDoc() }

        // AppUtils reads the version name from the installed package at runtime, so the label
        // follows the built version without a hard-coded string.
        viewBinding.tvVersion.text = "版本：V${AppUtils.getAppVersionName()}"
    }

    private fun openUserAgreement() {
        WebViewActivity.startWithUrl(this, "https://docs.qq.com/doc/DRExFZ2hFSEFUR0dU")
    }

    private fun openPrivacyPolicy() {
        WebViewActivity.startWithUrl(this, "https://docs.qq.com/doc/DRFVXVkttWVJMbUVn")
    }

    private fun openSdkDoc() {
        WebViewActivity.startWithUrl(this, "https://docs.qq.com/doc/DRG9RdXZQYkV5ZUJC")
    }

}
