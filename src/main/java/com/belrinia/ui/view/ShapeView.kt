/*
 * A View whose background is one GradientDrawable, shaped and colored from XML attributes or from
 * setters. Every constructor passes its attributes to readAttributes, which reads radii, colors,
 * stroke and angle into the protected fields, installs the drawable as the background, then
 * replays those values through the public setters. Each setter stores its argument in a field and
 * writes it straight into the shared drawable, so a later call overrides the XML value. onMeasure
 * takes a size only from EXACTLY specs.
 */
package com.belrinia.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import com.belrinia.ui.R

open class ShapeView : View {

    protected var mLTRadius = 0
    protected var mLBRadius = 0
    protected var mRTRadius = 0
    protected var mRBRadius = 0
    protected var mRadius = 0

    protected var mGradientStartColor: Int = 0
    protected var mGradientCenterColor = 0
    protected var mGradientEndColor: Int = 0
    protected var mFillColor = 0

    protected var mGradientAngle = 0
    protected var mStrokeWidth = 0
    protected var mStrokeColor = 0
    /**
     * Built on first access, inside readAttributes during construction, and shared by every setter
     * as the view's background.
     */
    protected val mDrawable by lazy { GradientDrawable() }

    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(context, attrs)
    }

    fun setCornerRadii(
        leftTopRadius: Int,
        leftBottomRadius: Int,
        rightTopRadius: Int,
        rightBottomRadius: Int
    ) {
        this.mLTRadius = leftTopRadius
        this.mLBRadius = leftBottomRadius
        this.mRTRadius = rightTopRadius
        this.mRBRadius = rightBottomRadius
        // GradientDrawable wants eight floats as x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, unlike this method's parameter order. For example,
        // setCornerRadii(8, 0, 4, 0) gives [8, 8, 4, 4, 0, 0, 0, 0].
        mDrawable.cornerRadii = floatArrayOf(
            leftTopRadius.toFloat(),
            leftTopRadius.toFloat(),
            rightTopRadius.toFloat(),
            rightTopRadius.toFloat(),
            rightBottomRadius.toFloat(),
            rightBottomRadius.toFloat(),
            leftBottomRadius.toFloat(),
            leftBottomRadius.toFloat()
        )
    }

    /**
     * A center color of -1 means a two-color gradient.
     */
    fun setGradientColor(
        startColor: Int,
        centerColor: Int = -1,
        endColor: Int
    ) {
        mGradientStartColor = startColor
        mGradientCenterColor = centerColor
        mGradientEndColor = endColor

        if (centerColor == -1) {
            mDrawable.colors = intArrayOf(
                mGradientStartColor,
                mGradientEndColor
            )
        } else {
            mDrawable.colors = intArrayOf(
                mGradientStartColor,
                mGradientCenterColor,
                mGradientEndColor
            )
        }
    }

    /**
     * The defaults are the current values, so setStroke(color = c) changes only the color and
     * keeps the width.
     */
    fun setStroke(width: Int = mStrokeWidth, color: Int = mStrokeColor) {
        mStrokeWidth = width
        mStrokeColor = color
        mDrawable.setStroke(mStrokeWidth, mStrokeColor)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Only EXACTLY yields the spec size. AT_MOST and UNSPECIFIED give 0, so a width spec of
        // AT_MOST 500 measures as width 0.
        val realWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> maxWidth
            else -> 0
        }
        val realHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> maxHeight
            else -> 0
        }
        setMeasuredDimension(realWidth, realHeight)
    }


    fun setFillColor(fillColor: Int) {
        this.mFillColor = fillColor
        mDrawable.setColor(fillColor)
    }

    fun setGradientAngle(gradientAngle: Int) {
        this.mGradientAngle = gradientAngle
        // Only 0, 45 and so on up to 315 after the modulo change the orientation. 450 becomes 90
        // and maps to BOTTOM_TOP. Any other result, including negatives such as -90, leaves the
        // previous orientation in place.
        when (gradientAngle % 360) {
            0 -> mDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            45 -> mDrawable.orientation = GradientDrawable.Orientation.BL_TR
            90 -> mDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            135 -> mDrawable.orientation = GradientDrawable.Orientation.BR_TL
            180 -> mDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
            225 -> mDrawable.orientation = GradientDrawable.Orientation.TR_BL
            270 -> mDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            315 -> mDrawable.orientation = GradientDrawable.Orientation.TL_BR
        }
    }

    fun setRadius(radius: Int) {
        this.mRadius = radius
        // Overwrites all four per-corner fields with the same value.
        setCornerRadii(radius, radius, radius, radius)
    }

    protected fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView)
        // The shared radius is read first because each corner below uses it as its fallback. With
        // radius set and leftTopRadius absent, mLTRadius takes the radius value.
        mRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_ShapeView_radius, 0)
        mLTRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeView_ShapeView_leftTopRadius,
            mRadius
        )
        mLBRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeView_ShapeView_leftBottomRadius,
            mRadius
        )
        mRTRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeView_ShapeView_rightTopRadius,
            mRadius
        )
        mRBRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeView_ShapeView_rightBottomRadius,
            mRadius
        )
        mFillColor = typedArray.getColor(R.styleable.ShapeView_ShapeView_fillColor, 0)
        mGradientStartColor = typedArray.getColor(R.styleable.ShapeView_ShapeView_gradientStartColor, 0)
        // Defaults to -1, the marker setGradientColor reads as a two-color gradient.
        mGradientCenterColor = typedArray.getColor(
            R.styleable.ShapeView_ShapeView_gradientCenterColor,
            -1
        )
        mGradientEndColor = typedArray.getColor(R.styleable.ShapeView_ShapeView_gradientEndColor, 0)
        // When the attribute is absent, 270 applies, which maps to TOP_BOTTOM.
        mGradientAngle = typedArray.getInt(R.styleable.ShapeView_ShapeView_gradientAngle, 270)
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeView_ShapeView_strokeWidth, 0)
        mStrokeColor = typedArray.getColor(R.styleable.ShapeView_ShapeView_strokeColor, 0)
        // Every value has already been copied out, so the array can be recycled before the setters
        // run.
        typedArray.recycle()
        // The drawable goes in as background before it is configured, and the setters below then
        // mutate that same instance.
        background = mDrawable
        setCornerRadii(mLTRadius, mLBRadius, mRTRadius, mRBRadius)
        setStroke(mStrokeWidth, mStrokeColor)
        // gradient set: without start and end colors the fill color is used
        if (mGradientStartColor == 0 && mGradientEndColor == 0) {
            setFillColor(mFillColor)
        } else {
            setGradientColor(mGradientStartColor, mGradientCenterColor, mGradientEndColor)
            // The angle is applied only in this branch, because orientation affects only gradient
            // colors.
            setGradientAngle(mGradientAngle)
        }
    }
}
