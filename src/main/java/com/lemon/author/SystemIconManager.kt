package com.lemon.author

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import com.lemon.author.glide.SvgBitmapLoader

/**
 * The icons shipped as SVG files under assets/system_ic, and the countdown ring drawn for widgets.
 */
object SystemIconManager {

    /**
     * icon is the model Glide loads: SvgBitmapLoader takes asset paths ending in .svg.
     */
    class SystemIcon(val name: CharSequence, val icon: SvgBitmapLoader.SvgModel)

    val icons = mutableListOf<SystemIcon>()

    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
        icons.clear()
        // The file name without ".svg" is the icon's name, e.g. system_ic/github.svg gives "github".
        context.assets.list("system_ic")?.filter { it.endsWith(".svg") }?.sorted()?.forEach {
            val uri = Uri.parse("file:///android_asset/system_ic/$it")
            icons.add(SystemIcon(it.removeSuffix(".svg"), SvgBitmapLoader.SvgModel(uri)))
        }
    }

    /**
     * A ring of 30 segments, clockwise from the top, of which the first step are filled: 30 is a
     * full ring and 0 an empty one. Filled segments take the alarm colour when alarm is set.
     */
    fun createRingIcon(step: Int, alarm: Boolean): Bitmap? {
        val size = 96
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 8f
        }
        val color = appContext.getColor(if (alarm) R.color.alarmColor else R.color.mainColor)
        val rect = RectF(6f, 6f, size - 6f, size - 6f)
        for (i in 0 until 30) {
            // Each segment spans 12 degrees, less a 2 degree gap; unfilled ones are faint.
            paint.color = color
            paint.alpha = if (i < step) 255 else 51
            canvas.drawArc(rect, -90f + i * 12f + 1f, 10f, false, paint)
        }
        return bitmap
    }
}
