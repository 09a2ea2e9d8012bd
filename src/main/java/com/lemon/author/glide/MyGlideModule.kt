/*
 * Glide's app-wide module, picked up through @GlideModule. It keeps the default builder options
 * and adds one loader path: requests with an SvgModel model that want a Bitmap go to
 * SvgBitmapFactory.
 */
package com.lemon.author.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
open class MyGlideModule : AppGlideModule() {
    /**
     * 配置Glide加载
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
    }

    /**
     * 注册Glide解析器
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // append places this after any loaders already registered for the same model and data
        // types.
        registry.append(SvgBitmapLoader.SvgModel::class.java, Bitmap::class.java, SvgBitmapFactory())
    }

}
