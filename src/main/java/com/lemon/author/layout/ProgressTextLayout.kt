/*
 * Draws a full track circle in the divider colour and, over it, a clockwise arc from the top whose
 * sweep is progress / max of 360 degrees; the number sits in the inflated TextView. The max and
 * progress setters and setAlarm all invalidate so the ring redraws, and the progress setter also
 * rewrites the text. Both values start from XML attributes, defaulting to 30 and 0.
 */
package com.lemon.author.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.lemon.author.R

/**
 * A ring that is progress / max full, clockwise from the top, with progress as text in its middle.
 */
class ProgressTextLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val tvProgress: TextView

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    private val rect = RectF()

    private var alarm = false

    var max: Int = 30
        set(value) {
            field = value
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value
            tvProgress.text = value.toString()
            invalidate()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_progress_text, this, true)
        // Must be found before the attributes are read, since the progress setter writes to it.
        tvProgress = findViewById(R.id.layout_tv)
        // A FrameLayout skips onDraw unless told otherwise.
        setWillNotDraw(false)
        context.obtainStyledAttributes(attrs, R.styleable.ProgressTextLayout).apply {
            max = getInt(R.styleable.ProgressTextLayout_ProgressTextLayout_max, 30)
            progress = getInt(R.styleable.ProgressTextLayout_ProgressTextLayout_progress, 0)
            recycle()
        }
    }

    /**
     * The ring and the text take the alarm colour while alarm is set.
     */
    fun setAlarm(alarm: Boolean) {
        this.alarm = alarm
        tvProgress.setTextColor(context.getColor(if (alarm) R.color.alarmColor else R.color.mainColor))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the rect's edge, so insetting by half its width keeps it inside
        // the view; a non-square view gives an oval.
        val inset = paint.strokeWidth / 2
        rect.set(inset, inset, width - inset, height - inset)
        paint.color = context.getColor(R.color.divideColor)
        canvas.drawOval(rect, paint)
        // Skipping a max of 0 avoids dividing by zero. For example, progress 15 of 30 sweeps 180
        // degrees from -90, the top, round to the bottom.
        if (max > 0) {
            paint.color = context.getColor(if (alarm) R.color.alarmColor else R.color.mainColor)
            canvas.drawArc(rect, -90f, 360f * progress / max, false, paint)
        }
    }
}
