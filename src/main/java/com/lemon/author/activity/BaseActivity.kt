/*
 * Sets up every screen: portrait orientation and a transparent, light status bar before the base
 * class is created, then the initData hook, then the lock overlay and WXManager registration. A
 * touch-down outside the focused text field runs the onOutsideTouch hook and hides the keyboard.
 * While the app's lockingState is true, a blurred snapshot of the window is laid over it.
 * WXManager is registered in onCreate and unregistered in onDestroy.
 */
package com.lemon.author.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.belrinia.base.activity.CCBaseActivity
import com.lemon.author.dialog.AlertDialog
import com.lemon.author.dialog.ConfirmDialog
import com.lemon.author.dialog.LoadingDialog
import com.lemon.author.dialog.RateDialog
import com.lemon.author.ext.appViewModel
import com.lemon.author.ext.fadeView
import com.lemon.author.vm.AccountViewModel
import com.qr.auth.wxapi.WXManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseActivity<T : ViewBinding> : CCBaseActivity<T>() {
    /**
     * Each dialog is built on first access and then reused for the life of this activity.
     */
    val loadingDialog by lazy { LoadingDialog(this) }
    val confirmDialog by lazy { ConfirmDialog(this) }
    val alertDialog by lazy { AlertDialog(this) }
    val rateDialog by lazy { RateDialog(this) }

    val accountViewModel by lazy { getViewModel(AccountViewModel::class.java) }

    private val blurIv by lazy {
        ImageView(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the first touch-down is checked, and the event always goes on to super, so views
        // still receive the touch.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(currentFocus, ev)) {
                onOutsideTouch()
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    open fun initData() {

    }

    private fun refreshState() {

    }

    private fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        // A null or non-text focus returns false, so nothing is hidden when no text field has
        // focus.
        val et = view as? EditText ?: return false
        val location = intArrayOf(0, 0)
        et.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + et.width
        val bottom = top + et.height
        // The bounds are strict. For a field at left 100 with width 200, rawX 101 to 299 counts as
        // inside, while rawX 100 or 300 counts as outside.
        return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
    }

    open fun onOutsideTouch() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        super.onCreate(savedInstanceState)
        initData()
        // While locked, cover the window with a blurred snapshot of itself
        appViewModel(this).lockingState.observe(this) { locking ->
            if (this is LockActivity || this is PasswordActivity) return@observe

            // The overlay is only added when the decor view is a FrameLayout; otherwise lock
            // changes are ignored here.
            val rootView = window.decorView as? FrameLayout ?: return@observe
            if (!locking) {
                // Unlocking removes the overlay at once, with no fade.
                rootView.removeView(blurIv)
            }

            if (locking) {
                activityScope.launch {
                    delay(100)
                    // Checked after the pause: a repeated locking value adds no second copy, and
                    // an unlock during the pause adds none.
                    if (blurIv.parent != null || appViewModel(this@BaseActivity).lockingState.value != true) return@launch
                    // The snapshot is taken before the overlay is added, so the blur shows the
                    // real window content.
                    val src = ConvertUtils.view2Bitmap(window.decorView)
                    val bitmap = ImageUtils.fastBlur(src, 1f, 25f, true)
                    blurIv.setImageBitmap(bitmap)
                    rootView.addView(blurIv)
                    blurIv.fadeView(0f, 1f, 100)
                }
            }
        }

        // This registration is paired with the unregister call in onDestroy.
        WXManager.register(this)
        WXManager.init(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        WXManager.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        refreshState()
    }
}
