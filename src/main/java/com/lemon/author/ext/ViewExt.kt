package com.lemon.author.ext

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lemon.author.R
import com.lemon.author.glide.DrawableCacheListener
import com.lemon.author.glide.SvgBitmapLoader

/**
 * true shows the view, false removes it from layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visible(visible: Boolean) = setVisible(visible)

fun View.visibleIf(visible: Boolean) = setVisible(visible)

fun View.setGone(gone: Boolean) = setVisible(!gone)

fun View.gone(gone: Boolean) = setVisible(!gone)

/**
 * Loads through Glide; SVG assets go through the app's SVG loader. Every loaded image is also
 * cached as a bitmap under its URI, where the widgets read icons from.
 */
fun ImageView.loadImage(model: Any?) {
    val isSvgAsset = model is Uri &&
            model.path?.let { it.contains("android_asset") && it.endsWith(".svg") } == true
    Glide.with(this)
        .load(if (isSvgAsset) SvgBitmapLoader.SvgModel(model as Uri) else model)
        .listener(DrawableCacheListener())
        .into(this)
}

/**
 * An account without an icon shows the default one.
 */
fun ImageView.loadUri(uri: Uri?) = loadImage(uri ?: R.drawable.icon_default_system_icon)

fun ImageView.setImageUri(uri: Uri) = loadImage(uri)
