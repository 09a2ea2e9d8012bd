package com.lemon.author.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.lemon.author.R

/**
 * Shows a code as two halves of digit tiles: "123456" as 123 456, "12345678" as 1234 5678.
 */
class DigitCodeLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // tv_1..tv_4 hold the first half and tv_5..tv_8 the second.
    private val digitViews: List<TextView>

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_digit_code, this, true)
        digitViews = listOf(
            R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4,
            R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8
        ).map { findViewById(it) }
        context.obtainStyledAttributes(attrs, R.styleable.DigitCodeLayout).apply {
            val textSize = getDimension(
                R.styleable.DigitCodeLayout_DigitCodeLayout_testSize,
                resources.getDimension(R.dimen.textSize_xl)
            )
            recycle()
            digitViews.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize) }
        }
    }

    /**
     * mask shows a star in every tile; alarm switches tiles and digits to the alarm colour.
     */
    fun setDigits(code: String, alarm: Boolean, mask: Boolean) {
        val half = (code.length + 1) / 2
        val color = context.getColor(if (alarm) R.color.alarmColor else R.color.textColorMain)
        digitViews.forEachIndexed { i, tv ->
            // The index into code of this tile, or -1 when the tile is not used.
            val index = if (i < 4) {
                if (i < half) i else -1
            } else {
                if (half + i - 4 < code.length) half + i - 4 else -1
            }
            tv.isVisible = index >= 0
            if (index >= 0) {
                tv.text = if (mask) "*" else code[index].toString()
                tv.setTextColor(color)
                tv.setBackgroundResource(
                    if (alarm) R.drawable.shape_digit_alarm else R.drawable.shape_digit_normal
                )
            }
        }
    }
}
