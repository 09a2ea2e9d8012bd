package com.lemon.author.layout

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.lemon.author.R

/**
 * Title bar: back icon (and optional text) on the left, title in the middle, optional icon or text
 * on the right.
 */
class TitleBarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val tvTitle: TextView

    /**
     * The left group (icon and text); a tap finishes the activity unless a caller sets its own
     * listener.
     */
    val leftView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true)
        tvTitle = findViewById(R.id.layout_tv_title)
        val ivLeft = findViewById<ImageView>(R.id.layout_iv_left_icon)
        val tvLeft = findViewById<TextView>(R.id.layout_tv_left_text)
        val ivRight = findViewById<ImageView>(R.id.layout_iv_right_icon)
        val tvRight = findViewById<TextView>(R.id.layout_tv_right_text)
        leftView = ivLeft.parent as View
        context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout).apply {
            val leftIcon = getResourceId(R.styleable.TitleBarLayout_TitleBarLayout_leftIcon, -1)
            val leftText = getString(R.styleable.TitleBarLayout_TitleBarLayout_leftText)
            val rightIcon = getResourceId(R.styleable.TitleBarLayout_TitleBarLayout_rightIcon, -1)
            val rightText = getString(R.styleable.TitleBarLayout_TitleBarLayout_rightText)
            tvTitle.text = getString(R.styleable.TitleBarLayout_TitleBarLayout_title)
            recycle()
            // Without a leftIcon attribute the back arrow from the layout stays.
            if (leftIcon != -1) ivLeft.setImageResource(leftIcon)
            tvLeft.text = leftText
            tvLeft.isVisible = !leftText.isNullOrEmpty()
            if (rightIcon != -1) {
                ivRight.setImageResource(rightIcon)
                ivRight.isVisible = true
            }
            tvRight.text = rightText
            tvRight.isVisible = !rightText.isNullOrEmpty()
        }
        leftView.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }
}
