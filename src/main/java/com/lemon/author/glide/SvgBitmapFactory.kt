/*
 * Factory Glide calls to get the SvgModel-to-Bitmap loader; the loader holds no state, so build
 * returns a fresh SvgBitmapLoader and teardown has nothing to release.
 */
package com.lemon.author.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory

/**
 * Glide SVG工厂
 */
class SvgBitmapFactory: ModelLoaderFactory<SvgBitmapLoader.SvgModel, Bitmap> {

    override fun teardown() {

    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<SvgBitmapLoader.SvgModel, Bitmap> {
        return SvgBitmapLoader()
    }
}
