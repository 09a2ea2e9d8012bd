/*
 * Shows a focusable popup with a settable tip message that closes on outside touches. Its content
 * is measured against the screen size, so callers can read its size before showing it.
 */
package com.lemon.author.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow

import com.blankj.utilcode.util.ScreenUtils
import com.lemon.author.R
import com.lemon.author.databinding.PopPermissionTipBinding

class PermissionTipPopWindow(private val activity: Activity) : PopupWindow(activity) {

    private val binding: PopPermissionTipBinding = PopPermissionTipBinding.bind(
        activity.layoutInflater.inflate(R.layout.pop_permission_tip, null, false))

    /**
     * The setter writes the text straight into the view but does not remeasure. Call
     * measureContent afterward if the measured size must match the new text.
     */
    var message: String = ""
        set(value) {
            field = value
            binding.tvMessage.text = value
        }

    init {
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        measureContent()
    }

    fun measureContent() {
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.UNSPECIFIED)
        contentView.measure(widthMeasureSpec, heightMeasureSpec)
    }
}
