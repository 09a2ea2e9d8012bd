/*
 * Turns SVG files stored in the app's assets into Bitmaps for Glide. Glide first asks handles
 * whether an SvgModel qualifies. buildLoadData then pairs the model, which serves as the cache
 * key, with an SvgBitmapFetcher that does the work. The fetcher checks the CacheDoubleUtils cache
 * by URI string. Only on a miss does it open the asset, render the SVG to a Picture and convert it
 * to a Bitmap, storing the result under the same key.
 */
package com.lemon.author.glide

import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.RenderOptions
import java.security.MessageDigest
import com.bumptech.glide.load.model.Model
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options

/**
 * 自定义Svg资源加载器
 */
class SvgBitmapLoader : ModelLoader<SvgBitmapLoader.SvgModel, Bitmap> {
    override fun buildLoadData(
        model: SvgModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap> {
        // Width, height and options are not used, so the fetched bitmap is the same for every
        // requested size.
        return ModelLoader.LoadData(model, SvgBitmapFetcher(model))
    }

    /**
     * 过滤出需要需要处理的Model类型
     */
    override fun handles(model: SvgModel): Boolean {
        return try {
            model.uri.path?.let {
                it.contains("android_asset") && it.endsWith(".svg")
            } ?: false
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * 代理Model，以Uri字符串作为比较和缓存的键
     */
    class SvgModel(val uri: Uri) : Model, Key {

        /**
         * equals, hashCode and isEquivalentTo all compare the URI string, so two SvgModel objects
         * built from equal URIs count as the same model.
         */
        override fun equals(other: Any?): Boolean {
            if (other is SvgModel) {
                return this.uri.toString() == other.uri.toString()
            }
            return false
        }

        override fun hashCode(): Int {
            return uri.toString().hashCode()
        }

        override fun isEquivalentTo(other: Any?): Boolean {
            if (other is SvgModel) {
                return uri.toString() == other.uri.toString()
            }
            return false
        }

        /**
         * The disk cache key is the bytes of the URI string, which matches the equality used
         * above.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(uri.toString().toByteArray())
        }
    }

    /**
     * 从资源中加载Svg资源并返回绘制的Bitmap
     */
    class SvgBitmapFetcher(private val model: SvgModel) : DataFetcher<Bitmap> {

        override fun loadData(
            priority: Priority,
            callback: DataFetcher.DataCallback<in Bitmap>
        ) {
            //图片的唯一键
            val uri = model.uri.toString()
            //优先从缓存中获取
            CacheDoubleUtils.getInstance().getBitmap(uri)?.let {
                callback.onDataReady(it)
                return
            }
            // 加载assets文件夹下的文件
            val path = model.uri.path?.substringAfter("/android_asset/") ?: ""
            // use closes the asset stream after parsing, even when parsing throws.
            Utils.getApp().assets.open(path).use { input ->
                //在这里解析Svg文件，最后生成PictureDrawable，并且转换为Bitmap返回即可，剩下的事情会交给Glide去处理
                val picture = SVG.getFromInputStream(input).renderToPicture(RenderOptions())
                val bitmap = ConvertUtils.drawable2Bitmap(PictureDrawable(picture))
                //将bitmap存入缓存
                CacheDoubleUtils.getInstance().put(uri, bitmap)
                //通过回调`callback`的`onDataReady`方法将bitmap对象返回出去
                callback.onDataReady(bitmap)
            }
        }

        override fun cleanup() {

        }

        override fun cancel() {

        }

        override fun getDataSource(): DataSource {
            return DataSource.LOCAL
        }

        override fun getDataClass(): Class<Bitmap> {
            return Bitmap::class.java
        }

    }
}
