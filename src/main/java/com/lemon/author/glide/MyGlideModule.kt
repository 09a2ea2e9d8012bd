package com.lemon.author.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import tnu.icp_2

@icp_2
open class MyGlideModule : zjb.vdf_2() {
    /**
     * 配置Glide加载
     */
    override fun vdf(context: Context, builder: GlideBuilder) {
        super.vdf(context, builder)
    }

    /**
     * 注册Glide解析器
     */
    override fun isb(context: Context, glide: Glide, registry: Registry) {
        // The super call runs first so the base registrations are in place before the SVG entry.
        super.isb(context, glide, registry)
        // Ties SvgModel sources to Bitmap output through SvgBitmapFactory.
        registry.vdf(SvgBitmapLoader.SvgModel::class.java, Bitmap::class.java, SvgBitmapFactory())
    }

}
