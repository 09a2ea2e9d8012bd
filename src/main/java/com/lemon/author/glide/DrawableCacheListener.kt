/*
 * Glide request listener that copies each successfully loaded drawable into the shared
 * CacheDoubleUtils bitmap cache. The key is the model's URI string, which is the same key
 * SvgBitmapFetcher checks before parsing, so a later SVG load for that URI can return the stored
 * bitmap without reading the asset. Both callbacks return false, so Glide still handles the
 * failure or delivers the image to the target itself.
 */
package com.lemon.author.glide

import android.graphics.drawable.Drawable
import android.net.Uri
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.CacheDoubleUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableCacheListener: RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // The keys are the same URI strings SvgBitmapFetcher uses with CacheDoubleUtils.getInstance().
        val cacheKey = when (model) {
            is Uri -> {
                model.toString()
            }
            is SvgBitmapLoader.SvgModel -> {
                model.uri.toString()
            }
            else -> {
                ""
            }
        }

        // Models that are neither a Uri nor an SvgModel, such as a String URL, get an empty key
        // and are all stored under the one fixed key "null", so each such load replaces the
        // previous one.
        if (cacheKey.isNotEmpty()) {
            CacheDoubleUtils.getInstance().put(cacheKey, ConvertUtils.drawable2Bitmap(resource))
        } else {
            CacheDoubleUtils.getInstance().put("null", ConvertUtils.drawable2Bitmap(resource))
        }
        return false
    }
}
