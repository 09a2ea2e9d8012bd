package app.request;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import annotation.CheckResult;
import annotation.DrawableRes;
import annotation.FloatRange;
import annotation.IdRes;
import annotation.IntRange;
import annotation.NonNull;
import annotation.Nullable;

import java.io.File;
import java.net.URL;
import java.util.List;

import load.Key;
import load.Option;
import load.Transformation;

/**
 * Each override only narrows the return type, so chained calls keep returning this subclass. None
 * of them adds behaviour of its own. Every cast is unchecked in its type argument. It holds only
 * while the superclass returns this builder or another instance of this class. If a plain
 * RequestBuilder came back, the call would fail with a ClassCastException.
 */
public class TranscodeRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Creates a builder bound to the given Glide instance, request manager, transcode class and
     * context.
     */
    public TranscodeRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copies state from another builder while switching the transcode class. eve relies on this to
     * turn any builder into one whose result is a File.
     */
    public TranscodeRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @SafeVarargs
    @Override
    @NonNull
    @CheckResult
    public final TranscodeRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (TranscodeRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> ofe() {
        return (TranscodeRequestBuilder<TranscodeType>) super.ofe();
    }


    @CheckResult
    @NonNull
    @Deprecated
    @Override
    public TranscodeRequestBuilder<TranscodeType> evh(@NonNull Transformation<Bitmap>... transformations) {
        return (TranscodeRequestBuilder<TranscodeType>) super.evh(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> xip(@Nullable RequestListener<TranscodeType> requestListener) {
        return (TranscodeRequestBuilder<TranscodeType>) super.xip(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (TranscodeRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> vif() {
        return (TranscodeRequestBuilder<TranscodeType>) super.vif();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> bio(@DrawableRes int resourceId) {
        return (TranscodeRequestBuilder<TranscodeType>) super.bio(resourceId);
    }


    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
        return (TranscodeRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    /**
     * Nothing here checks that frame is non-negative; the value reaches the superclass as given.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frame) {
        return (TranscodeRequestBuilder<TranscodeType>) super.frame(frame);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (TranscodeRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> tjq() {
        return (TranscodeRequestBuilder<TranscodeType>) super.tjq();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (TranscodeRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> tnd(int timeoutMs) {
        return (TranscodeRequestBuilder<TranscodeType>) super.tnd(timeoutMs);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> zgg(@NonNull Transformation<Bitmap> transformation) {
        return (TranscodeRequestBuilder<TranscodeType>) super.zgg(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> yz(@Nullable Drawable drawable) {
        return (TranscodeRequestBuilder<TranscodeType>) super.yz(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> zjj(@NonNull Transformation<Bitmap> transformation) {
        return (TranscodeRequestBuilder<TranscodeType>) super.zjj(transformation);
    }

    /**
     * The from-0 bound on size is a declaration only; this override passes any int through.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> ytn(@IntRange(from = 0) int size) {
        return (TranscodeRequestBuilder<TranscodeType>) super.ytn(size);
    }

    @CheckResult
    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> tbk(@Nullable Drawable drawable) {
        return (TranscodeRequestBuilder<TranscodeType>) super.tbk(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> other) {
        return (TranscodeRequestBuilder<TranscodeType>) super.apply(other);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        return (TranscodeRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> irh() {
        return (TranscodeRequestBuilder<TranscodeType>) super.irh();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> xyh(boolean skipMemoryCache) {
        return (TranscodeRequestBuilder<TranscodeType>) super.xyh(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (TranscodeRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> ele() {
        return (TranscodeRequestBuilder<TranscodeType>) super.ele();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> decode(@NonNull Class<?> decoderType) {
        return (TranscodeRequestBuilder<TranscodeType>) super.decode(decoderType);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> zfd(@Nullable Drawable drawable) {
        return (TranscodeRequestBuilder<TranscodeType>) super.zfd(drawable);
    }

    /**
     * width and height are forwarded without a check in this class, including zero or negative
     * values.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> override(int width, int height) {
        return (TranscodeRequestBuilder<TranscodeType>) super.override(width, height);
    }

    // Builder for the downloaded file, with the download-only options applied
    @Override
    @NonNull
    @CheckResult
    public TranscodeRequestBuilder<File> eve() {
        // The copy constructor takes this builder as its source and sets the transcode type to
        // File, whatever TranscodeType is. apply is overridden in this class, so its result is
        // already this subclass and needs no cast.
        return new TranscodeRequestBuilder<>(File.class, this).apply(zgg);
    }


    /**
     * The 0 to 1 range is only declared. Nothing in this class clamps the value, so 1.5 would
     * reach the superclass unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> iuv(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (TranscodeRequestBuilder<TranscodeType>) super.iuv(sizeMultiplier);
    }

    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> za(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (TranscodeRequestBuilder<TranscodeType>) super.za(thumbnailRequest);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> xph() {
        return (TranscodeRequestBuilder<TranscodeType>) super.xph();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (TranscodeRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * A quality outside 0 to 100, such as 150, is not rejected in this class and is passed on as
     * is.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> vqd(@IntRange(from = 0, to = 100) int quality) {
        return (TranscodeRequestBuilder<TranscodeType>) super.vqd(quality);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> sbx() {
        return (TranscodeRequestBuilder<TranscodeType>) super.sbx();
    }

    /**
     * The cast holds because the superclass copy keeps the runtime class of this object. If the
     * clone chain stopped keeping the runtime class, this line would throw.
     */
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> clone() {
        return (TranscodeRequestBuilder<TranscodeType>) super.clone();
    }

    @Deprecated
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> vgb() {
        return (TranscodeRequestBuilder<TranscodeType>) super.vgb();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> ody(@DrawableRes int resourceId) {
        return (TranscodeRequestBuilder<TranscodeType>) super.ody(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (TranscodeRequestBuilder<TranscodeType>) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> yrg(@DrawableRes int resourceId) {
        return (TranscodeRequestBuilder<TranscodeType>) super.yrg(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> thc(@Nullable RequestListener<TranscodeType> requestListener) {
        return (TranscodeRequestBuilder<TranscodeType>) super.thc(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (TranscodeRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> thi(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (TranscodeRequestBuilder<TranscodeType>) super.thi(errorBuilder);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> TranscodeRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (TranscodeRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> nbu() {
        return (TranscodeRequestBuilder<TranscodeType>) super.nbu();
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> TranscodeRequestBuilder<TranscodeType> ip(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (TranscodeRequestBuilder<TranscodeType>) super.ip(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> egh() {
        return (TranscodeRequestBuilder<TranscodeType>) super.egh();
    }

    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> zml() {
        return (TranscodeRequestBuilder<TranscodeType>) super.zml();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> soc() {
        return (TranscodeRequestBuilder<TranscodeType>) super.soc();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> xpe(@Nullable Object model) {
        return (TranscodeRequestBuilder<TranscodeType>) super.xpe(model);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> ewn(boolean useAnimationPool) {
        return (TranscodeRequestBuilder<TranscodeType>) super.ewn(useAnimationPool);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> orp(@Nullable Drawable fallbackDrawable) {
        return (TranscodeRequestBuilder<TranscodeType>) super.orp(fallbackDrawable);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> bpm(Object model) {
        return (TranscodeRequestBuilder<TranscodeType>) super.bpm(model);
    }

    /**
     * The same unchecked generic-array warning as on evh applies to this varargs method.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> tkb(@NonNull Transformation<Bitmap>... transformations) {
        return (TranscodeRequestBuilder<TranscodeType>) super.tkb(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> TranscodeRequestBuilder<TranscodeType> viv(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (TranscodeRequestBuilder<TranscodeType>) super.viv(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Deprecated
    @Override
    public TranscodeRequestBuilder<TranscodeType> brm(float sizeMultiplier) {
        return (TranscodeRequestBuilder<TranscodeType>) super.brm(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> tps(boolean onlyRetrieveFromCache) {
        return (TranscodeRequestBuilder<TranscodeType>) super.tps(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> omk(boolean skipMemory) {
        return (TranscodeRequestBuilder<TranscodeType>) super.omk(skipMemory);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> vdl() {
        return (TranscodeRequestBuilder<TranscodeType>) super.vdl();
    }

    /**
     * resourceId may be null, like every load model in this class. This override leaves null
     * handling to the superclass.
     */
    @CheckResult
    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable @IdRes @DrawableRes Integer resourceId) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(resourceId);
    }
}
