/*
 * Shows a web page in an in-app WebView under a title bar. The URL and an optional title arrive as
 * intent extras, built by createIntent, which both start helpers go through. The bar first shows
 * the passed title, and the chrome client replaces it whenever the page reports its own title. The
 * WebView is destroyed when the activity is destroyed.
 */
package com.lemon.author.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.lemon.author.databinding.ActivityWebviewBinding

class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    /**
     * A missing extra becomes "", and that is the value passed to loadUrl.
     */
    private val url by lazy {
        intent.getStringExtra(EXTRA_URL) ?: ""
    }

    private val title by lazy {
        intent.getStringExtra(EXTRA_TITLE) ?: ""
    }

    companion object {
        const val EXTRA_URL = "KEY_URL"
        const val EXTRA_TITLE = "KEY_TITLE"

        fun start(context: Context, url: String, title: String) {
            context.startActivity(createIntent(context, url, title))
        }

        fun startWithUrl(context: Context, url: String) {
            context.startActivity(createIntentWithoutTitle(context, url))
        }

        fun createIntent(context: Context, url: String, title: String): Intent {
            return Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
        }

        /**
         * With an empty title, the bar stays blank until the page reports its own title.
         */
        fun createIntentWithoutTitle(context: Context, url: String): Intent {
            return createIntent(context, url, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.layoutTitle.setTitle(title)
        binding.layoutTitle.leftView.setOnClickListener {
            onBackClick(it)
        }
        // JavaScript, DOM storage and database storage are switched on so that pages relying on
        // scripts or web storage can run.
        binding.wv.settings.javaScriptEnabled = true
        binding.wv.settings.domStorageEnabled = true
        binding.wv.settings.databaseEnabled = true
        binding.wv.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.wv.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Null titles are ignored, so the bar keeps the last title it was given.
                title?.let {
                    binding.layoutTitle.setTitle(it)
                }
            }
        }
        binding.wv.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView when the activity goes away, after super.onDestroy, through the
        // same binding.
        binding.wv.destroy()
    }

    private fun onBackClick(v: View) {
        finish()
    }
}
