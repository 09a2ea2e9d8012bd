/*
 * Wraps Glide's RequestBuilder so that every fluent option, load, thumbnail, error and listener
 * call returns this subtype instead of the base RequestBuilder, letting callers keep chaining
 * without casts. Each override forwards to the parent method and narrows the result by a cast. No
 * fields are declared here, so all options, models and listeners live in the parent. A caller
 * picks options, calls a load overload for the model, then starts the request through the parent's
 * into or submit. Besides the constructors, getDownloadOnlyRequest is the only method that creates
 * a builder itself, copying the current state under File as the result type.
 */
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

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.net.URL;
import java.util.List;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Each cast below holds because the parent methods hand back either this builder or a copy of it,
 * and a copy made through Object.clone keeps the runtime class. A parent method that returned a
 * new plain RequestBuilder would make the matching cast throw ClassCastException at run time.
 */
public class TranscodeRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Starts an empty builder bound to the given Glide instance and manager; transcodeClass fixes
     * the result type that TranscodeType stands for in every override.
     */
    public TranscodeRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copies state from another builder while switching the transcode class. getDownloadOnlyRequest relies on this to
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
    public TranscodeRequestBuilder<TranscodeType> lock() {
        return (TranscodeRequestBuilder<TranscodeType>) super.lock();
    }


    @CheckResult
    @NonNull
    @Deprecated
    @Override
    public TranscodeRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (TranscodeRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Replaces any listeners set earlier, while addListener further down appends to them; passing
     * null here clears them.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (TranscodeRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    /**
     * The ? super bound lets options written for a supertype of the result be reused, for example
     * transition options for Drawable on a builder whose results are BitmapDrawable.
     */
    @CheckResult
    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (TranscodeRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (TranscodeRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Takes a resource id, while the overload below takes a ready Drawable; the two do not stack,
     * and the later call decides what is shown.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (TranscodeRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }


    /**
     * List form of the varargs thumbnail above; the type argument forces each thumbnail to produce
     * the same result type as this request.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
        return (TranscodeRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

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
    public TranscodeRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (TranscodeRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (TranscodeRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    /**
     * One value for both sides, so override(200) asks for a 200 by 200 target, the same as
     * override(200, 200) further down.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> override(int size) {
        return (TranscodeRequestBuilder<TranscodeType>) super.override(size);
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
    public TranscodeRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (TranscodeRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (TranscodeRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (TranscodeRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * The from-0 bound on timeoutMs is a declaration only; this override passes any int through.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeoutMs) {
        return (TranscodeRequestBuilder<TranscodeType>) super.timeout(timeoutMs);
    }

    @CheckResult
    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (TranscodeRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * Merges the given options into this builder. getDownloadOnlyRequest depends on this override
     * returning the subtype, since its chain ends on this call.
     */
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
    public TranscodeRequestBuilder<TranscodeType> centerCrop() {
        return (TranscodeRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (TranscodeRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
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
    public TranscodeRequestBuilder<TranscodeType> optionalFitCenter() {
        return (TranscodeRequestBuilder<TranscodeType>) super.optionalFitCenter();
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
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(drawable);
    }

    /**
     * Fixed target size in pixels, used instead of the size measured from the target view.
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
    public TranscodeRequestBuilder<File> getDownloadOnlyRequest() {
        // The constructor copies this builder's state under File.class, and apply resolves to the
        // override above, so the chain stays a TranscodeRequestBuilder<File>; with only the
        // parent's apply the result would be a plain RequestBuilder<File> and would not match the
        // return type.
        return new TranscodeRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }


    /**
     * This override checks nothing itself; the 0 to 1 bound is a lint declaration, and any range
     * check happens in the parent.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (TranscodeRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        return (TranscodeRequestBuilder<TranscodeType>) super.error(errorBuilder);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> fitCenter() {
        return (TranscodeRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (TranscodeRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * As with sizeMultiplier, the 0 to 100 bound is declared for lint and the value is passed on
     * unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (TranscodeRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> optionalCenterInside() {
        return (TranscodeRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * Object.clone keeps the runtime class, so narrowing the copy to this subtype holds.
     */
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> clone() {
        return (TranscodeRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Deprecated overload kept so URL models still return the subtype; it forwards like the rest.
     */
    @Deprecated
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> centerInside() {
        return (TranscodeRequestBuilder<TranscodeType>) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (TranscodeRequestBuilder<TranscodeType>) super.error(resourceId);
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
    public TranscodeRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (TranscodeRequestBuilder<TranscodeType>) super.fallback(resourceId);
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
    public TranscodeRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (TranscodeRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (TranscodeRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * The array is the model itself, so the image comes from these bytes rather than from a path
     * or address.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (TranscodeRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * The shared Y ties the value type to the option, so a mismatched value fails at compile time
     * instead of when the option is read.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> TranscodeRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (TranscodeRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * Optional transforms leave resources of unsupported types untouched, whereas circleCrop below
     * applies its transformation without that leeway.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (TranscodeRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> TranscodeRequestBuilder<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (TranscodeRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> circleCrop() {
        return (TranscodeRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> autoClone() {
        return (TranscodeRequestBuilder<TranscodeType>) super.autoClone();
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> dontTransform() {
        return (TranscodeRequestBuilder<TranscodeType>) super.dontTransform();
    }

    /**
     * Java picks the most specific load overload by the argument's static type, so this one is
     * reached only when none of the typed overloads match, such as a String held in an Object
     * variable.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (TranscodeRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> fallback(@Nullable Drawable fallbackDrawable) {
        return (TranscodeRequestBuilder<TranscodeType>) super.fallback(fallbackDrawable);
    }

    /**
     * Takes a model instead of a builder or drawable, and it is the only error overload with no
     * nullness annotation on its parameter.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> error(Object model) {
        return (TranscodeRequestBuilder<TranscodeType>) super.error(model);
    }

    /**
     * The same unchecked generic-array warning as on transforms applies to this varargs method.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        return (TranscodeRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> TranscodeRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (TranscodeRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Deprecated multiplier form; it forwards to the parent unchanged, like the builder-based
     * thumbnail overloads above.
     */
    @NonNull
    @CheckResult
    @Deprecated
    @Override
    public TranscodeRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (TranscodeRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * With true, the request is served only from what Glide already holds and does not fetch the
     * source.
     */
    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (TranscodeRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (TranscodeRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public TranscodeRequestBuilder<TranscodeType> dontAnimate() {
        return (TranscodeRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    /**
     * An int argument is boxed to Integer, and Integer is more specific than Object, so this
     * overload wins over load(Object); the boxed type also lets null reach the parent.
     */
    @CheckResult
    @NonNull
    @Override
    public TranscodeRequestBuilder<TranscodeType> load(@Nullable @IdRes @DrawableRes Integer resourceId) {
        return (TranscodeRequestBuilder<TranscodeType>) super.load(resourceId);
    }
}
