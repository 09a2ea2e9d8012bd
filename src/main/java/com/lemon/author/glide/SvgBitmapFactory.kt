package com.lemon.author.glide

import android.graphics.Bitmap
import kj.ofe_2
import kj.ylc_2
import kj.ygb_2

/**
 * Glide SVG工厂
 */
class SvgBitmapFactory: ygb_2<SvgBitmapLoader.SvgModel, Bitmap> {

    override fun vdf() {

    }

    /**
     * A new loader per call; SvgBitmapLoader holds no state, so instances are interchangeable.
     */
    override fun isb(multiFactory: ofe_2): ylc_2<SvgBitmapLoader.SvgModel, Bitmap> {
        return SvgBitmapLoader()
    }
}
